package unnamed;

import android.graphics.Rect;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillManager;

public final class AutofillViewHelper extends AbstractAutofillHelper implements FocusListener {
    public final FlowCollectorAdapter manager;
    public final ViewHost host;
    public final ComposeViewRef view;
    public final FlowHolder flow;
    public final String tag;
    public boolean initialized;
    public final Rect visibleBounds = new Rect();
    public final AutofillId autofillId;
    public final PendingRequests pending;

    public AutofillViewHelper(FlowCollectorAdapter flowCollectorAdapter, ViewHost viewHost, ComposeViewRef androidComposeView, FlowHolder flowHolder, String str) {
        this.manager = flowCollectorAdapter;
        this.host = viewHost;
        this.view = androidComposeView;
        this.flow = flowHolder;
        this.tag = str;
        androidComposeView.setImportantForAutofill(1);
        AutofillId autofillId = androidComposeView.getAutofillId();
        if (autofillId == null) {
            throw Errors.create("Required value was null.");
        }
        this.autofillId = autofillId;
        this.pending = new PendingRequests();
    }

    @Override // unnamed.FocusListener
    public final void onFocusChanged(FocusNode focusNode, FocusNode focusNode2) {
        if (focusNode != null) {
            SemanticsInfoRef coordinator = FocusNodes.semanticsInfo(focusNode);
            if (coordinator != null) {
                FocusProperties properties = coordinator.getProperties();
                if (properties != null) {
                    FocusSet focusSet = properties.flags;
                    if (focusSet.contains(FocusFlag.FOCUSED) || focusSet.contains(FocusFlag.ACTIVE)) {
                        ((AutofillManager) this.manager.manager).notifyViewExited(this.view, coordinator.id);
                    }
                }
            }
        }
        if (focusNode2 != null) {
            SemanticsInfoRef coordinator2 = FocusNodes.semanticsInfo(focusNode2);
            if (coordinator2 != null) {
                FocusProperties properties2 = coordinator2.getProperties();
                if (properties2 == null) {
                    return;
                }
                FocusSet focusSet2 = properties2.flags;
                if (focusSet2.contains(FocusFlag.FOCUSED) || focusSet2.contains(FocusFlag.ACTIVE)) {
                    this.flow.holder.schedule(coordinator2.id, new AutofillRunnable(this, coordinator2.id));
                }
            }
        }
    }
}
