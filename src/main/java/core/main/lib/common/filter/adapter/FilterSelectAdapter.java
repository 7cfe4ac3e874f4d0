/*
 * Lists filter options as checkable rows. Each row's text and check mark come from its option on
 * every bind.
 */
package core.main.lib.common.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import app.base.model.OptionItem;

/**
 * The options of a filter's choice screen, each checked while its isSelected flag is set.
 */
public class FilterSelectAdapter extends ArrayAdapter<OptionItem> {

    public FilterSelectAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_checked);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The platform's checked-row layout is a lone CheckedTextView, so the cast holds. The text
        // that super sets is replaced by the display name.
        CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
        OptionItem item = getItem(position);
        view.setText(item.optionDisplayName);
        view.setChecked(item.isSelected);
        return view;
    }
}
