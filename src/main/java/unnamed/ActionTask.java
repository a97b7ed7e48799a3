/*
 * Wraps several session actions in one Function0, choosing the action by the kind byte fixed at
 * construction. Kinds 0 and 4 close the session and return Unit. The other kinds act on the
 * recorder, the camera selector or the camera handle, and return Boolean.TRUE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionTask implements Function0 {
    public final byte kind;
    public final Session session;

    public ActionTask(Session session, byte kind) {
        this.kind = kind;
        this.session = session;
    }

    @Override // kotlin.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Session session = this.session;
        // Kinds 0 and 4 both call closeSession; any kind other than 0 to 6 falls to the default
        // branch.
        switch (this.kind) {
            case 0:
                SessionOps.closeSession(session);
                return unit;
            case 1:
                session.recorder.setActive(true);
                return Boolean.TRUE;
            case 2:
                session.recorder.start(true);
                return Boolean.TRUE;
            case 3:
                session.recorder.stop();
                return Boolean.TRUE;
            case 4:
                SessionOps.closeSession(session);
                return unit;
            case 5:
                session.recorder.release();
                return Boolean.TRUE;
            case 6:
                session.sessionState.camera.holder.selector.select(session.config.index);
                return Boolean.TRUE;
            default:
                SessionState sessionState = session.sessionState;
                Dispatcher dispatcher = session.dispatcher;
                // When the state is not ready, the dispatcher is flushed instead and the camera
                // handle is not touched.
                if (!sessionState.isReady()) {
                    Dispatcher.flush(dispatcher);
                    return Boolean.TRUE;
                }
                Releasable cameraHandle = sessionState.handle;
                // A missing handle is not an error here; the task still reports TRUE.
                if (cameraHandle == null) {
                    return Boolean.TRUE;
                }
                cameraHandle.stopIfActive();
                return Boolean.TRUE;
        }
    }
}
