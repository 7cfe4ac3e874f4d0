// Stand-in of the customer-service SDK's field menu adapter (not served on Maven Central): a row per
// option, made by the delegate's holders. A field of type 5 (several choices) marks the options in
// the selected set; one of type 4 marks the option equal to its value.
package com.qiyukf.unicorn.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.qiyukf.uikit.common.adapter.BaseViewHolder;
import com.qiyukf.uikit.common.adapter.ViewHolderDelegate;

import java.util.List;
import java.util.Set;

public class FieldMenuAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> items;
    private final ViewHolderDelegate delegate;
    private final int type;
    private final String value;
    private final Set<String> selected;

    public FieldMenuAdapter(Context context, List<String> items, ViewHolderDelegate delegate, int type, String value,
                            Set<String> selected) {
        this.context = context;
        this.items = items;
        this.delegate = delegate;
        this.type = type;
        this.value = value;
        this.selected = selected;
    }

    public boolean isSelected(int position) {
        String item = items.get(position);
        return type == 5 ? selected != null && selected.contains(item) : item.equals(value);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        View view = convertView;
        if (view == null || !(view.getTag() instanceof BaseViewHolder)) {
            holder = delegate.newHolder();
            view = holder.getView(context, parent, this);
        } else {
            holder = (BaseViewHolder) view.getTag();
        }
        holder.setPosition(position);
        holder.refresh(items.get(position));
        return view;
    }
}
