package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import unnamed.SearchView;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchView searchView;

    public SearchTextWatcher(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void afterTextChanged(Editable text) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        SearchView searchView = this.searchView;

        searchView.mUserQuery = searchView.mSearchSrcTextView.getText();
        boolean isEmpty = TextUtils.isEmpty(searchView.mUserQuery);
        searchView.updateSubmitButton(!isEmpty);
        int visibility = View.GONE;
        // The voice button is shown, and the go button hidden, only when the voice button is enabled,
        // the view is not iconified and the query is empty.
        if (searchView.mVoiceButtonEnabled && !searchView.mIconified && isEmpty) {
            searchView.mGoButton.setVisibility(View.GONE);
            visibility = View.VISIBLE;
        }
        searchView.mVoiceButton.setVisibility(visibility);
        searchView.updateCloseButton();
        searchView.updateSubmitArea();
        // The result is discarded.
        text.toString();
    }
}
