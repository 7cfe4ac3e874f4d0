/*
 * A full-width popup holding a white ListView whose rows come from an ArrayAdapter of status
 * models. The adapter starts empty and is filled by callers, and each status's isSelected flag is
 * changed in place when a row is tapped. The popup is focusable and outside-touchable, with a
 * translucent dark background. Its own dismiss listener forwards to the public dismissListener
 * field, so callers react to closing through that field.
 */
package app.salesman.core.module.platformin.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import app.salesman.core.module.platformin.model.PlatformInListModel;

/**
 * The appeal list's status filter, dropped down under its bar: the statuses, the chosen one
 * marked. A tap on a status chooses it (and unchooses the others); a tap on the chosen one
 * unchooses it (all statuses). The select listener is told the tapped status.
 */
public class PlatformInStatusPopup extends PopupWindow {

    public interface OnStatusSelectListener {
        void onSelect(PlatformInListModel item);
    }

    /**
     * Public so callers add the statuses. The popup edits the items' isSelected flags directly,
     * and the caller's objects see those changes.
     */
    public final ArrayAdapter<PlatformInListModel> adapter;
    /**
     * Read at tap time, so it may be set after construction; when it is null, a tap only changes
     * the marks.
     */
    public OnStatusSelectListener selectListener;
    public PopupWindow.OnDismissListener dismissListener;

    public PlatformInStatusPopup(Context context) {
        super(context);
        final ListView listView = new ListView(context);
        listView.setBackgroundColor(0xFFFFFFFF);
        // simple_list_item_1's root is a single TextView, which is why the cast in getView holds.
        adapter = new ArrayAdapter<PlatformInListModel>(context, android.R.layout.simple_list_item_1, new ArrayList<>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base view shows the item's toString(); its text is then replaced with
                // statusName.
                TextView view = (TextView) super.getView(position, convertView, parent);
                PlatformInListModel item = getItem(position);
                view.setText(item.statusName);
                // Green for the chosen status and dark grey for the rest.
                view.setTextColor(item.isSelected ? 0xFF00B377 : 0xFF333333);
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PlatformInListModel item = adapter.getItem(position);
                // The new state is taken before the loop clears every flag. With A chosen and B
                // tapped, select is true and only B ends up chosen; tapping A again gives select
                // false, and nothing is chosen.
                boolean select = !item.isSelected;
                for (int i = 0; i < adapter.getCount(); i++) {
                    adapter.getItem(i).isSelected = false;
                }
                item.isSelected = select;
                // Redraws the rows so the new colors show.
                adapter.notifyDataSetChanged();
                if (selectListener != null) {
                    // Called in both cases, so the listener must read item.isSelected to tell a
                    // choice from a cleared filter.
                    selectListener.onSelect(item);
                }
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        // This forwarder is installed on the popup itself; calling setOnDismissListener on the
        // popup would replace it and stop dismissListener from being called.
        super.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }
}
