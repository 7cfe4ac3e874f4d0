/*
 * After every edit, hides the SearchViewBar's clear button when the text is empty and shows it
 * otherwise. It then starts an automatic search.
 */
package app.location.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.pelrino.salesman.base.widgets.SearchViewBar;

public class SearchTextWatcher implements TextWatcher {

    public final SearchViewBar searchBar;

    public SearchTextWatcher(SearchViewBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            searchBar.clearButton.setVisibility(View.GONE);
        } else {
            searchBar.clearButton.setVisibility(View.VISIBLE);
        }
        // When an auto-search listener is set, it is called with searchButton as the view, as if
        // that button had been clicked.
        if (searchBar.getOnAutoSearchListener() != null) {
            searchBar.onAutoSearchListener.onClick(searchBar.searchButton);
        }
    }
}
