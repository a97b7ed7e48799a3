package unnamed;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class zl0 implements in {
    public final ListenableFuture J;
    public final ScheduledExecutorService K;
    public final long L;

    public zl0(ListenableFuture input, ScheduledExecutorService scheduler, long timeoutMillis) {
        J = input;
        K = scheduler;
        L = timeoutMillis;
    }

    @Override
    public final Object r(CallbackToFutureAdapter.Completer completer) {
        long millis = L;
        Executor executor = CameraXExecutors.directExecutor();
        ListenableFuture localInputFuture = J;
        Futures.propagateTransform(localInputFuture, x -> x, completer, executor);
        // Schedules a timeout task unless the input already finished.
        if (!localInputFuture.isDone()) {
            am0 timeoutTask = new am0(completer, localInputFuture, millis);
            TimeUnit unit = TimeUnit.MILLISECONDS;
            ScheduledFuture localTimer = K.schedule(timeoutTask, millis, unit);
            // The timer is passed to a listener on the input future, so the input's completion can
            // act on the pending timeout.
            localInputFuture.addListener(new bm0(localTimer, (byte) 0), CameraXExecutors.directExecutor());
        }
        // The returned string only describes the input future.
        return "TimeoutFuture[" + localInputFuture + "]";
    }
}
