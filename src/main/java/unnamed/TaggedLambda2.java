/*
 * Provides a set of stateless single-argument callbacks, each a shared static instance whose kind
 * selects one branch of invoke. All state comes from the argument. Several kinds only cast their
 * argument and return Unit, acting as no-op callbacks that still reject an argument of the wrong
 * type with ClassCastException. The others return a constant or the argument itself, look
 * something up, write a marker, post work to a handler, convert a color, check or update layout
 * nodes, or dispose a handle.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsNode;

import kotlin.Unit;

import androidx.compose.ui.node.LayoutNode;

import androidx.collection.MutableScatterSet;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import kotlin.jvm.functions.Function1;

public final class TaggedLambda2 extends Lambda implements Function1 {
    /**
     * Each constant passes arity 1, and instances carry no fields besides kind, so they can be
     * shared freely.
     */
    public static final TaggedLambda2 ALWAYS_TRUE = new TaggedLambda2(1, (byte) 0);
    public static final TaggedLambda2 LOOKUP_FIRST = new TaggedLambda2(1, (byte) 1);
    public static final TaggedLambda2 RESOURCES = new TaggedLambda2(1, (byte) 2);
    public static final TaggedLambda2 LOOKUP_SECOND = new TaggedLambda2(1, (byte) 3);
    public static final TaggedLambda2 MARK_FIRST = new TaggedLambda2(1, (byte) 4);
    public static final TaggedLambda2 IGNORE_LONG_FIRST = new TaggedLambda2(1, (byte) 5);
    public static final TaggedLambda2 IGNORE_PLACEMENT_FIRST = new TaggedLambda2(1, (byte) 6);
    public static final TaggedLambda2 MARK_SECOND = new TaggedLambda2(1, (byte) 7);
    public static final TaggedLambda2 IGNORE_PLACEMENT_SECOND = new TaggedLambda2(1, (byte) 8);
    public static final TaggedLambda2 POST_TASK = new TaggedLambda2(1, (byte) 9);
    public static final TaggedLambda2 IGNORE_PLACEMENT_THIRD = new TaggedLambda2(1, (byte) 10);
    public static final TaggedLambda2 IGNORE_SCOPE = new TaggedLambda2(1, (byte) 11);
    public static final TaggedLambda2 IGNORE_VIEW = new TaggedLambda2(1, (byte) 12);
    public static final TaggedLambda2 SAME_BOOLEAN = new TaggedLambda2(1, (byte) 13);
    public static final TaggedLambda2 TO_COLOR_COMPONENTS = new TaggedLambda2(1, (byte) 14);
    public static final TaggedLambda2 IGNORE_LONG_SECOND = new TaggedLambda2(1, (byte) 15);
    public static final TaggedLambda2 CHECK_ACTIVE_NODE = new TaggedLambda2(1, (byte) 16);
    public static final TaggedLambda2 NOT_MARKER = new TaggedLambda2(1, (byte) 17);
    public static final TaggedLambda2 IDENTITY = new TaggedLambda2(1, (byte) 18);
    public static final TaggedLambda2 IGNORE_MATRIX_FIRST = new TaggedLambda2(1, (byte) 19);
    public static final TaggedLambda2 IGNORE_MATRIX_SECOND = new TaggedLambda2(1, (byte) 20);
    public static final TaggedLambda2 WRAP = new TaggedLambda2(1, (byte) 21);
    public static final TaggedLambda2 DEFAULT_VALUE = new TaggedLambda2(1, (byte) 22);
    public static final TaggedLambda2 IGNORE_LISTENER_FIRST = new TaggedLambda2(1, (byte) 23);
    public static final TaggedLambda2 IGNORE_LISTENER_SECOND = new TaggedLambda2(1, (byte) 24);
    public static final TaggedLambda2 IGNORE_PLACER = new TaggedLambda2(1, (byte) 25);
    public static final TaggedLambda2 FILL_PLACER = new TaggedLambda2(1, (byte) 26);
    public static final TaggedLambda2 UPDATE_HOLDER = new TaggedLambda2(1, (byte) 27);
    public static final TaggedLambda2 DISPOSE_HANDLE = new TaggedLambda2(1, (byte) 28);
    public static final TaggedLambda2 UPDATE_SCROLL_SOURCE = new TaggedLambda2(1, (byte) 29);
    /**
     * Kinds 0 to 28 have explicit cases; 29, used by UPDATE_SCROLL_SOURCE, and any higher value
     * reach the default branch.
     */
    public final byte kind;

    public TaggedLambda2(int arity, byte kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                ScopeHolder scopeHolder = (ScopeHolder) obj;
                // The argument is ignored beyond its cast, and the result is always TRUE.
                return Boolean.TRUE;
            case 1:
            case 3:
                SemanticsNode owner = (SemanticsNode) obj;
                // Kinds 1 and 3 run the same lookup of Keys.LOOKUP on the semantics node.
                return TaggedHolderNames.lookupProperty(owner, Keys.LOOKUP);
            case 2:
                CompositionLocalConsumerModifierNode reader = (CompositionLocalConsumerModifierNode) obj;
                // The configuration is read and its value discarded; only the context's resources
                // are returned.
                CompositionLocalConsumerModifierNodeKt.currentValueOf(reader, AndroidCompositionLocals_androidKt.getLocalConfiguration());
                Context context = (Context) CompositionLocalConsumerModifierNodeKt.currentValueOf(reader, AndroidCompositionLocals_androidKt.getLocalContext());
                return context.getResources();
            case 4:
                Scope scope = (Scope) obj;
                SlotEntry[] slots = Slots.values;
                // Kinds 4 and 7 differ only in the key they write, FIRST_MARKER versus
                // SECOND_MARKER, and both store Unit.
                scope.put(Keys.FIRST_MARKER, unit);
                return unit;
            case 5:
            case 15:
                ((Number) obj).longValue();
                return unit;
            case 6:
            case 8:
            case 10:
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
                // Kinds 6, 8 and 10 accept a placement scope and place nothing.
                return unit;
            case 7:
                Scope scope2 = (Scope) obj;
                SlotEntry[] slots2 = Slots.values;
                scope2.put(Keys.SECOND_MARKER, unit);
                return unit;
            case 9:
                PostingViewHolder androidViewHolder = (PostingViewHolder) obj;
                // The update is posted to the holder's handler, so it runs later on that handler's
                // thread rather than inside invoke.
                androidViewHolder.getHandler().post(new TaskRunnable(androidViewHolder.runUpdate, (byte) 4));
                return unit;
            case 11:
                Scope scope3 = (Scope) obj;
                return unit;
            case 12:
                View view = (View) obj;
                return unit;
            case 13:
                Boolean value = (Boolean) obj;
                // Unboxing throws NullPointerException on a null Boolean; otherwise the same
                // object is returned.
                value.booleanValue();
                return value;
            case 14:
                long color = ((ColorValue) obj).value;
                // Components come from the color after conversion to Oklab, not from the source
                // space.
                long converted = ColorConversions.convert(color, ColorConversions.OKLAB);
                return new ColorComponents(ColorConversions.red(converted), ColorConversions.green(converted), ColorConversions.blue(converted), ColorConversions.alpha(converted));
            case 16:
                Object node = obj;
                LayoutNode layoutNode = node instanceof LayoutNode ? (LayoutNode) node : null;
                // A deactivated layout node gets null after requireFailed is called; any other node,
                // layout or not, gets unit.
                if (layoutNode != null && layoutNode.isDeactivated()) {
                    TaggedHolderNames.requireFailed(node, "Apply is called on deactivated node ");
                    return null;
                }
                return unit;
            case 17:
                // Returns FALSE for a Marker and TRUE for any other candidate.
                return Boolean.valueOf(true ^ (((Candidate) obj) instanceof Marker));
            case 18:
                return obj;
            case 19:
                float[] values = ((FloatMatrix) obj).values;
                return unit;
            case 20:
                float[] values2 = ((FloatMatrix) obj).values;
                return unit;
            case 21:
                return TaggedHolderNames.taggedWrap(obj);
            case 22:
                DefaultValueInput measurable = (DefaultValueInput) obj;
                // The input is ignored, and every call returns the shared Defaults.value.
                return Defaults.value;
            case 23:
            case 24:
                Listener listener = (Listener) obj;
                return unit;
            case 25:
                Placer placer = (Placer) obj;
                return unit;
            case 26:
                // Fills the placer with PRESET_COLOR and fixed arguments, ignoring everything else
                // about the input.
                Placer.fill((Placer) obj, ColorConversions.PRESET_COLOR, 0L, 0L, 126);
                return unit;
            case 27:
                Holder holder = (Holder) obj;
                HolderState state = holder.layoutState;
                // A detached holder, or one whose state is already pending, is left untouched.
                if (holder.isAttached() && !state.pending) {
                    Function1 callback = holder.owner.getCallback();
                    // With a callback, the state is updated and the callback stored; without one,
                    // every pending node is removed and pendingNodes.clear() runs.
                    if (callback != null) {
                        state.update(holder, 9223372034707292159L, 0L);
                        state.callback = callback;
                    } else {
                        MutableScatterSet pendingNodes = state.pendingNodes;
                        // With no pending set there is nothing to remove, and clear is not called.
                        if (pendingNodes != null) {
                            Object[] keys = pendingNodes.elements;
                            long[] metadata = pendingNodes.metadata;
                            // Groups run from 0 to lastIndex; with fewer than two metadata words
                            // no group is walked, but pendingNodes.clear() still runs.
                            int lastIndex = metadata.length - 2;
                            if (lastIndex >= 0) {
                                int i = 0;
                                // Walk every metadata group and visit the occupied slots
                                while (true) {
                                    long word = metadata[i];
                                    if ((((~word) << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
                                        // count is 8 for every group before the last and 7 for the
                                        // last; with lastIndex 2, groups 0 and 1 visit 8 slots and
                                        // group 2 visits 7.
                                        int count = 8 - ((~(i - lastIndex)) >>> 31);
                                        for (int slot = 0; slot < count; slot++) {
                                            // Only slots whose low control byte is under 128 hold
                                            // a node to remove.
                                            if ((255 & word) < 128) {
                                                // The key index is group times 8 plus slot; group 1,
                                                // slot 3 reads keys[11].
                                                state.removeNode((StateNode) keys[(i << 3) + slot]);
                                            }
                                            // Shifting by 8 brings the next slot's control byte
                                            // into the low bits.
                                            word >>= 8;
                                        }
                                        // Only the last group has a count of 7, so this ends the
                                        // walk after it.
                                        if (count != 8) {
                                            break;
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break;
                                    }
                                    i++;
                                }
                            }
                            pendingNodes.clear();
                        }
                    }
                }
                return unit;
            case 28:
                Handle handle = ((LayoutSource) obj).disposable;
                // A source with no disposable is skipped; otherwise the handle is disposed through
                // its Disposable cast.
                if (handle != null) {
                    ((Disposable) handle).dispose();
                }
                return unit;
            default:
                LayoutSource scrollSource = (LayoutSource) obj;
                // The node is read before the try so the catch can pass it to nodeFailed.
                LayoutNode sourceNode = scrollSource.layoutNode;
                try {
                    // The flag is set only for an attached source; a throwable is passed to
                    // nodeFailed with the layout node.
                    if (scrollSource.isAttached()) {
                        scrollSource.updateFlag(true);
                    }
                    return unit;
                } catch (Throwable error) {
                    TaggedHolderNames.nodeFailed(sourceNode, error);
                    throw null;
                }
        }
    }
}
