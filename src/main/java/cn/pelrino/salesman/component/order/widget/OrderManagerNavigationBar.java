/*
 * A search bar built from an inflated layout, with a back button, a search field, a search button
 * and a clear button. Back finishes the hosting activity and clear empties the field. Search
 * rejects an empty query with a toast; otherwise it clears focus, hides the keyboard and hands the
 * query to the registered listener. Text changes and editor actions are delegated to
 * SearchTextWatcher and SearchEditorActionListener, which receive this bar.
 */
package cn.pelrino.salesman.component.order.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.common.util.ToastUtil;
import app.sales.client.component.order.activity.OrderSearchActionListener;
import app.sales.client.component.order.widget.SearchEditorActionListener;
import app.sales.client.component.order.widget.SearchTextWatcher;

import cn.pelrino.salesman.R;

public class OrderManagerNavigationBar extends LinearLayout {
    public EditText searchEditText;
    public OnActionListener listener;
    public ImageView backButton;
    public ImageView searchButton;
    public ImageView clearButton;

    public OrderManagerNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.order_list_navigation_bar_layout, this);

        //let's get the views
        backButton = findViewById(R.id.img_back);
        searchEditText = findViewById(R.id.edittext_search);
        searchButton = findViewById(R.id.imageview_search);
        clearButton = (ImageView)findViewById(R.id.imageview_clear);
        // The view's context must be an Activity, or this cast throws ClassCastException when back
        // is tapped.
        backButton.setOnClickListener(view -> ((Activity)getContext()).finish());
        searchButton.setOnClickListener(view -> {
            String key = searchEditText.getText().toString();
            if (key.isEmpty()) {
                ToastUtil.show("请输入搜索关键字");
                return;
            }
            searchEditText.clearFocus();
            hideKeyboard();
            // The listener is typed as the empty OnActionListener but cast here, so whatever is
            // registered must also implement OrderSearchActionListener. Without a listener the
            // search only hides the keyboard.
            if (listener != null)
                ((OrderSearchActionListener) listener).onSearch(key);
        });
        clearButton.setOnClickListener(view -> searchEditText.setText(""));

        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    public void hideKeyboard () {
        InputMethodManager illMinputMethodManager = (InputMethodManager)
                getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The flag value 2 is InputMethodManager.HIDE_NOT_ALWAYS.
        illMinputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 2);
    }

    /**
     * Declares no methods; it serves only as the stored listener type, and the search handler
     * casts it before use.
     */
    public interface OnActionListener {
    }

    public void setOnActionListener (OnActionListener listener) {
        this.listener = listener;
    }
}
