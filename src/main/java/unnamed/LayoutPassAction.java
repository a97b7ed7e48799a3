package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class LayoutPassAction extends Lambda implements Function0 {
    public final byte action;
    public final MeasureDelegate delegate;

    public LayoutPassAction(MeasureDelegate measureDelegate, byte b) {
        super(0);
        this.action = b;
        this.delegate = measureDelegate;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MeasureDelegate measureDelegate = this.delegate;
        switch (this.action) {
            case 0:
                LayoutNodeDelegate layoutNodeDelegate = measureDelegate.layoutDelegate;
                layoutNodeDelegate.nextChildPlaceOrder = 0;
                ChildVector children = layoutNodeDelegate.layoutNode.childVector();
                Object[] objArr = children.content;
                int i = children.size;
                for (int i2 = 0; i2 < i; i2++) {
                    MeasureDelegate childDelegate = ((PassLayoutNode) objArr[i2]).layoutDelegate.measureDelegate;
                    childDelegate.previousPlaceOrder = childDelegate.placeOrder;
                    childDelegate.placeOrder = Integer.MAX_VALUE;
                    if (childDelegate.usage == ParentUsage.InLayoutBlock) {
                        childDelegate.usage = ParentUsage.NotUsed;
                    }
                }
                PassLayoutNode layoutNode = layoutNodeDelegate.layoutNode;
                ChildVector children2 = layoutNode.childVector();
                Object[] objArr2 = children2.content;
                int i3 = children2.size;
                for (int i4 = 0; i4 < i3; i4++) {
                    ((PassLayoutNode) objArr2[i4]).layoutDelegate.measureDelegate.alignmentLines.usedByParent = false;
                }
                PlaceableBase lookahead = measureDelegate.innerCoordinator().lookaheadDelegate;
                if (lookahead != null) {
                    boolean z = lookahead.placingForAlignment;
                    ChildList childList = (ChildList) layoutNode.childList();
                    int i5 = ((ChildVector) childList.vector).size;
                    for (int i6 = 0; i6 < i5; i6++) {
                        PlaceableBase childLookahead = ((Coordinator) ((PassLayoutNode) childList.get(i6)).nodes.innermost).lookahead();
                        if (childLookahead != null) {
                            childLookahead.placingForAlignment = z;
                        }
                    }
                }
                LookaheadPart lookaheadPart = measureDelegate.innerCoordinator().lookaheadDelegate;
                lookaheadPart.getClass();
                lookaheadPart.result().placeChildren();
                if (measureDelegate.innerCoordinator().lookaheadDelegate != null) {
                    ChildList childList2 = (ChildList) layoutNode.childList();
                    int i7 = ((ChildVector) childList2.vector).size;
                    for (int i8 = 0; i8 < i7; i8++) {
                        PlaceableBase childLookahead2 = ((Coordinator) ((PassLayoutNode) childList2.get(i8)).nodes.innermost).lookahead();
                        if (childLookahead2 != null) {
                            childLookahead2.placingForAlignment = false;
                        }
                    }
                }
                ChildVector children3 = layoutNode.childVector();
                Object[] objArr3 = children3.content;
                int i9 = children3.size;
                for (int i10 = 0; i10 < i9; i10++) {
                    MeasureDelegate childDelegate2 = ((PassLayoutNode) objArr3[i10]).layoutDelegate.measureDelegate;
                    int i11 = childDelegate2.previousPlaceOrder;
                    int i12 = childDelegate2.placeOrder;
                    // Children that were not placed in this pass get their placement invalidated
                    if (i11 != i12 && i12 == Integer.MAX_VALUE) {
                        childDelegate2.invalidatePlacement(true);
                    }
                }
                ChildVector children4 = layoutNode.childVector();
                Object[] objArr4 = children4.content;
                int i13 = children4.size;
                for (int i14 = 0; i14 < i13; i14++) {
                    AlignmentLineState alignmentLineState = ((PassLayoutNode) objArr4[i14]).layoutDelegate.measureDelegate.alignmentLines;
                    alignmentLineState.previouslyUsedByParent = alignmentLineState.usedByParent;
                }
                return unit;
            case 1:
                LayoutNodeDelegate layoutNodeDelegate2 = measureDelegate.layoutDelegate;
                boolean zC = PassLayoutNode.hasLookaheadRoot(layoutNodeDelegate2.layoutNode);
                PassLayoutNode layoutNode2 = layoutNodeDelegate2.layoutNode;
                PlaceScope placementScope = null;
                if (!zC && !layoutNodeDelegate2.pendingLookahead) {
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
                outerLookahead.getClass();
                PlaceScope.placeAt(placementScope, outerLookahead, measureDelegate.lastPosition);
                return unit;
            default:
                MeasurableItem measurable = measureDelegate.layoutDelegate.outerCoordinator().lookahead();
                measurable.getClass();
                measurable.measure(measureDelegate.lastConstraints);
                return unit;
        }
    }
}
