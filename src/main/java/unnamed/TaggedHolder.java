/*
 * Packs many unrelated roles into one class. A byte kind picks the role, and two untyped slots,
 * primary and secondary, hold that role's objects. Most methods cast the slots to the types their
 * role expects. Each method therefore works only on an instance built by the matching constructor:
 * use-case attach tracking, saved-state restore and save, image reader forwarding with a small
 * cache of well-converged frames, word boundary search, future callbacks, and output-size
 * correction by device quirks. A static tree walk dispatches global-position callbacks for layout
 * nodes and does not use the slots.
 */
package unnamed;

import androidx.camera.core.Logger;
import androidx.camera.core.impl.utils.Threads;
import androidx.camera.core.impl.utils.futures.FutureCallback;

import java.util.concurrent.atomic.AtomicInteger;
import kotlinx.coroutines.internal.Symbol;

import androidx.camera.core.processing.TargetUtils;

import android.app.Activity;
import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;
import androidx.camera.core.impl.CameraCaptureMetaData;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.StreamSpec;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.GlobalPositionAwareModifierNode;
import androidx.compose.ui.node.LayoutNode;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.graphics.Insets;
import androidx.core.os.BundleKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;
import kotlin.collections.CollectionsKt;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;
import android.view.WindowInsetsAnimation;

import androidx.camera.camera2.internal.compat.quirk.ExcludedSupportedSizesQuirk;
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The kind is fixed at construction. Only onFailure, onSuccess and toString read it. The other
 * methods cast primary and secondary directly, so calling one on an instance whose slots hold
 * other types throws ClassCastException.
 */
public final class TaggedHolder implements ImageReaderSource, Cancelable.ExtendedCancelable, ListSource, Closeable, FutureCallback, ValueFunctions {

    /**
     * onFailure and onSuccess branch on 8, 14, 15, 16 and 17 and fall through to a default branch
     * for any other value; toString only treats 24 specially.
     */
    public final byte kind;

    /**
     * Public and not final, like secondary, so code outside the constructors may replace it;
     * within this class only secondary is reassigned, by registerRecreator and toTransformResult.
     */
    public Object primary;

    public Object secondary;

