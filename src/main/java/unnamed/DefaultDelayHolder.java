package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DefaultExecutor;
import kotlinx.coroutines.Delay;

@SuppressWarnings("unused")
public abstract class DefaultDelayHolder {
	public static final Delay defaultDelay;

	static {
		int environmentValue = CoroutineEnvironment.value;
		String mainDelay = null;
		try {
			// A SecurityException leaves the property null, which selects
			// DefaultExecutor.INSTANCE.
			mainDelay = System.getProperty("kotlinx.coroutines.main.delay");
		} catch (SecurityException e) {
		}
		Delay delay;
		// The main dispatcher is used as the default delay only when opted in through the system property
        if (mainDelay == null || !Boolean.parseBoolean(mainDelay)) {
			delay = DefaultExecutor.INSTANCE;
		} else {
			CoroutineDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
			MainThreadDispatcher mainDispatcher = MainDispatcherHolder.dispatcher;
			delay = mainDispatcher;
			MainThreadDispatcher immediate = mainDispatcher == null ? null : mainDispatcher.immediate;
			// Without a main dispatcher the delay falls back to DefaultExecutor.INSTANCE.
			if (delay == null) {
				delay = DefaultExecutor.INSTANCE;
			}
        }
		defaultDelay = delay;
	}
}
