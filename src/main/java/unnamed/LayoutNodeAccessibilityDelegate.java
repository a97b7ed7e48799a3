package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import androidx.compose.ui.platform.SemanticsUtils_androidKt;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class LayoutNodeAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final ComposeViewRef rootView;
    public final ComposeViewRef view;
    public final LayoutNodeRef node;

    public LayoutNodeAccessibilityDelegate(ComposeViewRef androidComposeView, LayoutNodeRef layoutNode, ComposeViewRef androidComposeView2) {
        this.view = androidComposeView;
        this.node = layoutNode;
        this.rootView = androidComposeView2;
    }

    /**
     * The default delegate (super) fills the info first, so the values set below take precedence over
     * anything it set.
     */
    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat wrapped) {
        AccessibilityNodeInfo accessibilityNodeInfo = wrapped.unwrap();
        super.onInitializeAccessibilityNodeInfo(host, wrapped);
        ComposeViewRef androidComposeView = this.view;
        ComposeAccessibilityDelegate semanticsState = androidComposeView.composeAccessibilityDelegate;
        if (semanticsState.isEnabled()) {
            accessibilityNodeInfo.setVisibleToUser(false);
        }
        // Walk up to the nearest ancestor that carries semantics.
        LayoutNodeRef parent = this.node.getParent();
        while (true) {
            if (parent == null) {
                parent = null;
                break;
            } else if (parent.nodeKinds.has(8)) {
                break;
            } else {
                parent = parent.getParent();
            }
        }
        // Having no semantic ancestor and having the semantics root as parent both map to -1. That
        // id is stored in wrapped.mParentVirtualDescendantId and set as the parent under rootView.
        Integer valueOf = parent != null ? Integer.valueOf(parent.semanticsId) : null;
        if (valueOf != null && valueOf.intValue() == androidComposeView.getSemanticsOwner().getUnmergedRootSemanticsNode().id) {
            valueOf = -1;
        }
        int intValue = valueOf != null ? valueOf.intValue() : -1;
        wrapped.mParentVirtualDescendantId = intValue;
        ComposeViewRef androidComposeView2 = this.rootView;
        accessibilityNodeInfo.setParent(androidComposeView2, intValue);
        LayoutNodeRef layoutNode = this.node;
        int i = layoutNode.semanticsId;
        // -1 means there is no traversal-before target. An embedded Android view for that id is
        // linked directly; otherwise the id is used as a virtual child of rootView.
        int i2 = semanticsState.idToBeforeMap.getOrMinusOne(i);
        if (i2 != -1) {
            View findAndroidView = SemanticsUtils_androidKt.semanticsIdToView(androidComposeView.getAndroidViewsHandler$ui(), i2);
            if (findAndroidView != null) {
                accessibilityNodeInfo.setTraversalBefore(findAndroidView);
            } else {
                accessibilityNodeInfo.setTraversalBefore(androidComposeView2, i2);
            }
            androidComposeView.addExtraDataToAccessibilityNodeInfoHelper(i, accessibilityNodeInfo, semanticsState.extraDataTestTraversalBeforeVal);
        }
        // Same lookup for the traversal-after target.
        int i4 = semanticsState.idToAfterMap.getOrMinusOne(i);
        if (i4 != -1) {
            View findAndroidView2 = SemanticsUtils_androidKt.semanticsIdToView(androidComposeView.getAndroidViewsHandler$ui(), i4);
            if (findAndroidView2 != null) {
                accessibilityNodeInfo.setTraversalAfter(findAndroidView2);
            } else {
                accessibilityNodeInfo.setTraversalAfter(androidComposeView2, i4);
            }
            androidComposeView.addExtraDataToAccessibilityNodeInfoHelper(i, accessibilityNodeInfo, semanticsState.extraDataTestTraversalAfterVal);
        }
    }
}
