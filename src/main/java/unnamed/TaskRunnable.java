/*
 * Runnable that acts on a TaskHandle: kind 0 completes it, and any other kind cancels its future.
 */
package unnamed;

public final class TaskRunnable implements Runnable {
    public final byte kind;
    public final TaskHandle task;

    public TaskRunnable(TaskHandle task, byte kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.task.complete();
                return;
            default:
                // Passing true lets cancellation interrupt a thread that is already running the
                // task.
                this.task.getFuture().cancel(true);
                return;
        }
    }
}
