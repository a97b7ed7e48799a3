package unnamed;

import android.graphics.Rect;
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
        androidComposeView.setImportantForAutofill(1);
        AutofillId autofillId = androidComposeView.getAutofillId();
        if (autofillId == null) {
            throw new IllegalStateException("Required value was null.");
        }
        this.autofillId = autofillId;
        this.currentlyDisplayedIds = new MutableIntSet();
    }

    @Override // unnamed.FocusListener
    public final void onFocusChanged(FocusNode focusNode, FocusNode focusNode2) {
        if (focusNode != null) {
            SemanticsInfoRef info = FocusNodes.requireSemanticsInfo(focusNode);
            if (info != null) {
                SemanticsConfigRef config = info.getSemanticsConfiguration();
                if (config != null) {
                    PropertyMap props = config.props;
                    if (props.contains(SemanticsKeys.ON_AUTOFILL_TEXT) || props.contains(SemanticsKeys.ON_FILL_DATA)) {
                        ((AutofillManager) this.manager.manager).notifyViewExited(this.view, info.semanticsId);
                    }
                }
            }
        }
        if (focusNode2 != null) {
            SemanticsInfoRef info2 = FocusNodes.requireSemanticsInfo(focusNode2);
            if (info2 != null) {
                SemanticsConfigRef config2 = info2.getSemanticsConfiguration();
                if (config2 == null) {
                    return;
                }
                PropertyMap props2 = config2.props;
                if (props2.contains(SemanticsKeys.ON_AUTOFILL_TEXT) || props2.contains(SemanticsKeys.ON_FILL_DATA)) {
                    this.rectManager.rects.withRect(info2.semanticsId, new AutofillRunnable(this, info2.semanticsId));
                }
            }
        }
    }
}
