/*
 * Packs three layout-pass steps for a MeasureDelegate into one Function0, chosen by the action
 * byte. Action 0 lays out the node's children through its inner coordinator's lookahead result.
 * Action 1 places the outer coordinator's lookahead at the last position, and any other value
 * measures it with the last constraints. Step 0 uses each child's place order as a marker: it is
 * set to Integer.MAX_VALUE before placement, and a child still holding that value afterwards was
 * not placed in this pass. Steps 1 and 2 read lastPosition and lastConstraints, so those must hold
 * the current pass's values when this runs.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class LayoutPassAction extends Lambda implements Function0 {
    public final byte action;
    public final MeasureDelegate delegate;

    public LayoutPassAction(MeasureDelegate delegate, byte action) {
        super(0);
        this.action = action;
        this.delegate = delegate;
    }

    @Override // Function0.invoke
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MeasureDelegate measureDelegate = this.delegate;
        switch (this.action) {
            case 0:
                // LookaheadPassDelegate.layoutChildren's block.
                LayoutNodeDelegate layoutNodeDelegate = measureDelegate.layoutDelegate;
                // Restarts the parent's child place-order counter at 0 for this pass.
                layoutNodeDelegate.nextChildPlaceOrder = 0;
                ChildVector children = layoutNodeDelegate.layoutNode.childVector();
                Object[] content = children.content;
                int size = children.size;
                for (int i = 0; i < size; i++) {
                    MeasureDelegate childDelegate = ((PassLayoutNode) content[i]).layoutDelegate.measureDelegate;
                    // Each child's old order is saved before it is marked unplaced, so the loop
                    // after placement can tell which children dropped out.
                    childDelegate.previousPlaceOrder = childDelegate.placeOrder;
                    childDelegate.placeOrder = Integer.MAX_VALUE;
                    if (childDelegate.usage == ParentUsage.InLayoutBlock) {
                        childDelegate.usage = ParentUsage.NotUsed;
                    }
                }
                PassLayoutNode layoutNode = layoutNodeDelegate.layoutNode;
                ChildVector children2 = layoutNode.childVector();
                Object[] content2 = children2.content;
                int size2 = children2.size;
                // Clears every child's usedByParent flag before placement; the last loop copies
                // the resulting value into previouslyUsedByParent.
                for (int i = 0; i < size2; i++) {
                    ((PassLayoutNode) content2[i]).layoutDelegate.measureDelegate.alignmentLines.usedByParent = false;
                }
                PlaceableBase lookahead = measureDelegate.innerCoordinator().lookaheadDelegate;
                // While children are placed, each child's lookahead takes this node's
                // placingForAlignment flag; the loop after placeChildren clears it on them again.
                if (lookahead != null) {
                    boolean placingForAlignment = lookahead.placingForAlignment;
                    ChildList childList = (ChildList) layoutNode.childList();
                    int childCount = ((ChildVector) childList.vector).size;
                    for (int i = 0; i < childCount; i++) {
                        PlaceableBase childLookahead = ((Coordinator) ((PassLayoutNode) childList.get(i)).nodes.innermost).lookahead();
                        if (childLookahead != null) {
                            childLookahead.placingForAlignment = placingForAlignment;
                        }
                    }
                }
                LookaheadPart lookaheadPart = measureDelegate.innerCoordinator().lookaheadDelegate;
                // getClass throws NullPointerException when the inner coordinator has no lookahead
                // delegate, so placeChildren is reached only when one exists.
                lookaheadPart.getClass();
                lookaheadPart.result().placeChildren();
                if (measureDelegate.innerCoordinator().lookaheadDelegate != null) {
                    ChildList childList2 = (ChildList) layoutNode.childList();
                    int childCount2 = ((ChildVector) childList2.vector).size;
                    for (int i = 0; i < childCount2; i++) {
                        PlaceableBase childLookahead2 = ((Coordinator) ((PassLayoutNode) childList2.get(i)).nodes.innermost).lookahead();
                        if (childLookahead2 != null) {
                            childLookahead2.placingForAlignment = false;
                        }
                    }
                }
                ChildVector children3 = layoutNode.childVector();
                Object[] content3 = children3.content;
                int size3 = children3.size;
                for (int i = 0; i < size3; i++) {
                    MeasureDelegate childDelegate2 = ((PassLayoutNode) content3[i]).layoutDelegate.measureDelegate;
                    // Example: a child placed with order 3 last pass and not placed in this pass
                    // has previous 3 and current MAX_VALUE, so it is invalidated. A child unplaced
                    // in both passes holds MAX_VALUE twice and is left alone.
                    int previousPlaceOrder = childDelegate2.previousPlaceOrder;
                    int placeOrder = childDelegate2.placeOrder;
                    // Children that were not placed in this pass get their placement invalidated
                    if (previousPlaceOrder != placeOrder && placeOrder == Integer.MAX_VALUE) {
                        childDelegate2.invalidatePlacement(true);
                    }
                }
                ChildVector children4 = layoutNode.childVector();
                Object[] content4 = children4.content;
                int size4 = children4.size;
                for (int i = 0; i < size4; i++) {
                    AlignmentLineState alignmentLineState = ((PassLayoutNode) content4[i]).layoutDelegate.measureDelegate.alignmentLines;
                    alignmentLineState.previouslyUsedByParent = alignmentLineState.usedByParent;
                }
                return unit;
            case 1:
                // LookaheadPassDelegate's block that places the outer coordinator's lookahead delegate.
                LayoutNodeDelegate layoutNodeDelegate2 = measureDelegate.layoutDelegate;
                boolean hasLookaheadRoot = PassLayoutNode.hasLookaheadRoot(layoutNodeDelegate2.layoutNode);
                PassLayoutNode layoutNode2 = layoutNodeDelegate2.layoutNode;
                PlaceScope placementScope = null;
                // Without a lookahead root and with no pending lookahead, the parent coordinator's
                // lookahead scope is used; otherwise the parent coordinator's own scope. If the
                // parent or its lookahead is null, the owner view's scope serves as the fallback.
                if (!hasLookaheadRoot && !layoutNodeDelegate2.pendingLookahead) {
                    Coordinator coordinator = layoutNodeDelegate2.outerCoordinator().parentCoordinator;
                    if (coordinator != null) {
                        PlaceableBase parentLookahead = coordinator.lookahead();
                        if (parentLookahead != null) {
                            placementScope = parentLookahead.placementScope;
                        }
                    }
                } else {
                    PlaceableBase parentPlaceable = layoutNodeDelegate2.outerCoordinator().parentCoordinator;
                    if (parentPlaceable != null) {
                        placementScope = parentPlaceable.placementScope;
                    }
                }
                if (placementScope == null) {
                    placementScope = ((AndroidComposeView) layoutNode2.requireOwner()).getPlacementScope();
                }
                LookaheadPart outerLookahead = layoutNodeDelegate2.outerCoordinator().lookahead();
                // Throws NullPointerException if the outer coordinator has no lookahead, before
                // anything is placed.
                outerLookahead.getClass();
                PlaceScope.placeAt(placementScope, outerLookahead, measureDelegate.lastPosition);
                return unit;
            default:
                // LookaheadPassDelegate's block that measures the outer coordinator's lookahead delegate.
                MeasurableItem measurable = measureDelegate.layoutDelegate.outerCoordinator().lookahead();
                // Throws NullPointerException if there is no outer lookahead; otherwise it is
                // measured with the constraints saved in lastConstraints.
                measurable.getClass();
                measurable.measure(measureDelegate.lastConstraints);
                return unit;
        }
    }
}
