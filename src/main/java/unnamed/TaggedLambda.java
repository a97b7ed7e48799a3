/*
 * Bundles nine unrelated zero-argument callbacks into one Function0 class. The byte tag picks a
 * branch, and the two Object fields carry that branch's inputs, each cast to the type the branch
 * needs. The branches dispatch a key event to a View, update accessibility state after a scroll,
 * look up bounds, register a listener, parse or read into a Ref box, hand a node to a handler,
 * collect a semantics configuration, and apply scroll-mode properties to a LayoutSource. Tags 4, 5
 * and 7 put their output into a Ref.ObjectRef box, 0 and 2 return a value, and the rest return
 * Unit. A tag paired with the wrong argument types fails with ClassCastException.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.NodeChain;
import android.view.View;

import android.graphics.Rect;
import androidx.compose.ui.node.SemanticsModifierNode;
import androidx.compose.ui.platform.ScrollObservationScope;
import androidx.compose.ui.semantics.ScrollAxisRange;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsNodeWithAdjustedBounds;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.KeyEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class TaggedLambda extends Lambda implements Function0 {
    public final byte tag;
    public final Object first;
    public final Object second;

    /**
     * super(0) sets the Lambda arity to zero, matching Function0's no-argument invoke.
     */
    public TaggedLambda(Object first, Object second, byte tag) {
        super(0);
        this.tag = tag;
        this.first = first;
        this.second = second;
    }

    /**
     * Both fields are read into locals once before the switch; only tags 0 to 7 have their own
     * case.
     */
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object first = this.first;
        Object second = this.second;
        switch (this.tag) {
            // Returns the boxed Boolean from dispatchKeyEvent, so a caller using this tag gets a
            // value instead of Unit.
            case 0: return ((View)first).dispatchKeyEvent((KeyEvent)second);
            case 1: {
                // AndroidComposeViewAccessibilityDelegateCompat.scheduleScrollEventIfNeeded's
                // observed block.
                ComposeAccessibilityDelegate delegate = (ComposeAccessibilityDelegate) second;
                ScrollObservationScope scope = (ScrollObservationScope) first;
                float newX, oldX, newY, oldY;
                ScrollAxisRange horizontalRange = scope.getHorizontalScrollAxisRange();
                ScrollAxisRange verticalRange = scope.getVerticalScrollAxisRange();
                Float oldXValue = scope.getOldXValue();
                Float oldYValue = scope.getOldYValue();
                // A side whose range or last recorded value is null counts as zero on both ends,
                // so it adds no delta.
                if (horizontalRange != null && oldXValue != null) {
                    // The range's value is a function that is called now for the current position;
                    // floatValue accepts any Number it returns.
                    newX = ((Number)horizontalRange.getValue().invoke()).floatValue();
                    oldX = oldXValue.floatValue();
                } else {
                    newX = 0.0f;
                    oldX = 0.0f;
                }
                // With a current value of 12.5 and a last recorded value of 10.0, the delta is
                // 2.5. Any nonzero delta on either side triggers the update below.
                float deltaX = newX - oldX;
                if (verticalRange != null && oldYValue != null) {
                    newY = ((Number)verticalRange.getValue().invoke()).floatValue();
                    oldY = oldYValue.floatValue();
                } else {
                    newY = 0.0f;
                    oldY = 0.0f;
                }
                float deltaY = newY - oldY;
                // Bounds, invalidation and layout work are skipped only when neither side moved
                // since the values were last recorded.
                if (deltaX != 0.0f || deltaY != 0.0f) {
                    // The scroller id is taken before the bounds updates, and that same id is used to
                    // find the entry whose scroll events are stored.
                    int scrollerId = delegate.semanticsNodeIdToAccessibilityVirtualNodeId(scope.getSemanticsNodeId());
                    // The cached info at focusedVirtualViewId, and next the one at
                    // accessibilityFocusedVirtualViewId, get fresh screen bounds so their
                    // rectangles follow the scrolled content. A missing entry or a null info skips
                    // that refresh.
                    SemanticsNodeWithAdjustedBounds entry = (SemanticsNodeWithAdjustedBounds)delegate.getCurrentSemanticsNodes().get(delegate.focusedVirtualViewId);
                    if (entry != null) {
                        // An IllegalStateException thrown while computing or setting the bounds is
                        // swallowed, so the second refresh, the invalidate and the event storage
                        // still run.
                        try {
                            AccessibilityNodeInfoCompat info = delegate.currentlyFocusedANI;
                            if (info != null) {
                                Rect bounds = delegate.boundsInScreen(entry);
                                info.setBoundsInScreen(bounds);
                            }
                        }
                        catch (IllegalStateException ignored) {}
                    }
                    entry = (SemanticsNodeWithAdjustedBounds)delegate.getCurrentSemanticsNodes().get(delegate.accessibilityFocusedVirtualViewId);
                    if (entry != null) {
                        try {
                            AccessibilityNodeInfoCompat info = delegate.currentlyAccessibilityFocusedANI;
                            if (info != null) {
                                Rect bounds = delegate.boundsInScreen(entry);
                                info.setBoundsInScreen(bounds);
                            }
                        }
                        catch (IllegalStateException ignored) {}
                    }
                    // The view is invalidated whenever something moved, even when neither focused
                    // entry exists.
                    delegate.view.invalidate();
                    entry = (SemanticsNodeWithAdjustedBounds)delegate.getCurrentSemanticsNodes().get(scrollerId);
                    if (entry != null) {
                        SemanticsNode semanticsNode = entry.getSemanticsNode();
                        if (semanticsNode != null) {
                            LayoutNode node = semanticsNode.getLayoutNode$ui_release();
                            if (node != null) {
                                // Scroll events are stored only when the entry, its semantics node and its
                                // layout node are all present, and each side is stored only if its
                                // range exists.
                                if (horizontalRange != null) {
                                    delegate.pendingHorizontalScrollEvents.set(scrollerId, horizontalRange);
                                }

                                if (verticalRange != null) {
                                    delegate.pendingVerticalScrollEvents.set(scrollerId, verticalRange);
                                }

                                // Runs only after the pending ranges for this scroller are stored,
                                // and it is given the scroller's layout node.
                                delegate.notifySubtreeAccessibilityStateChangedIfNeeded(node);
                            }
                        }
                    }
                }

                // Values are recorded even when nothing moved, so the next call measures movement
                // since this one.
                if (horizontalRange != null) {
                    // The value is cast to Float rather than converted, so here the range must
                    // yield a Float, although the delta read above accepts any Number.
                    scope.setOldXValue((Float)horizontalRange.getValue().invoke());
                }

                if (verticalRange != null) {
                    scope.setOldYValue((Float)verticalRange.getValue().invoke());
                }

                return unit;
            }
            case 2: {
                // A null first, or a provider that returns null, falls back to the LayoutSource
                // below; a non-null result that is not a Bounds throws ClassCastException.
                Object bounds = first != null ? (Bounds)((Function0)first).invoke() : null;
                if (bounds != null) {
                    return bounds;
                }
                // second is cast and read only when first produced no bounds. A detached source
                // gives null, and an attached one gives a rectangle built from 0L and its
                // converted position.
                Object attachedSource = ((LayoutSource)second).getLayoutState().attached ? (LayoutSource)second : null;
                if (attachedSource != null) {
                    return Geometry.rectOf(0L, OffsetUtils.toOffset(((LayoutSource)attachedSource).position));
                }
                return null;
            }
            case 3: {
                ListenerHost host = (ListenerHost)first;
                // second is added every time this branch runs; whether a repeated add is ignored
                // depends on the listeners collection.
                host.listeners.add((Listener)second);
                return unit;
            }
            case 4: {
                Ref.ObjectRef box = (Ref.ObjectRef)first;
                Source source = (Source)second;
                // The parse result, computed with Defaults.DEFAULT, replaces whatever the box
                // held, so the caller reads it from box.element after invoke returns.
                box.element = TaggedHolderNames.parseSource(source, Defaults.DEFAULT);
                return unit;
            }
            case 5: {
                Ref.ObjectRef box = (Ref.ObjectRef)first;
                Reader reader = (Reader)second;
                // As with tag 4, whatever read returns, null included, overwrites box.element.
                box.element = reader.read();
                return unit;
            }
            case 6: {
                NodeHandler handler = (NodeHandler)first;
                Modifier.Node node = (Modifier.Node)second;
                handler.handle(node);
                return unit;
            }
            case 7: {
                // LayoutNode.calculateSemanticsConfiguration's observed block.
                NodeChain chain = ((LayoutNode)first).getNodes$ui_release();
                Ref.ObjectRef box = (Ref.ObjectRef)second;
                // Visits every node of kind bit 8, expanding delegating nodes through a stack.
                if ((chain.getHead$ui_release().getAggregateChildKindSet$ui_release() & 8) != 0) {
                    // Starts at the tail and follows getChild until null, entering only the nodes
                    // whose own kind set has bit 8.
                    Modifier.Node child = chain.getTail$ui_release();
                    while (child != null) {
                        if ((child.getKindSet$ui_release() & 8) != 0) {
                            Modifier.Node current = child;
                            MutableVector stack = null;
                            // Each pass handles current, then either moves straight into a single
                            // matching delegate or takes the next node from the stack.
                            while (current != null) {
                                if (current instanceof SemanticsModifierNode) {
                                    SemanticsModifierNode semanticsNode = (SemanticsModifierNode) current;
                                    // Each node that clears descendant semantics replaces the shared
                                    // result with a fresh configuration. A node that only merges needs
                                    // the box to already hold a configuration from an earlier node or
                                    // caller.
                                    if (semanticsNode.getShouldClearDescendantSemantics()) {
                                        SemanticsConfiguration created = new SemanticsConfiguration();
                                        box.element = created;
                                        ((SemanticsConfiguration)box.element).setClearingSemantics(true);
                                    }
                                    if (semanticsNode.getShouldMergeDescendantSemantics()) {
                                        ((SemanticsConfiguration)box.element).setMergingSemanticsOfDescendants(true);
                                    }
                                    semanticsNode.applySemantics((SemanticsConfiguration)box.element);
                                }
                                else if ((current.getKindSet$ui_release() & 8) != 0 && current instanceof DelegatingNode) {
                                    Modifier.Node delegate = ((DelegatingNode)current).getDelegate$ui_release();
                                    // Counts the delegates that have bit 8. With matching
                                    // delegates A, B and C, A becomes current at count 1; at 2, A
                                    // is pushed, current is cleared and B is pushed; at 3, C is
                                    // pushed. Popping then yields C, B and A in that order.
                                    int count = 0;
                                    while (delegate != null) {
                                        if ((delegate.getKindSet$ui_release() & 8) != 0) {
                                            ++count;
                                            if (count == 1) {
                                                current = delegate;
                                            } else {
                                                if (stack == null) {
                                                    // The stack is created only when a second matching
                                                    // delegate turns up, and it starts empty with room
                                                    // for 16 nodes.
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
                                    // With exactly one match the loop continues into that delegate
                                    // without touching the stack.
                                    if (count == 1) continue;
                                }
                                // Reached after a semantics node, a node that is not delegating,
                                // or a delegating node with zero or several matching delegates.
                                current = UiUtils.popLast(stack);
                            }
                        }
                        child = child.getChild$ui_release();
                    }
                }
                return unit;
            }
            // Tag 8 and every value outside 0 to 7 run this branch.
            default: {
                Function1 callback = (Function1)first;
                // The callback fills the shared static DEFAULT_PROPERTIES rather than a fresh
                // object, so any field it leaves untouched keeps its value from an earlier call.
                PropertySet set = LayoutSource.DEFAULT_PROPERTIES;
                callback.invoke(set);
                LayoutSource source = (LayoutSource)second;
                ScrollMode newMode = set.mode;
                boolean modeChanged = source.mode != newMode;
                boolean newReversed = set.reversed;
                boolean reversedChanged = source.reversed != newReversed;
                if (modeChanged || reversedChanged) {
                    source.mode = newMode;
                    source.reversed = newReversed;
                    // Only an already initialized source needs its owner invalidated.
                    if (source.initialized && (reversedChanged || newReversed && modeChanged)) {
                        // For an initialized source, a change of reversed always invalidates,
                        // while a change of mode alone invalidates only when the new reversed is
                        // true. A mode change with reversed staying false leaves the owner alone.
                        source.owner.invalidate();
                    }
                }
                // The flag is set after the comparison, so the first call can never invalidate the
                // owner.
                source.initialized = true;
                // The result is computed from the set's mode and its three arguments even when
                // nothing changed, and it is stored on the shared set for the caller to read.
                set.result = set.mode.compute(set.arg1, set.arg2, set.arg3);
                return unit;
            }
        }
    }
}
