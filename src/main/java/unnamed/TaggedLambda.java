package unnamed;

import kotlin.jvm.internal.Ref;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.NodeChain;
import android.view.View;

import android.graphics.Rect;
import android.view.KeyEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Runs one of several small bodies chosen by tag. Each tag casts first and second to different
 * types, so a constructor call must pair the tag with matching argument types or invoke throws
 * ClassCastException.
 */
public final class TaggedLambda extends Lambda implements Function0 {
    public final byte tag;
    public final Object first;
    public final Object second;

    public TaggedLambda(Object arg1, Object arg2, byte tag) {
        super(0);
        this.tag = tag;
        this.first = arg1;
        this.second = arg2;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object arg1 = this.first;
        Object arg2 = this.second;
        // Tags 0 to 7 have their own branch; any other tag, including negative bytes, runs the
        // default branch.
        switch (this.tag) {
            case 0: return ((View)arg1).dispatchKeyEvent((KeyEvent)arg2);
            case 1: {
                SemanticsState state = (SemanticsState) arg2;
                SliderState slider = (SliderState) arg1;
                float topSrc, topTarget, bottomSrc, bottomTarget;
                FloatValue topValue = slider.startValue;
                FloatValue bottomValue = slider.endValue;
                Float topOut = slider.startOffset;
                Float bottomOut = slider.endOffset;
                // A side whose value or last recorded offset is null counts as zero on both ends,
                // so it adds no delta.
                if (topValue != null && topOut != null) {
                    topSrc = ((Number)topValue.value.invoke()).floatValue();
                    topTarget = topOut.floatValue();
                } else {
                    topSrc = 0.0f;
                    topTarget = 0.0f;
                }
                // With a current value of 12.5 and a last recorded offset of 10.0, the delta is
                // 2.5. Any nonzero delta on either side triggers the update below.
                float topDelta = topSrc - topTarget;
                if (bottomValue != null && bottomOut != null) {
                    bottomSrc = ((Number)bottomValue.value.invoke()).floatValue();
                    bottomTarget = bottomOut.floatValue();
                } else {
                    bottomSrc = 0.0f;
                    bottomTarget = 0.0f;
                }
                float bottomDelta = bottomSrc - bottomTarget;
                // Bounds, invalidation and layout work are skipped only when neither side moved
                // since the offsets were last recorded.
                if (topDelta != 0.0f || bottomDelta != 0.0f) {
                    // The index is taken before the bounds updates, and that same index is used to
                    // find the entry whose animations are stored.
                    int index = state.indexOf(slider.nodeId);
                    SemanticsEntry entry = (SemanticsEntry)state.getNodes().get(state.leftKey);
                    if (entry != null) {
                        // An IllegalStateException while computing or setting bounds is dropped.
                        // The other side's bounds, the invalidate and the layout request still
                        // run.
                        try {
                            AccessibilityInfoWrapper wrapper = state.leftInfo;
                            if (wrapper != null) {
                                Rect bounds = state.boundsOf(entry);
                                wrapper.nodeInfo.setBoundsInScreen(bounds);
                            }
                        }
                        catch (IllegalStateException ignored) {}
                    }
                    entry = (SemanticsEntry)state.getNodes().get(state.rightKey);
                    if (entry != null) {
                        try {
                            AccessibilityInfoWrapper wrapper = state.rightInfo;
                            if (wrapper != null) {
                                Rect bounds = state.boundsOf(entry);
                                wrapper.nodeInfo.setBoundsInScreen(bounds);
                            }
                        }
                        catch (IllegalStateException ignored) {}
                    }
                    state.view.invalidate();
                    entry = (SemanticsEntry)state.getNodes().get(index);
                    if (entry != null) {
                        NodeHolder holder = entry.holder;
                        if (holder != null) {
                            LayoutNode node = holder.layoutNode;
                            if (node != null) {
                                // Animations are stored only when the entry, its holder and its
                                // layout node are all present, and each side is stored only if its
                                // value exists.
                                if (topValue != null) {
                                    state.xAnimations.set(index, topValue);
                                }

                                if (bottomValue != null) {
                                    state.yAnimations.set(index, bottomValue);
                                }

                                state.requestLayout(node);
                            }
                        }
                    }
                }

                // Offsets are recorded even when nothing moved, so the next call measures movement
                // since this one.
                if (topValue != null) {
                    slider.startOffset = (Float)topValue.value.invoke();
                }

                if (bottomValue != null) {
                    slider.endOffset = (Float)bottomValue.value.invoke();
                }

                return unit;
            }
            case 2: {
                // A non-null result from the supplier always wins. Otherwise a rect is built from
                // the source position, but only while its layout state is attached; if not, the
                // result is null.
                Object metadata = ((Function0)arg1 != null) ? (Bounds)((Function0)arg1).invoke() : null;
                if (metadata != null) {
                    return metadata;
                }
                Object renderer = ((LayoutSource)arg2).getLayoutState().attached ? (LayoutSource)arg2 : null;
                if (renderer != null) {
                    return Geometry.rectOf(0L, OffsetUtils.toOffset(((LayoutSource)renderer).position));
                }
                return null;
            }
            case 3: {
                ListenerHost host = (ListenerHost)arg1;
                host.listeners.add((Listener)arg2);
                return unit;
            }
            case 4: {
                // The parsed value is written into the box, so the caller reads it after invoke
                // returns; the same holds for tag 5.
                Ref.ObjectRef box = (Ref.ObjectRef)arg1;
                Source source = (Source)arg2;
                box.element = TaggedHolderNames.parseSource(source, Defaults.DEFAULT);
                return unit;
            }
            case 5: {
                Ref.ObjectRef box = (Ref.ObjectRef)arg1;
                Reader reader = (Reader)arg2;
                box.element = reader.read();
                return unit;
            }
            case 6: {
                NodeHandler handler = (NodeHandler)arg1;
                Modifier.Node node = (Modifier.Node)arg2;
                handler.handle(node);
                return unit;
            }
            case 7: {
                NodeChain chain = ((LayoutNode)arg1).getNodes$ui_release();
                Ref.ObjectRef box = (Ref.ObjectRef)arg2;
                // Visits every node of kind bit 8, expanding delegating nodes through a stack.
                if ((chain.getHead$ui_release().getAggregateChildKindSet$ui_release() & 8) != 0) {
                    // The walk starts at the tail and follows next, and visits only nodes carrying
                    // kind bit 8.
                    Modifier.Node child = chain.getTail$ui_release();
                    while (child != null) {
                        if ((child.getKindSet$ui_release() & 8) != 0) {
                            Modifier.Node current = child;
                            MutableVector stack = null;
                            while (current != null) {
                                if (current instanceof PointerInputNode) {
                                    PointerInputNode pointerNode = (PointerInputNode) current;
                                    // Each node asking for creation replaces the shared result
                                    // with a fresh state. A node asking only for a reset needs the
                                    // box to already hold a PointerState from an earlier node or
                                    // caller.
                                    if (pointerNode.shouldCreateState()) {
                                        PointerState created = new PointerState();
                                        box.element = created;
                                        ((PointerState)box.element).active = true;
                                    }
                                    if (pointerNode.shouldResetState()) {
                                        ((PointerState)box.element).reset = true;
                                    }
                                    pointerNode.onPointerEvent((PointerEvent)box.element);
                                }
                                else if ((current.getKindSet$ui_release() & 8) != 0 && current instanceof DelegatingNode) {
                                    Modifier.Node delegate = ((DelegatingNode)current).getDelegate$ui_release();
                                    int count = 0;
                                    while (delegate != null) {
                                        if ((delegate.getKindSet$ui_release() & 8) != 0) {
                                            ++count;
                                            if (count == 1) {
                                                current = delegate;
                                            } else {
                                                if (stack == null) {
                                                    // The stack is allocated only when one delegating
                                                    // node has two or more matching delegates, and it
                                                    // starts with room for 16.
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
                                    // With exactly one matching delegate, the loop carries on with
                                    // it directly. Otherwise the next node comes from the stack.
                                    if (count == 1) continue;
                                }
                                current = UiUtils.popLast(stack);
                            }
                        }
                        child = child.getChild$ui_release();
                    }
                }
                return unit;
            }
            default: {
                Function1 callback = (Function1)arg1;
                // The callback fills the shared static property set, and that set also receives
                // the computed result.
                PropertySet set = LayoutSource.DEFAULT_PROPERTIES;
                callback.invoke(set);
                LayoutSource source = (LayoutSource)arg2;
                ScrollMode newMode = set.mode;
                boolean modeChanged = source.mode != newMode;
                boolean newReversed = set.reversed;
                boolean reversedChanged = source.reversed != newReversed;
                if (modeChanged || reversedChanged) {
                    source.mode = newMode;
                    source.reversed = newReversed;
                    // Only an already initialized source needs its owner invalidated.
                    if (source.initialized && (reversedChanged || newReversed && modeChanged)) {
                        source.owner.invalidate();
                    }
                }
                // This is set even when nothing changed, so the first call on a source never
                // invalidates its owner.
                source.initialized = true;
                // The result is computed on every call, whether or not the mode or direction
                // changed.
                set.result = set.mode.compute(set.arg1, set.arg2, set.arg3);
                return unit;
            }
        }
    }
}
