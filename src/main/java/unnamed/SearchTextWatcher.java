package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import unnamed.SearchView;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchView searchView;

    public SearchTextWatcher(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        SearchView searchView = this.searchView;

        searchView.H0 = searchView.b0.getText();
        boolean isEmpty = TextUtils.isEmpty(searchView.H0);
        searchView.p(!isEmpty);
        int visibility = 8;
        // i0 is shown, and g0 hidden, only when G0 is set, z0 is not set and the query is empty.
        if (searchView.G0 && !searchView.z0 && isEmpty) {
            searchView.g0.setVisibility(8);
            visibility = 0;
        }
        searchView.i0.setVisibility(visibility);
        searchView.l();
        searchView.o();
        // The result is discarded.
        charSequence.toString();
    }
}
