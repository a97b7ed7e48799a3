/*
 * Fills the accessibility node info for an Android view embedded in a Compose layout node, working
 * on top of the default delegate's output. It hides the view from users while the Compose
 * accessibility delegate is enabled. It then finds the layout node's nearest ancestor with
 * semantics and uses that as the virtual parent under rootView. Last, it copies any
 * traversal-before and traversal-after ordering that the Compose delegate holds for this node's
 * semantics id.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import androidx.compose.ui.platform.SemanticsUtils_androidKt;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

/** The accessibility delegate that AndroidComposeView.addAndroidView sets on an embedded view. */
public final class LayoutNodeAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final ComposeViewRef rootView;
    public final ComposeViewRef view;
    public final LayoutNodeRef node;

    public LayoutNodeAccessibilityDelegate(ComposeViewRef view, LayoutNodeRef node, ComposeViewRef rootView) {
        this.view = view;
        this.node = node;
        this.rootView = rootView;
    }

    /**
     * The default delegate (super) fills the info first, so the values set below take precedence over
     * anything it set.
     */
    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat wrapped) {
        AccessibilityNodeInfo info = wrapped.unwrap();
        super.onInitializeAccessibilityNodeInfo(host, wrapped);
        ComposeViewRef view = this.view;
        ComposeAccessibilityDelegate accessibilityDelegate = view.composeAccessibilityDelegate;
        if (accessibilityDelegate.isEnabled()) {
            info.setVisibleToUser(false);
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
        // Having no semantic ancestor and having the semantics root as parent both map to
        // HOST_VIEW_ID. That id is stored in wrapped.mParentVirtualDescendantId and set as the parent
        // under rootView.
        Integer semanticsParentId = parent != null ? Integer.valueOf(parent.semanticsId) : null;
        if (semanticsParentId != null && semanticsParentId.intValue() == view.getSemanticsOwner().getUnmergedRootSemanticsNode().id) {
            semanticsParentId = AccessibilityNodeProviderCompat.HOST_VIEW_ID;
        }
        int parentId = semanticsParentId != null ? semanticsParentId.intValue() : AccessibilityNodeProviderCompat.HOST_VIEW_ID;
        wrapped.mParentVirtualDescendantId = parentId;
        ComposeViewRef rootView = this.rootView;
        info.setParent(rootView, parentId);
        LayoutNodeRef layoutNode = this.node;
        int semanticsId = layoutNode.semanticsId;
        // getOrMinusOne gives -1 when the node has no traversal-before entry, so -1 means no
        // ordering is applied.
        int beforeId = accessibilityDelegate.idToBeforeMap.getOrMinusOne(semanticsId);
        if (beforeId != -1) {
            // If the target id belongs to another embedded Android view, the ordering points at
            // that view. Otherwise it points at virtual node beforeId under rootView.
            View beforeView = SemanticsUtils_androidKt.semanticsIdToView(view.getAndroidViewsHandler$ui(), beforeId);
            if (beforeView != null) {
                info.setTraversalBefore(beforeView);
            } else {
                info.setTraversalBefore(rootView, beforeId);
            }
            // The extra data is stored under this node's own semanticsId, using the delegate's
            // traversal-before key.
            view.addExtraDataToAccessibilityNodeInfoHelper(semanticsId, info, accessibilityDelegate.extraDataTestTraversalBeforeVal);
        }
        // This mirrors the traversal-before step, using idToAfterMap and the traversal-after
        // extra-data key.
        int afterId = accessibilityDelegate.idToAfterMap.getOrMinusOne(semanticsId);
        if (afterId != -1) {
            View afterView = SemanticsUtils_androidKt.semanticsIdToView(view.getAndroidViewsHandler$ui(), afterId);
            if (afterView != null) {
                info.setTraversalAfter(afterView);
            } else {
                info.setTraversalAfter(rootView, afterId);
            }
            view.addExtraDataToAccessibilityNodeInfoHelper(semanticsId, info, accessibilityDelegate.extraDataTestTraversalAfterVal);
        }
    }
}
