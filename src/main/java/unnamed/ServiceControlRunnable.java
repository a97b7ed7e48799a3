/*
 * Wraps a start or a stop of a ServiceControl as a Runnable, so the call can be handed to anything
 * that runs Runnables.
 */
package unnamed;

public final class ServiceControlRunnable implements Runnable {
    public final ServiceControl target;
    public final byte kind;

    public ServiceControlRunnable(ServiceControl target, byte kind) {
        this.kind = kind;
        // Both fields are final, so an instance repeats the same action on every run.
        this.target = target;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        ServiceControl serviceControl = this.target;
        // Kind 0 starts the service control; every other kind value stops it.
        switch (kind) {
            case 0:
                serviceControl.start();
                return;
            default:
                serviceControl.stop();
                return;
        }
    }
}
