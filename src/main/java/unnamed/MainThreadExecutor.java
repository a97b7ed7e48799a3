/*
 * A task runner owning a fixed pool of four worker threads and a slot for a main-thread Handler,
 * plus a helper that builds asynchronous Handlers.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MainThreadExecutor extends TaskRunner {
    public volatile Handler mainHandler;
	public final Object lock = new Object();
    public final ExecutorService executor = Executors.newFixedThreadPool(4, new WorkerThreadFactory((byte) 1));

	public static Handler createHandler(Looper looper) {
        // API 28 and later use Handler.createAsync.
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler.createAsync(looper);
        }
        // Below API 28, the (Looper, Callback, boolean) constructor is called reflectively with
        // true. If it cannot be reached or it throws, a plain Handler on the same looper is
        // returned instead.
        try {
            return (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(looper, null, true);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException unused) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }
}
