package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class zl0 implements in {
    public final s31 J;
    public final zn0 K;
    public final short L;

    public zl0(s31 input, zn0 scheduler, long timeoutMillis) {
        J = input;
        K = scheduler;
        L = (short) (int) timeoutMillis;
    }

    @Override
    public final Object r(hn completer) {
        long millis = L;
        g80 executor = g80.a();
        s31 localInputFuture = J;
        v71.K(true, localInputFuture, completer, executor);
        // Schedules a timeout task unless the input already finished.
        if (!localInputFuture.isDone()) {
            am0 timeoutTask = new am0(completer, localInputFuture, millis);
            TimeUnit unit = TimeUnit.MILLISECONDS;
            ScheduledFuture localTimer = K.schedule(timeoutTask, millis, unit);
            // The timer is passed to a listener on the input future, so the input's completion can
            // act on the pending timeout.
            localInputFuture.a(new bm0(localTimer, (byte) 0), g80.a());
        }
        // The returned string only describes the input future.
        return "TimeoutFuture[" + localInputFuture + "]";
    }
}
