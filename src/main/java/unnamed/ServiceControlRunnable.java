package unnamed;

public final class ServiceControlRunnable implements Runnable {
    public final ServiceControl target;
    public final byte kind;

    public ServiceControlRunnable(ServiceControl serviceControl, byte b) {
        this.kind = b;
        this.target = serviceControl;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        ServiceControl serviceControl = this.target;
        // Kind 0 starts the service control; every other kind value stops it.
        switch (b) {
            case 0:
                serviceControl.start();
                return;
            default:
                serviceControl.stop();
                return;
        }
    }
}
