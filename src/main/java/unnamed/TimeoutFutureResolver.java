/*
 * Serves as the resolver of a CallbackToFutureAdapter future. attachCompleter wires the input
 * future into the completer. While the input is still running, it also schedules a TimeoutTask,
 * holding the completer and the input, on the given executor after timeoutMillis.
 */
package unnamed;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * camera-core's Futures.makeTimeoutFuture resolver: completes with the input future, or fails when the input
 * is not done within the timeout.
 */
public final class TimeoutFutureResolver implements Resolver {
    public final ListenableFuture input;
    public final ScheduledExecutorService scheduledExecutor;
    public final long timeoutMillis;

    public TimeoutFutureResolver(ListenableFuture inputFuture, ScheduledExecutorService scheduler, long millis) {
        input = inputFuture;
        scheduledExecutor = scheduler;
        timeoutMillis = millis;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        long millis = timeoutMillis;
        // The direct executor runs the forwarding on whatever thread completes the input, with no
        // thread hop.
        Executor executor = CameraXExecutors.directExecutor();
        ListenableFuture inputFuture = input;
        // The input is passed through an identity function into the completer, so its value
        // arrives unchanged.
        Futures.propagateTransform(inputFuture, x -> x, completer, executor);
        // Schedules a timeout task unless the input already finished.
        if (!inputFuture.isDone()) {
            TimeoutTask timeoutTask = new TimeoutTask(completer, inputFuture, millis);
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // A zero or negative delay makes the task due at once, as ScheduledExecutorService
            // treats such delays. If the input completes between the isDone check and addListener,
            // the listener still runs, because a listener added to a done future runs right away.
            ScheduledFuture timer = scheduledExecutor.schedule(timeoutTask, millis, unit);
            // The timer is passed to a listener on the input future, so the input's completion can
            // act on the pending timeout.
            inputFuture.addListener(new FutureCanceller(timer, (byte) 0), CameraXExecutors.directExecutor());
        }
        // The returned string only describes the input future.
        return "TimeoutFuture[" + inputFuture + "]";
    }
}
