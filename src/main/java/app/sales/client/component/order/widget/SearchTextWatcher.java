/*
 * Drives the search bar's clear button from its field's edits; only afterTextChanged acts, reading
 * the whole text, so the two earlier hooks stay empty.
 */
package app.sales.client.component.order.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.pelrino.salesman.component.order.widget.OrderManagerNavigationBar;

/**
 * Shows the order search bar's clear button only while the field holds text.
 */
public class SearchTextWatcher implements TextWatcher {

    public final OrderManagerNavigationBar bar;

    public SearchTextWatcher(OrderManagerNavigationBar bar) {
        this.bar = bar;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // GONE rather than INVISIBLE frees the button's space; a null or zero-length text hides
        // it, and one character shows it.
        bar.clearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}
