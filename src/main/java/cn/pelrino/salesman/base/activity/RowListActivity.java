package cn.pelrino.salesman.base.activity;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.common.util.ToastUtil;
import app.ui.base.BaseActivity;
import app.util.AppUtils;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * A screen of a white title bar over a plain list of text rows that one request fills: the small
 * list screens (after-sale applications, shopping cart, order history, expired certificates,
 * store basic info, store dynamics) share this body.
 */
public abstract class RowListActivity extends BaseActivity {
    public YSBNavigationBar navBar;
    public LinearLayout listLayout;

    /** Sets the layout, finds its title bar and row list, and gives the bar the white style. */
    protected void setRowListContent(int layoutId, int navId, int listId) {
        setContentView(layoutId);
        navBar = findViewById(navId);
        listLayout = findViewById(listId);
        navBar.setStyle(YSBNavigationBar.STYLE_WHITE);
    }

    protected TextView addRow(String text) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setTextSize(15);
        row.setBackgroundColor(0xFFFFFFFF);
        int padding = AppUtils.dpToPx(this, 14);
        row.setPadding(padding, padding, padding, padding);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = 1;
        listLayout.addView(row, params);
        return row;
    }

    /**
     * The request's answer: hides the loading view, clears the list and hands the answer to
     * onRows; a failure or error is shown as a toast.
     */
    protected abstract class RowsCallback<T> implements RequestCallback<T> {
        @Override
        public boolean onResponse(ApiResponse<T> response) {
            return true;
        }

        @Override
        public void onSuccess(String url, T data, List<T> list, String message, String code) {
            hideLoading();
            listLayout.removeAllViews();
            onRows(data, list);
        }

        /** Adds the rows of the answer to the emptied list. */
        protected abstract void onRows(T data, List<T> list);

        @Override
        public void onFailure(String url, String message, String code) {
            hideLoading();
            ToastUtil.show(message);
        }

        @Override
        public void onError(String message) {
            hideLoading();
            ToastUtil.show(message);
        }
    }
}
