// Stand-in of the customer-service SDK's list row holder (not served on Maven Central): a row's
// view made from getResId(), looked up once in inflate(), filled by refresh(item); position is the
// row's position.
package com.qiyukf.uikit.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class BaseViewHolder {
    protected View view;
    protected Context context;
    protected int position;
    private BaseAdapter adapter;

    public abstract int getResId();

    public abstract void inflate();

    public abstract void refresh(Object item);

    /** Makes the row's view under parent for the adapter, then looks its views up. */
    public View getView(Context context, ViewGroup parent, BaseAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
        view = LayoutInflater.from(context).inflate(getResId(), parent, false);
        view.setTag(this);
        inflate();
        return view;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) view.findViewById(id);
    }
}