    /**
     * Fills the slots with fresh empty containers chosen by kind. Kind 19 leaves both slots null,
     * and any kind not listed gets two SimpleStore instances.
     */
    public TaggedHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                // An empty vector of layout nodes whose backing array starts with room for 16
                // entries.
                this.primary = new MutableVector(new LayoutNode[16], 0);
                break;
            case 7:
                this.primary = new HashMap();
                this.secondary = new HashMap();
                break;
            case 9:
                this.primary = new LinkedHashMap();
                this.secondary = new LinkedHashMap();
                break;
            case 19:
                break;
            case 20:
                this.primary = new KeyedStore((byte) 6);
                this.secondary = new LruMap(16);
                break;
            // Pairs an empty vector of references with the queue those references may be
            // registered on.
            case 23:
                this.primary = new MutableVector(new Reference[16], 0);
                this.secondary = new ReferenceQueue();
                break;
            default:
                this.primary = new SimpleStore();
                this.secondary = new SimpleStore();
                break;
        }
    }

    /**
     * Kind 11 keeps the registry in primary and wraps the same registry again in a nested kind 10
     * holder placed in secondary.
     */
    public TaggedHolder(SavedStateRegistryImpl reg) {
        this.kind = (byte) 11;
        this.primary = reg;
        this.secondary = new TaggedHolder(reg, (byte) 10);
    }

    /**
     * Kind 3 starts the counter at 0, the value cancel tests to decide whether the canceller has
     * already run.
     */
    public TaggedHolder(final Canceller canceller) {
        kind = (byte) 3;
        this.primary = canceller;
        this.secondary = new AtomicInteger(0);
    }

    /**
     * Copies both maps with the HashMap copy constructor, so adding or removing keys here does not
     * change the maps held by stateMaps. The values themselves are shared.
     */
    public TaggedHolder(StateMaps stateMaps) {
        this.kind = (byte) 7;
        this.primary = new HashMap(stateMaps.first);
        this.secondary = new HashMap(stateMaps.second);
    }

    /**
     * Leaves secondary null.
     */
    public TaggedHolder(Object primary, byte kind) {
        this.kind = kind;
        this.primary = primary;
    }

    /**
     * Kind 22 is the use-case attach layout: the camera id in primary and an empty
     * insertion-ordered map of use-case name to attach info in secondary. Every other kind stores
     * the quirk in primary, which is null when the device has none. It also stores the value built
     * from cameraId in secondary, which excludeUnsupportedSizes casts to Symbol and reads the
     * camera id from.
     */
    public TaggedHolder(String cameraId, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 22:
                this.secondary = new LinkedHashMap();
                this.primary = cameraId;
                break;
            default:
                this.primary = DeviceQuirks.get(ExtraSupportedOutputSizeQuirk.class);
                this.secondary = UiUtilsCopies.Symbol(cameraId, (byte) 10);
                break;
        }
    }

    public TaggedHolder(Object primary, Object secondary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * OnPositionedDispatcher.dispatchHierarchy, with LayoutNode.dispatchOnPositionedCallbacks in it.
     * This walks the whole subtree depth-first, but a node whose globallyPositionedObservers is zero or below
     * returns at once and its children are not visited either. The onGloballyPositioned calls run only for a
     * node that is Idle, has no pending measure or lookahead, is not deactivated and is in the
     * tree. The rest of the walk still runs for a node that fails that test.
     */
    public static void dispatchNodeTree(LayoutNode node) {
        // Returning here prunes the whole subtree, so the observer count must cover the
        // descendants for their callbacks to be reached.
        if (node.getGloballyPositionedObservers() <= 0) {
            return;
        }
        if (node.getLayoutState$ui_release() == LayoutNode.LayoutState.Idle && !node.getMeasurePending$ui_release() && !node.getLookaheadMeasurePending$ui_release() && !node.isDeactivated() && node.isAttached()) {
            // The walk starts at the head of the node's modifier chain and moves toward later
            // nodes through getChild.
            Modifier.Node child = node.getNodes$ui_release().getHead$ui_release();
            // aggregateChildKindSet on a node covers it and the nodes after it, so a clear bit 256 means
            // nothing further in the chain can match.
            if ((child.getAggregateChildKindSet$ui_release() & 256) != 0) {
                while (true) {
                    if (child == null) {
                        break;
                    }
                    // Bit 256 in a node's own kind set marks it, or something it delegates to, as
                    // a possible position observer.
                    if ((child.getKindSet$ui_release() & 256) != 0) {
                        Modifier.Node current = child;
                        MutableVector stack = null;
                        // Walks this chain entry and its delegates. The stack is created only when
                        // a delegating node has two or more matching children, so the common
                        // single-match case allocates nothing.
                        while (true) {
                            if (current == null) {
                                break;
                            }
                            if (current instanceof GlobalPositionAwareModifierNode) {
                                GlobalPositionAwareModifierNode positionAwareNode = (GlobalPositionAwareModifierNode) current;
                                // Each observer gets the coordinator that
                                // UiUtils.requireCoordinator resolves for it and kind 256.
                                positionAwareNode.onGloballyPositioned(UiUtils.requireCoordinator(positionAwareNode, 256));
                            } else if ((current.getKindSet$ui_release() & 256) != 0 && (current instanceof DelegatingNode)) {
                                Modifier.Node delegate = ((DelegatingNode) current).getDelegate$ui_release();
                                // This counts the matching children. The first is kept in the loop
                                // variable without allocating a stack. From the second one on, the
                                // held node and each new match go onto the stack.
                                int count = 0;
                                // For example, delegates A (bit 256 set), B (clear) and C (set)
                                // give count 1 at A, so current becomes A. At C, count 2 pushes A
                                // and then C and clears current. With count 2 the code below pops
                                // C first and A after it.
                                while (delegate != null) {
                                    if ((delegate.getKindSet$ui_release() & 256) != 0) {
                                        count++;
                                        if (count == 1) {
                                            current = delegate;
                                        } else {
                                            if (stack == null) {
                                                stack = new MutableVector(new Modifier.Node[16], 0);
                                            }
                                            if (current != null) {
                                                stack.add(current);
                                                current = null;
                                            }
                                            stack.add(delegate);
                                        }
                                    }
                                    delegate = delegate.getChild$ui_release();
                                }
                                // A single matching child is visited directly instead of being stacked
                                if (count == 1) {
                                    continue;
                                }
                            }
                            // When there were zero or several matches, or the node was a
                            // GlobalPositionAwareModifierNode, the next node to visit comes from the stack.
                            current = UiUtils.popLast(stack);
                        }
                    }
                    // Stopping here skips the rest of the chain once the aggregate shows no later
                    // node can carry bit 256.
                    if ((child.getAggregateChildKindSet$ui_release() & 256) == 0) {
                        break;
                    } else {
                        child = child.getChild$ui_release();
                    }
                }
            }
        }
        // The flag is cleared whether or not the callbacks above ran, and before the children are
        // visited.
        node.setNeedsOnGloballyPositionedDispatch$ui_release(false);
        MutableVector children = node.get_children$ui_release();
        // The loop reads the backing array only up to getSize, because the array can be longer
        // than the number of children it holds.
        Object[] content = children.getContent();
        int size = children.getSize();
        for (int i = 0; i < size; i++) {
            // Recursion depth equals the depth of the layout tree below the starting node.
            dispatchNodeTree((LayoutNode) content[i]);
        }
    }

    /**
     * An unknown name gives false rather than throwing, so callers need not check registration
     * first.
     */
    public boolean isUseCaseAttached(String useCaseName) {
        if (!((LinkedHashMap) this.secondary).containsKey(useCaseName)) {
            return false;
        }
        return ((UseCaseAttachInfo) ((LinkedHashMap) this.secondary).get(useCaseName)).isAttached;
    }

    /**
     * Attaches the registry first if needed. It then refuses to restore once the lifecycle has
     * reached STARTED or RESUMED, which compare at or above STARTED in the Lifecycle.State order.
     * A repeated call only logs a warning. A null bundle, or one without the registry key, still
     * marks the registry restored with no saved state, so consumeRestoredState then returns null
     * instead of warning.
     */
    public void restoreState(Bundle bundle) {
        SavedStateRegistryImpl savedStateRegistryImpl = (SavedStateRegistryImpl) this.primary;
        LifecycleOwner lifecycleOwner = savedStateRegistryImpl.owner;
        if (!savedStateRegistryImpl.isAttached) {
            savedStateRegistryImpl.performAttach();
        }
        if (lifecycleOwner.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("performRestore cannot be called when owner is ");
            sb.append(lifecycleOwner.getLifecycle().getCurrentState());
            throw new IllegalStateException(sb.toString());
        }
        if (savedStateRegistryImpl.isRestored) {
            SavedStateLog.warn("SavedStateRegistry was already restored.");
            return;
        }
        savedStateRegistryImpl.savedState = (bundle == null || !bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) ? null : TaggedHolderNames.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle);
        savedStateRegistryImpl.isRestored = true;
    }

    /**
     * Builds one bundle from any restored state not yet consumed, then from each provider's fresh
     * output. Provider bundles go in after putAll, so a provider wins over a leftover entry with
     * the same key. For example, leftover {a} and providers a and b give {a from its provider, b}.
     */
    public void saveState(Bundle extras) {
        SavedStateRegistryImpl savedStateRegistryImpl = (SavedStateRegistryImpl) this.primary;
        Bundle components = BundleKt.bundleOf(Arrays.copyOf(new kotlin.Pair[0], 0));
        Bundle bundle = savedStateRegistryImpl.savedState;
        if (bundle != null) {
            components.putAll(bundle);
        }
        // Providers are called while holding the registry lock, so registerStateProvider blocks
        // until the save has finished.
        synchronized (savedStateRegistryImpl.lock) {
            for (Map.Entry entry : savedStateRegistryImpl.providers.entrySet()) {
                String key = (String) entry.getKey();
                Bundle providerState = ((SavedStateRegistry.SavedStateProvider) entry.getValue()).saveState();
                components.putBundle(key, providerState);
            }
        }
        // When there is no leftover state and no providers, extras is left without the registry
        // key, which restoreState treats as no saved state.
        if (!components.isEmpty()) {
            extras.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
        }
    }

    /**
     * The duplicate check and the put happen under one lock, so two concurrent registrations for
     * the same key cannot both succeed. The second one throws IllegalArgumentException.
     */
    public void registerStateProvider(String key, SavedStateRegistry.SavedStateProvider stateProvider) {
        SavedStateRegistryImpl savedStateRegistryImpl = (SavedStateRegistryImpl) this.primary;
        synchronized (savedStateRegistryImpl.lock) {
            if (savedStateRegistryImpl.providers.containsKey(key)) {
                throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
            }
            savedStateRegistryImpl.providers.put(key, stateProvider);
        }
    }

    /**
     * Names that were never added are ignored. The new info copies isAttached and isActive from
     * the old one, so an update changes configs and stream spec but never attach or active state.
     */
    public void updateUseCase(String useCaseName, SessionConfig sessionConfig, UseCaseConfig useCaseConfig, StreamSpec streamSpec, List captureTypes) {
        LinkedHashMap map = (LinkedHashMap) this.secondary;
        if (!map.containsKey(useCaseName)) {
            return;
        }
        UseCaseAttachInfo updated = new UseCaseAttachInfo(sessionConfig, useCaseConfig, streamSpec, captureTypes);
        UseCaseAttachInfo previous = (UseCaseAttachInfo) map.get(useCaseName);
        updated.isAttached = previous.isAttached;
        updated.isActive = previous.isActive;
        // Replacing the value of an existing key keeps its place in the LinkedHashMap, so the
        // iteration order used by the getAttached methods does not change.
        map.put(useCaseName, updated);
    }

    /**
     * The image reader methods here forward to the SurfaceDelegate in primary.
     */
    @Override
    public int getHeight() {
        return ((SurfaceDelegate) this.primary).getHeight();
    }

    @Override
    public int getWidth() {
        return ((SurfaceDelegate) this.primary).getWidth();
    }

    /**
     * Goes through toTransformResult, so a null image stays null, and the first non-null image
     * uses up any pending focus selection.
     */
    @Override
    public ImageProxyRef acquireLatestImage() {
        return toTransformResult(((SurfaceDelegate) this.primary).acquireLatestImage());
    }

    /**
     * The counter is never set back to 0, so once cancelled the holder ignores every later cancel,
     * including ones racing on other threads.
     */
    @Override
    public void cancel() {
        // The first call moves the state from 0 to 1, so the canceller runs once.
        if (((AtomicInteger) this.secondary).compareAndSet(0, 1)) {
            ((Canceller) this.primary).onCancel();
        }
    }

    /**
     * The key is not passed on, because the primary source is always asked with null. A negative
     * index in the manager means there is nothing extra and the primary list is returned as is.
     * Otherwise the resolved entries come first, followed by the primary ones, in a new list.
     */
    @Override
    public List entriesFor(Integer key) {
        List entries = ((ListSource) this.primary).entriesFor(null);
        int index = ((CombinedImageManager) this.secondary).index;
        if (index < 0) {
            return entries;
        }
        CombinedImageManager manager = (CombinedImageManager) this.secondary;
        return CollectionsKt.plus(TaggedHolderNames.resolveEntries(manager, key, index, manager.lookup(index, manager.source)), entries);
    }

    /**
     * After the owner has saved its state, the call only logs a warning. Otherwise the list in
     * secondary is created on the first call and reused afterwards. It then checks by reflection
     * that Activity has a no-argument constructor, turning NoSuchMethodException into
     * IllegalArgumentException, and adds Activity's class name to the list's classNames on each
     * successful call.
     */
    public void registerRecreator() {
        SavedStateRegistryImpl savedStateRegistryImpl = (SavedStateRegistryImpl) this.primary;
        if (!savedStateRegistryImpl.canSaveState) {
            SavedStateLog.warn("Can not perform this action after onSaveInstanceState");
            return;
        }
        RecreationList recreationList = (RecreationList) this.secondary;
        if (recreationList == null) {
            recreationList = new RecreationList(this);
        }
        this.secondary = recreationList;
        try {
            Activity.class.getDeclaredConstructor(new Class[0]);
            RecreationList recreationList2 = (RecreationList) this.secondary;
            if (recreationList2 != null) {
                String name = Activity.class.getName();
                recreationList2.classNames.add(name);
            }
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Class " + Activity.class.getSimpleName()
                    + " must have default constructor in order to be automatically recreated", e);
        }
    }

    @Override
    public int getImageFormat() {
        return ((SurfaceDelegate) this.primary).getImageFormat();
    }

    /**
     * Steps back through the boundaries that secondary finds in the text in primary. A boundary
     * whose next character is whitespace is skipped, so the start of a gap between words is never
     * returned. The result is -1 when no earlier boundary qualifies.
     */
    @Override
    public int previousWordStart(int offset) {
        do {
            offset = ((StringSplitSequence) this.secondary).previousBoundary(offset);
            if (offset == -1) {
                return -1;
            }
        } while (Character.isWhitespace(((CharSequence) this.primary).charAt(offset)));
        return offset;
    }

    /**
     * Runs the function held in secondary. primary is not used here.
     */
    @Override
    public Object apply(Object value) {
        return ((Function1) this.secondary).invoke(value);
    }

    @Override
    public Surface getSurface() {
        return ((SurfaceDelegate) this.primary).getSurface();
    }

    @Override
    public void clearOnImageAvailableListener() {
        ((SurfaceDelegate) this.primary).clearOnImageAvailableListener();
    }

    /**
     * The caller's listener is wrapped in a kind 4 adapter that also holds this holder before
     * being handed to the delegate, so callbacks reach the caller through that adapter.
     */
    @Override
    public void setOnImageAvailableListener(ImageAvailableListener listener, Executor executor) {
        ((SurfaceDelegate) this.primary).setOnImageAvailableListener(new ListenerAdapter(this, listener, (byte) 4), executor);
    }

    @Override
    public void close() {
        ((SurfaceDelegate) this.primary).close();
    }

    /**
     * A boundary whose previous character is whitespace ends a gap rather than a word, so it is
     * skipped. -1 means no later boundary qualifies.
     */
    @Override
    public int nextWordEnd(int offset) {
        do {
            offset = ((StringSplitSequence) this.secondary).nextBoundary(offset);
            if (offset == -1) {
                return -1;
            }
        } while (Character.isWhitespace(((CharSequence) this.primary).charAt(offset - 1)));
        return offset;
    }

    @Override
    public int getMaxImages() {
        return ((SurfaceDelegate) this.primary).getMaxImages();
    }

    @Override
    public ImageProxyRef acquireNextImage() {
        return toTransformResult(((SurfaceDelegate) this.primary).acquireNextImage());
    }

    /**
     * A boundary at the text's length is rejected as well as -1, since no word can start there and
     * charAt(length) would be out of range.
     */
    @Override
    public int nextWordStart(int offset) {
        CharSequence text = (CharSequence) this.primary;
        do {
            offset = ((StringSplitSequence) this.secondary).nextBoundary(offset);
            if (offset == -1 || offset == text.length()) {
                return -1;
            }
        } while (Character.isWhitespace(text.charAt(offset)));
        return offset;
    }

    /**
     * A boundary at 0 is rejected as well as -1, since no word can end there and charAt(-1) would
     * be out of range.
     */
    @Override
    public int previousWordEnd(int offset) {
        do {
            offset = ((StringSplitSequence) this.secondary).previousBoundary(offset);
            if (offset == -1 || offset == 0) {
                return -1;
            }
        } while (Character.isWhitespace(((CharSequence) this.primary).charAt(offset - 1)));
        return offset;
    }

    /**
     * What a failure means depends on the kind. None of the listed kinds rethrows the error, and
     * any other kind throws IllegalStateException with the error as its cause.
     */
    @Override
    public void onFailure(Throwable error) {
        switch (this.kind) {
            case 8:
                ((CallbackToFutureAdapter.Completer) this.primary).setException(error);
                break;
            // A cancellation when the target format is 2 is logged at debug level only, and every
            // other failure at error level with the readable target name. The error goes no
            // further.
            case 14:
                int targetFormat = ((DownstreamNode) this.primary).targetFormat;
                if (targetFormat == 2 && (error instanceof CancellationException)) {
                    Logger.d("SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.");
                    break;
                } else {
                    Logger.e("SurfaceProcessorNode", "Downstream node failed to provide Surface. Target: " + TargetUtils.getHumanReadableName(targetFormat), error);
                    break;
                }
            case 15:
                // A cancelled request cancels the future in secondary without interrupting it. Any
                // other error completes the completer with null instead of failing it.
                if (error instanceof RequestCancelledException) {
                    Conditions.check(null, ((PendingFuture) this.secondary).cancel(false));
                    break;
                } else {
                    Conditions.check(null, ((CallbackToFutureAdapter.Completer) this.primary).set(null));
                    break;
                }
            case 16:
                // Cancellation is the only failure this kind expects, and the check carries the
                // error's text in its message. Either way the consumer gets result code 1 with the
                // surface, while onSuccess sends code 0.
                boolean cancelled = error instanceof RequestCancelledException;
                StringBuilder sb = new StringBuilder();
                sb.append("Camera surface session should only fail with request cancellation. Instead failed due to:\n");
                sb.append(error);
                Conditions.check(sb.toString(), cancelled);
                ((ResultConsumer) this.primary).accept(new SurfaceCompletion(1, (Surface) this.secondary));
                break;
            case 17:
                CaptureSessionRef captureSession = (CaptureSessionRef) this.secondary;
                CaptureModel model = (CaptureModel) this.primary;
                // Nothing happens once the model is closed. Otherwise the error is tied to the id
                // of the first queued request, so an empty request list makes get(0) throw
                // IndexOutOfBoundsException.
                if (!((ModelState) model.state).closed) {
                    int requestId = ((CaptureItem) ((ArrayList) model.requests).get(0)).id();
                    CaptureCallbacks callbacks = captureSession.processor;
                    CaptureError captureError;
                    if (error instanceof CaptureException) {
                        captureError = new CaptureError(requestId, (CaptureException) error);
                    } else {
                        // Errors that are not already capture exceptions are wrapped so the
                        // consumer always receives a CaptureException with a fixed message.
                        captureError = new CaptureError(requestId, new CaptureException("Failed to submit capture request", error));
                    }
                    // The main-thread check comes before the handler's error consumer is called
                    // and before the session model is released.
                    Threads.checkMainThread();
                    ((CaptureRequestHandler) callbacks.handler).errorConsumer.accept(captureError);
                    captureSession.model.release();
                    break;
                }
                break;
            default:
                throw new IllegalStateException("SurfaceReleaseFuture did not complete nicely.", error);
        }
    }

    /**
     * The result is used only by kinds 14 and the default branch. Kind 8 completes with the output
     * stored in secondary, kind 15 with null, and kind 16 sends result code 0.
     */
    @Override
    public void onSuccess(Object result) {
        switch (this.kind) {
            case 8:
                ((CallbackToFutureAdapter.Completer) this.primary).set((ProcessorOutput) this.secondary);
                break;
            case 14:
                ((ResultSink) ((ResultHolder) this.secondary).primary).accept((DownstreamOutput) result);
                break;
            case 15:
                Conditions.check(null, ((CallbackToFutureAdapter.Completer) this.primary).set(null));
                break;
            case 16:
                ((ResultConsumer) this.primary).accept(new SurfaceCompletion(0, (Surface) this.secondary));
                break;
            case 17:
                ((CaptureSessionRef) this.secondary).model.release();
                break;
            default:
                // A result code of 3 fails the check. The SurfaceTexture is then released, and the
                // target's pending surface is cleared if one was set.
                Conditions.check("Unexpected result from SurfaceRequest. Surface was provided twice.", ((SurfaceCompletion) result).resultCode != 3);
                Logger.d("TextureViewImpl", "SurfaceTexture about to manually be destroyed");
                ((SurfaceTexture) this.primary).release();
                TextureSurface textureSurface = ((TextureViewHolder) this.secondary).target;
                if (textureSurface.pendingSurface != null) {
                    textureSurface.pendingSurface = null;
                    break;
                }
                break;
        }
    }

    @Override
    public Object invokeWith(Service service, Object value) {
        return ((Function2) this.primary).invoke(service, value);
    }

    /**
     * format is the output ImageFormat; cameraId, compared against "0" and "1", is the camera id
     * held in the Symbol.
     */
    public Size[] excludeUnsupportedSizes(Size[] sizes, int format) {
        List excludedSizes;
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size and could
        // not take addAll or removeAll.
        List result = new ArrayList(Arrays.asList(sizes));
        // Extra sizes are added only when the quirk was found at construction. Even then they
        // apply only to PRIVATE format on one brand and model, and otherwise the array is empty.
        if (((ExtraSupportedOutputSizeQuirk) this.primary) != null) {
            Size[] extraSizes;
            if (format == ImageFormat.PRIVATE && "motorola".equalsIgnoreCase(Build.BRAND) && "moto e5 play".equalsIgnoreCase(Build.MODEL)) {
                extraSizes = new Size[]{new Size(1440, 1080), new Size(960, 720)};
            } else {
                extraSizes = new Size[0];
            }
            if (!(extraSizes.length <= 0)) {
                result.addAll(Arrays.asList(extraSizes));
            }
        }
        Symbol symbol = (Symbol) this.secondary;
        // The exclusion list depends on brand and device, then on camera id and format. A matching
        // device with another camera id or format gets an empty list, and an unlisted device logs
        // and gets an empty list.
        ExcludedSupportedSizesQuirk excludedSupportedSizesQuirk = DeviceQuirks.get(ExcludedSupportedSizesQuirk.class);
        if (excludedSupportedSizesQuirk == null) {
            excludedSizes = new ArrayList();
        } else {
            String cameraId = symbol.symbol;
            if ("OnePlus".equalsIgnoreCase(Build.BRAND) && "OnePlus6".equalsIgnoreCase(Build.DEVICE)) {
                ArrayList excluded = new ArrayList();
                // The same two JPEG sizes are excluded for camera "0" on this device and on the
                // next one checked.
                if (cameraId.equals("0") && format == ImageFormat.JPEG) {
                    excluded.add(new Size(4160, 3120));
                    excluded.add(new Size(4000, 3000));
                }
                excludedSizes = excluded;
            } else {
                if ("OnePlus".equalsIgnoreCase(Build.BRAND) && "OnePlus6T".equalsIgnoreCase(Build.DEVICE)) {
                    ArrayList excluded = new ArrayList();
                    if (cameraId.equals("0") && format == ImageFormat.JPEG) {
                        excluded.add(new Size(4160, 3120));
                        excluded.add(new Size(4000, 3000));
                    }
                    excludedSizes = excluded;
                } else if ("HUAWEI".equalsIgnoreCase(Build.BRAND) && "HWANE".equalsIgnoreCase(Build.DEVICE)) {
                    ArrayList excluded = new ArrayList();
                    if (cameraId.equals("0") && (format == ImageFormat.PRIVATE || format == ImageFormat.YUV_420_888)) {
                        excluded.add(new Size(720, 720));
                        excluded.add(new Size(400, 400));
                    }
                    excludedSizes = excluded;
                } else if (TaggedHolderNames.isSamsungJ7PrimeApi27Above()) {
                    ArrayList excluded = new ArrayList();
                    if (cameraId.equals("0")) {
                        if (format == ImageFormat.PRIVATE) {
                            excluded.add(new Size(4128, 3096));
                            excluded.add(new Size(4128, 2322));
                            excluded.add(new Size(3088, 3088));
                            excluded.add(new Size(3264, 2448));
                            excluded.add(new Size(3264, 1836));
                            excluded.add(new Size(2048, 1536));
                            excluded.add(new Size(2048, 1152));
                            excluded.add(new Size(1920, 1080));
                        } else if (format == ImageFormat.YUV_420_888) {
                            excluded.add(new Size(4128, 2322));
                            excluded.add(new Size(3088, 3088));
                            excluded.add(new Size(3264, 2448));
                            excluded.add(new Size(3264, 1836));
                            excluded.add(new Size(2048, 1536));
                            excluded.add(new Size(2048, 1152));
                            excluded.add(new Size(1920, 1080));
                        }
                    } else if (cameraId.equals("1") && (format == ImageFormat.PRIVATE || format == ImageFormat.YUV_420_888)) {
                        excluded.add(new Size(3264, 2448));
                        excluded.add(new Size(3264, 1836));
                        excluded.add(new Size(2448, 2448));
                        excluded.add(new Size(1920, 1920));
                        excluded.add(new Size(2048, 1536));
                        excluded.add(new Size(2048, 1152));
                        excluded.add(new Size(1920, 1080));
                    }
                    excludedSizes = excluded;
                } else if (TaggedHolderNames.isSamsungJ7Api27Above()) {
                    ArrayList excluded = new ArrayList();
                    if (cameraId.equals("0")) {
                        if (format == ImageFormat.PRIVATE) {
                            excluded.add(new Size(4128, 3096));
                            excluded.add(new Size(4128, 2322));
                            excluded.add(new Size(3088, 3088));
                            excluded.add(new Size(3264, 2448));
                            excluded.add(new Size(3264, 1836));
                            excluded.add(new Size(2048, 1536));
                            excluded.add(new Size(2048, 1152));
                            excluded.add(new Size(1920, 1080));
                        } else if (format == ImageFormat.YUV_420_888) {
                            excluded.add(new Size(2048, 1536));
                            excluded.add(new Size(2048, 1152));
                            excluded.add(new Size(1920, 1080));
                        }
                    } else if (cameraId.equals("1") && (format == ImageFormat.PRIVATE || format == ImageFormat.YUV_420_888)) {
                        excluded.add(new Size(2576, 1932));
                        excluded.add(new Size(2560, 1440));
                        excluded.add(new Size(1920, 1920));
                        excluded.add(new Size(2048, 1536));
                        excluded.add(new Size(2048, 1152));
                        excluded.add(new Size(1920, 1080));
                    }
                    excludedSizes = excluded;
                } else if (!"REDMI".equalsIgnoreCase(Build.BRAND) || !"joyeuse".equalsIgnoreCase(Build.DEVICE)) {
                    Logger.i("ExcludedSupportedSizesQuirk", "Cannot retrieve list of supported sizes to exclude on this device.");
                    excludedSizes = Collections.emptyList();
                } else {
                    ArrayList excluded = new ArrayList();
                    if (cameraId.equals("0") && format == ImageFormat.JPEG) {
                        excluded.add(new Size(9280, 6944));
                    }
                    excludedSizes = excluded;
                }
            }
        }
        if (!excludedSizes.isEmpty()) {
            // removeAll drops each entry equal to an excluded size, whether it came from the input
            // or from the extra sizes. For example, input [4160x3120, 1920x1080] for camera "0" in
            // JPEG on the first listed device gives [1920x1080].
            result.removeAll(excludedSizes);
        }
        // An empty result is only logged. The caller still receives a zero-length array.
        if (result.isEmpty()) {
            Logger.i("OutputSizesCorrector", "Sizes array becomes empty after excluding problematic output sizes.");
        }
        return (Size[]) result.toArray(new Size[0]);
    }

    /**
     * Before restoreState has run, this warns and returns null. Each key can be read once because
     * it is removed. For example, saved {a, b}: consuming a returns a's bundle and leaves {b}, and
     * consuming b then sets savedState to null, so saveState has nothing left over to merge.
     */
    public Bundle consumeRestoredState(String key) {
        SavedStateRegistryImpl savedStateRegistryImpl = (SavedStateRegistryImpl) this.primary;
        if (!savedStateRegistryImpl.isRestored) {
            SavedStateLog.warn("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state");
            return null;
        }
        Bundle bundle = savedStateRegistryImpl.savedState;
        if (bundle == null) {
            return null;
        }
        Bundle restored = bundle.containsKey(key) ? TaggedHolderNames.getBundle(key, bundle) : null;
        bundle.remove(key);
        if (bundle.isEmpty()) {
            savedStateRegistryImpl.savedState = null;
        }
        return restored;
    }

    /**
     * A null image yields null and leaves the pending selection untouched. Otherwise the first
     * value of the selection, under its key, becomes the single parameter. An empty values list
     * makes get(0) throw.
     */
    public SettableImage toTransformResult(ImageProxyRef imageProxy) {
        if (imageProxy == null) {
            return null;
        }
        ParameterSet parameters;
        if ((FocusSelection) this.secondary == null) {
            parameters = ParameterSet.EMPTY;
        } else {
            FocusSelection selection = (FocusSelection) this.secondary;
            Pair pair = new Pair<>(selection.key, selection.values.get(0));
            ArrayMap map = new ArrayMap<>();
            map.put((String) pair.first, pair.second);
            parameters = new ParameterSet(map);
        }
        // Clearing secondary limits the selection to one image. Images wrapped later get
        // ParameterSet.EMPTY until secondary is set again.
        this.secondary = null;
        // The size is read from the image itself, and the extra data comes from the image's own
        // image info.
        return new SettableImage(imageProxy, new Size(imageProxy.getWidth(), imageProxy.getHeight()), new Camera2ImageInfo(new CaptureDetails(null, parameters, imageProxy.getImageInfo().getExtra())));
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 24:
                // Kind 24 prints the lower and upper insets built by the
                // WindowInsetsAnimation.Bounds constructor.
                return "Bounds{lower=" + ((Insets) this.primary) + " upper=" + ((Insets) this.secondary) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Removes from the tail, which holds the oldest frame because cacheImage adds at the head.
     * ArrayDeque.removeLast throws NoSuchElementException on an empty deque. The lock is the
     * object in secondary, and Java monitors are reentrant, so calling this from inside
     * cacheImage's synchronized block does not deadlock.
     */
    public Object popLast() {
        Object last;
        synchronized (this.secondary) {
            last = ((ArrayDeque) this.primary).removeLast();
        }
        return last;
    }

    public void cacheImage(ImageProxyRef imageProxy) {
        Object evicted = null;
        CameraCaptureResult result;
        ImageInfoRef imageInfo = imageProxy.getImageInfo();
        if (imageInfo instanceof Camera2ImageInfo) {
            result = ((Camera2ImageInfo) imageInfo).result;
        } else {
            result = null;
        }
        // Only frames with focus locked or passively focused and both white balance and exposure
        // converged are kept. Every other frame, or one without a capture result, is closed immediately.
        if (result == null || (result.getAfState() != CameraCaptureMetaData.AfState.LOCKED_FOCUSED && result.getAfState() != CameraCaptureMetaData.AfState.PASSIVE_FOCUSED) || result.getAwbState() != CameraCaptureMetaData.AwbState.CONVERGED || result.getAeState() != CameraCaptureMetaData.AeState.CONVERGED) {
            imageProxy.close();
            return;
        }
        // The size check and the insert share one lock so the deque never holds more than 3
        // frames. For example, [c, b, a] plus d evicts a and leaves [d, c, b].
        synchronized (this.secondary) {
            if (((ArrayDeque) this.primary).size() >= 3) {
                evicted = popLast();
            }
            ((ArrayDeque) this.primary).addFirst(imageProxy);
        }
        // The evicted frame is closed after the lock is released, so closing never runs while
        // other callers wait on the deque.
        if (evicted != null) {
            ((ImageProxyRef) evicted).close();
        }
    }

    /**
     * Walks the map in insertion order and adds the session config of each attached use case. It
     * also logs their names with the camera id held in primary.
     */
    public SessionConfig.ValidatingBuilder getAttachedBuilder() {
        SessionConfig.ValidatingBuilder builder = new SessionConfig.ValidatingBuilder();
        ArrayList useCaseNames = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) this.secondary).entrySet()) {
            UseCaseAttachInfo attachInfo = (UseCaseAttachInfo) entry.getValue();
            if (attachInfo.isAttached) {
                builder.add(attachInfo.sessionConfig);
                useCaseNames.add((String) entry.getKey());
            }
        }
        Logger.d("UseCaseAttachState", "All use case: " + useCaseNames + " for camera: " + ((String) this.primary));
        return builder;
    }

    /**
     * Copies into a new list, so later changes to the map do not show in the returned collection,
     * and the wrapper rejects changes by the caller.
     */
    public Collection getAttachedSessionConfigs() {
        ArrayList configs = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) this.secondary).entrySet()) {
            if (((UseCaseAttachInfo) entry.getValue()).isAttached) {
                configs.add(((UseCaseAttachInfo) entry.getValue()).sessionConfig);
            }
        }
        return Collections.unmodifiableCollection(configs);
    }

    /**
     * Same attached filter and insertion order as the session configs, collecting each use-case
     * config instead.
     */
    public Collection getAttachedUseCaseConfigs() {
        ArrayList configs = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) this.secondary).entrySet()) {
            if (((UseCaseAttachInfo) entry.getValue()).isAttached) {
                configs.add(((UseCaseAttachInfo) entry.getValue()).useCaseConfig);
            }
        }
        return Collections.unmodifiableCollection(configs);
    }

    /**
     * Same as the three-argument constructor, with secondary given before primary.
     */
    public TaggedHolder(Object secondary, Object primary, byte kind, boolean secondaryFirst) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Kind 24 converts both bounds of the animation to compat insets for toString.
     */
    public TaggedHolder(WindowInsetsAnimation.Bounds bounds) {
        this.kind = (byte) 24;
        this.primary = Insets.toCompatInsets(bounds.getLowerBound());
        this.secondary = Insets.toCompatInsets(bounds.getUpperBound());
    }

    /**
     * Kind 26 is the frame cache used by cacheImage and popLast. The deque starts with room for 3,
     * the cache limit, and the new object in secondary serves only as the lock.
     */
    public TaggedHolder(DequeSeed dequeSeed) {
        this.kind = (byte) 26;
        this.secondary = new Object();
        this.primary = new ArrayDeque(3);
    }
}
