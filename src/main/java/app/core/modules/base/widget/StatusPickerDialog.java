/*
 * Builds a bottom sheet in code, with no layout file: a centred title above a list of status
 * names. setItems fills two lists kept in step, the items and the adapter's names, so a tapped
 * row's position picks the matching item. The tap calls the select listener when one is set and
 * then dismisses.
 */
package app.core.modules.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.core.modules.base.model.BusinessValidityItem;
import app.util2.Utils;

/**
 * A bottom dialog that picks one status of a list: a tap on a status tells the select listener
 * and closes the dialog.
 */
public class StatusPickerDialog extends Dialog {

    public interface OnSelectListener {
        void onSelect(BusinessValidityItem item);
    }

    public final TextView titleView;
    public final ArrayAdapter<String> adapter;
    /**
     * Kept parallel to the adapter's strings: index i here is row i of the list, which onItemClick
     * relies on.
     */
    public final List<BusinessValidityItem> items = new ArrayList<>();
    public OnSelectListener onSelectListener;

    public StatusPickerDialog(Context context) {
        super(context);
        // A window feature must be requested before setContentView, so this call has to stay ahead
        // of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        // 14 dp is converted to pixels once and used on all four sides of the title.
        int padding = Utils.dpToPx(context, 14);
        titleView.setPadding(padding, padding, padding, padding);
        root.addView(titleView);
        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onSelectListener != null) {
                    onSelectListener.onSelect(items.get(position));
                }
                // The dialog closes on any tap, even when no listener is set.
                dismiss();
            }
        });
        root.addView(listView);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The sheet is full width and only as tall as its content, anchored to the bottom of
            // the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setItems(List<BusinessValidityItem> list) {
        items.clear();
        // The entries are copied into items, so later changes to the caller's list don't reach the
        // dialog; an empty list leaves no rows.
        items.addAll(list);
        adapter.clear();
        for (BusinessValidityItem item : list) {
            adapter.add(item.name);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }
}
