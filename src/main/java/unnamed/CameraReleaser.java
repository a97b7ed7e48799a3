/*
 * Stops an owner's camera controller. release stops it unconditionally, while stopIfActive acts
 * only while the owner's ref holds a value.
 */
package unnamed;

public final class CameraReleaser implements Releasable {
    public final CameraOwner owner;

    public CameraReleaser(CameraOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void release() {
        this.owner.controller.stop();
    }

    @Override
    public final void stopIfActive() {
        if (this.owner.ref.get() != null) {
            this.owner.controller.stopIfRunning();
        }
    }
}
