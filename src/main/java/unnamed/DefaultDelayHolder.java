package unnamed;

@SuppressWarnings("unused")
public abstract class DefaultDelayHolder {
	public static final DelayProvider defaultDelay;

	static {
		int environmentValue = CoroutineEnvironment.value;
		String s = null;
		try {
			// A SecurityException leaves the property null, which selects
			// FallbackExecutor.instance.
			s = System.getProperty("kotlinx.coroutines.main.delay");
		} catch (SecurityException e) {
		}
		DelayProvider delay;
		// The main dispatcher is used as the default delay only when opted in through the system property
        if (s == null || !Boolean.parseBoolean(s)) {
			delay = FallbackExecutor.instance;
		} else {
			BackgroundDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
			MainThreadDispatcher mainDispatcher = MainDispatcherHolder.dispatcher;
			delay = mainDispatcher;
			MainThreadDispatcher immediate = mainDispatcher == null ? null : mainDispatcher.immediate;
			// Without a main dispatcher the delay falls back to FallbackExecutor.instance.
			if (delay == null) {
				delay = FallbackExecutor.instance;
			}
        }
		defaultDelay = delay;
	}
}
