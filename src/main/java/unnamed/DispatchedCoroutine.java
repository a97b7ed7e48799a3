/*
 * Delivers a coroutine's result correctly whether it arrives before or after the waiting side
 * suspends. A resume that comes first only records 2 in the decision field and dispatches nothing.
 * Once the other side has stored 1, the result is sent through the intercepted continuation
 * instead. The field is changed only by compare-and-swap at the offset that the static initializer
 * looks up once.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class DispatchedCoroutine extends ScopeCoroutine {
	public static final long decisionOffset;
	/**
	 * Decision state: 0 is undecided, 1 means the other side already suspended, and 2 records a
	 * resume that came first.
	 */
	private volatile int _decision$volatile;

	static {
		try {
			// The offset must name the volatile field exactly. Any failure is rethrown unchanged.
			decisionOffset = UnsafeAccess.UNSAFE.objectFieldOffset(DispatchedCoroutine.class.getDeclaredField("_decision$volatile"));
		} catch (Throwable error) {
			throw rethrow(error);
		}
	}

	public DispatchedCoroutine(CoroutineContext context, Continuation uCont) {
		super(context, uCont);
	}

	@Override
	public void afterCompletion(Object state) {
		// Completion and resume share one path, so both follow the same race rule.
		afterResume(state);
	}

	@Override
	public void afterResume(Object state) {
		int decision;
		// CAS from 0 to 2 records the result before suspension. A lost race rereads the state.
		do {
			decision = this._decision$volatile;
			if (decision != 0) {
				if (decision != 1) {
					ErrorHelper.failState("Already resumed");
					return;
				} else {
					// After suspension the result goes through the intercepted continuation.
					ResumeHelper.resumeCancellable(IntrinsicsKt.intercepted(this.continuation), StateResults.toResult(state));
					return;
				}
			}
		} while (!UnsafeAccess.UNSAFE.compareAndSwapInt(this, decisionOffset, 0, 2));
	}

	// Rethrows any throwable unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
