/*
 * Runs the wrapped task, then throws HaltException. The catch also catches that exception and
 * rethrows it, or any failure from execute, unwrapped, so run never returns normally.
 */
package unnamed;

public final class ThrowingTask implements Runnable {
    public final Task target;

    public ThrowingTask(Task task) {
        this.target = task;
    }

    @Override
    public final void run() {
        try {
            this.target.execute();
            throw new HaltException();
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
