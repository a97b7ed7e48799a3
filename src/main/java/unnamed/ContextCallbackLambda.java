/*
 * One Function1 class serves many callbacks, and the kind byte picks which one invoke runs. first
 * and second hold the captured values, and each branch casts them and the argument to its own
 * types. Cases 0, 1 and 4 return a result object, while the rest return Unit. Case 3 tears down a
 * connection pool and then clears the camera owner that CameraReleaser reads, so a later
 * stopIfActive does nothing. The default branch attaches content to a lifecycle-aware wrapper.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import androidx.compose.runtime.Composition;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.Placeable;
import androidx.lifecycle.Lifecycle;
import java.lang.ref.WeakReference;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.view.Choreographer;
import android.view.MotionEvent;
import kotlin.jvm.functions.Function1;

public final class ContextCallbackLambda extends Lambda implements Function1 {
    public final Object first;
    public final Object second;
    /**
     * Values 0 to 10 select a named branch; any other value runs the default branch.
     */
    public final byte kind;

    public ContextCallbackLambda(Object first, Object second, byte kind) {
        super(1);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                DisposableEffectScope scopeToken = (DisposableEffectScope) obj;
                Context context = (Context) this.first;
                // The listener is registered on the application context, while the returned
                // registration keeps the original context, the listener and tag 0, or tag 1 for
                // the memory listener.
                Context applicationContext = context.getApplicationContext();
                ConfigListener configListener = (ConfigListener) this.second;
                applicationContext.registerComponentCallbacks(configListener);
                return new ComponentRegistration(context, configListener, (byte) 0);
            case 1:
                DisposableEffectScope scopeToken2 = (DisposableEffectScope) obj;
                Context context2 = (Context) this.first;
                Context applicationContext2 = context2.getApplicationContext();
                MemoryListener memoryListener = (MemoryListener) this.second;
                applicationContext2.registerComponentCallbacks(memoryListener);
                return new ComponentRegistration(context2, memoryListener, (byte) 1);
            case 2:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                // The coroutine scope argument is not used. The pool is built from first as its
                // factory and a ConnectionListener wrapping the camera holder.
                return new ConnectionPool((ConnectionFactory) this.first, new ConnectionListener((CameraHolder) this.second, (byte) 0));
            case 3:
                Throwable cause = (Throwable) obj;
                ConnectionPool connectionPool = (ConnectionPool) this.first;
                synchronized (connectionPool.lock) {
                    // closed is set under the same lock as the walk, so the flag and the cleared
                    // queue are visible together to other holders of the lock.
                    connectionPool.closed = true;
                    SessionQueue connections = connectionPool.connections;
                    Object[] items = connections.items;
                    // Only the first size slots are live, even if items is longer.
                    int size = connections.size;
                    for (int i = 0; i < size; i++) {
                        // Sessions are held weakly, and an entry whose session was collected is
                        // skipped.
                        Session session = (Session) ((WeakReference) items[i]).get();
                        if (session != null) {
                            DefaultConnection connection = session.connection;
                            if (connection != null) {
                                connection.closeConnection();
                                // The connection field is nulled after closing, so a session is
                                // never left pointing at a closed connection.
                                session.connection = null;
                            }
                        }
                    }
                    connectionPool.connections.clear();
                }
                CameraHolder cameraHolder = (CameraHolder) this.second;
                CameraOwner cameraOwner = cameraHolder.owner;
                // The ref is cleared before shutdown, and CameraReleaser.stopIfActive checks this
                // ref before stopping.
                cameraOwner.ref.set(null);
                CameraOwners.shutdown(cameraOwner.controller);
                return unit;
            case 4:
                DisposableEffectScope scopeToken3 = (DisposableEffectScope) obj;
                PositionHost positionHost = (PositionHost) this.first;
                // The provider is set before update so that the update sees the new provider.
                positionHost.setPositionProvider((PositionProvider) this.second);
                positionHost.update();
                return new ScopeResult((byte) 0);
            case 5:
                Throwable cause2 = (Throwable) obj;
                ListenerRegistry listenerRegistry = (ListenerRegistry) this.first;
                FrameRequest frameRequest = (FrameRequest) this.second;
                synchronized (listenerRegistry.lock) {
                    listenerRegistry.listeners.remove(frameRequest);
                }
                return unit;
            case 6:
                Throwable cause3 = (Throwable) obj;
                ((Choreographer) ((ChoreographerHolder) this.first).choreographer).removeFrameCallback((FrameRequest) this.second);
                return unit;
            case 7:
                Modifier modifier = (Modifier) obj;
                // obj comes first in the chain and second is appended after it through then.
                LayoutNodes.setModifier((LayoutNodeRef) this.first, modifier.then((Modifier) this.second));
                return unit;
            case 8:
                // Cases 8 and 10 make the same placement at offset 0,0 and differ only in where
                // the layer block comes from.
                LayerSupport.placeWithLayer((Placeable.PlacementScope) obj, (Placeable) this.first, 0, 0, ((BlockGraphicsLayerModifier) this.second).block, 4);
                return unit;
            case 9:
                MotionEvent motionEvent = (MotionEvent) obj;
                TouchRouter touchRouter = (TouchRouter) this.second;
                // Only an ACTION_DOWN event sets the dispatch state from the handler's
                // result; later events reach the handler but their result is ignored.
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    ((DispatchState) this.first).state = ((Boolean) ((TouchHandler) touchRouter.getTarget()).invoke(motionEvent)).booleanValue() ? DispatchResult.Dispatching : DispatchResult.NotDispatching;
                } else {
                    ((TouchHandler) touchRouter.getTarget()).invoke(motionEvent);
                }
                return unit;
            case 10:
                LayerSupport.placeWithLayer((Placeable.PlacementScope) obj, (Placeable) this.first, 0, 0, ((Parent) this.second).block, 4);
                return unit;
            default:
                // WrappedComposition.setContent's callback for the view tree owners.
                LifecycleHolder lifecycleHolder = (LifecycleHolder) obj;
                Function2 content = (Function2) this.second;
                Wrapper wrapper = (Wrapper) this.first;
                // A disposed wrapper ignores the call completely, so content is not even stored.
                if (!wrapper.disposed) {
                    Lifecycle lifecycle = lifecycleHolder.owner.getLifecycle();
                    wrapper.content = content;
                    if (wrapper.lifecycle == null) {
                        // On the first call, the lifecycle is only stored and the wrapper is
                        // registered as its observer, and no setContent happens here.
                        wrapper.lifecycle = lifecycle;
                        lifecycle.addObserver(wrapper);
                    } else {
                        Lifecycle.State lifecycleState = lifecycle.getCurrentState();
                        // While the state is below CREATED, setContent is skipped, but the new
                        // content is already saved in wrapper.content.
                        if (lifecycleState.compareTo(Lifecycle.State.CREATED) >= 0) {
                            Composition composition = wrapper.composition;
                            ContentUpdater contentUpdater = new ContentUpdater(wrapper, content, (byte) 1);
                            composition.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(1330788943, true, contentUpdater));
                        }
                    }
                }
                return unit;
        }
    }
}
