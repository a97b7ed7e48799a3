/*
 * Reports focus moves between Compose semantics nodes to the platform AutofillManager. A node
 * counts as autofillable only when its semantics configuration holds ON_AUTOFILL_TEXT or
 * ON_FILL_DATA. Leaving such a node notifies the manager at once with the node's semantics id.
 * Entering one hands an AutofillRunnable, built with that id, to the rect manager's withRect.
 * Construction marks the host view important for autofill and captures its AutofillId.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillManager;
import androidx.collection.MutableIntSet;

public final class AutofillViewHelper extends AbstractAutofillHelper implements FocusListener {
    public final PlatformAutofillManagerRef manager;
    public final SemanticsOwnerRef semanticsOwner;
    public final ComposeViewRef view;
    public final RectManagerRef rectManager;
    public final String packageName;
    public boolean initialized;
    public final Rect visibleBounds = new Rect();
    public final AutofillId autofillId;
    public final MutableIntSet currentlyDisplayedIds;

    public AutofillViewHelper(PlatformAutofillManagerRef platformAutofillManager, SemanticsOwnerRef semanticsOwner, ComposeViewRef androidComposeView, RectManagerRef rectManager, String packageName) {
        this.manager = platformAutofillManager;
        this.semanticsOwner = semanticsOwner;
        this.view = androidComposeView;
        this.rectManager = rectManager;
        this.packageName = packageName;
        // The view is marked important for autofill before its AutofillId is read.
        androidComposeView.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
        AutofillId autofillId = androidComposeView.getAutofillId();
        // Construction fails with IllegalStateException when the view has no AutofillId, so
        // autofillId is never null afterwards.
        if (autofillId == null) {
            throw new IllegalStateException("Required value was null.");
        }
        this.autofillId = autofillId;
        this.currentlyDisplayedIds = new MutableIntSet();
    }

    @Override // unnamed.FocusListener
    public final void onFocusChanged(FocusNode previous, FocusNode current) {
        // previous and current are handled independently; either may be null, for example on the
        // first focus or when focus is cleared.
        if (previous != null) {
            SemanticsInfoRef previousInfo = FocusNodes.requireSemanticsInfo(previous);
            if (previousInfo != null) {
                SemanticsConfigRef previousConfig = previousInfo.getSemanticsConfiguration();
                if (previousConfig != null) {
                    PropertyMap previousProps = previousConfig.props;
                    if (previousProps.contains(SemanticsKeys.ON_AUTOFILL_TEXT) || previousProps.contains(SemanticsKeys.ON_FILL_DATA)) {
                        ((AutofillManager) this.manager.manager).notifyViewExited(this.view, previousInfo.semanticsId);
                    }
                }
            }
        }
        if (current != null) {
            SemanticsInfoRef currentInfo = FocusNodes.requireSemanticsInfo(current);
            if (currentInfo != null) {
                SemanticsConfigRef currentConfig = currentInfo.getSemanticsConfiguration();
                // Returning early is harmless here, because any exit notification for previous has
                // already been sent.
                if (currentConfig == null) {
                    return;
                }
                PropertyMap currentProps = currentConfig.props;
                if (currentProps.contains(SemanticsKeys.ON_AUTOFILL_TEXT) || currentProps.contains(SemanticsKeys.ON_FILL_DATA)) {
                    // The semantics id is captured in the runnable so the later callback knows
                    // which node gained focus.
                    this.rectManager.rects.withRect(currentInfo.semanticsId, new AutofillRunnable(this, currentInfo.semanticsId));
                }
            }
        }
    }
}
