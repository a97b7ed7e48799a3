package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class LayoutNodeAccessibilityDelegate extends v0 {
    public final f7 rootView;
    public final f7 view;
    public final qy0 node;

    public LayoutNodeAccessibilityDelegate(f7 androidComposeView, qy0 layoutNode, f7 androidComposeView2) {
        this.view = androidComposeView;
        this.node = layoutNode;
        this.rootView = androidComposeView2;
    }

    /**
     * J fills the info first, so the values set below take precedence over anything it set.
     */
    @Override
    public final void b(View host, k1 wrapped) {
        AccessibilityNodeInfo accessibilityNodeInfo = wrapped.a;
        J.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo);
        f7 androidComposeView = this.view;
        m7 semanticsState = androidComposeView.k0;
        if (semanticsState.o()) {
            accessibilityNodeInfo.setVisibleToUser(false);
        }
        // Walk up to the nearest ancestor that carries semantics.
        qy0 parent = this.node.u();
        while (true) {
            if (parent == null) {
                parent = null;
                break;
            } else if (parent.p0.d(8)) {
                break;
            } else {
                parent = parent.u();
            }
        }
        // Having no semantic ancestor and having the semantics root as parent both map to -1. That
        // id is stored in wrapped.b and set as the parent under rootView.
        Integer valueOf = parent != null ? Integer.valueOf(parent.K) : null;
        if (valueOf != null && valueOf.intValue() == androidComposeView.getSemanticsOwner().a().g) {
            valueOf = -1;
        }
        int intValue = valueOf != null ? valueOf.intValue() : -1;
        wrapped.b = intValue;
        f7 androidComposeView2 = this.rootView;
        accessibilityNodeInfo.setParent(androidComposeView2, intValue);
        qy0 layoutNode = this.node;
        int i = layoutNode.K;
        // -1 means there is no traversal-before target. An embedded Android view for that id is
        // linked directly; otherwise the id is used as a virtual child of rootView.
        int i2 = semanticsState.l0.d(i);
        if (i2 != -1) {
            qc findAndroidView = bk1.r(androidComposeView.getAndroidViewsHandler$ui(), i2);
            if (findAndroidView != null) {
                accessibilityNodeInfo.setTraversalBefore(findAndroidView);
            } else {
                accessibilityNodeInfo.setTraversalBefore(androidComposeView2, i2);
            }
            androidComposeView.d(i, accessibilityNodeInfo, semanticsState.n0);
        }
        // Same lookup for the traversal-after target.
        int i4 = semanticsState.m0.d(i);
        if (i4 != -1) {
            qc findAndroidView2 = bk1.r(androidComposeView.getAndroidViewsHandler$ui(), i4);
            if (findAndroidView2 != null) {
                accessibilityNodeInfo.setTraversalAfter(findAndroidView2);
            } else {
                accessibilityNodeInfo.setTraversalAfter(androidComposeView2, i4);
            }
            androidComposeView.d(i, accessibilityNodeInfo, semanticsState.o0);
        }
    }
}
