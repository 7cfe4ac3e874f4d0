/*
 * A full-width popup whose content is a white vertical column of text lines, one per
 * SelectableItem. setItems removes every line and builds them again, so the caller must call it
 * again after changing a selection for the colours to follow. Each line's click reads
 * itemSelectedListener when the tap happens, so a listener set after setItems still hears the tap.
 * The popup never changes a selection or dismisses itself.
 */
package app.core.main.component.common.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.widget.select.SelectableItem;

import java.util.List;

/**
 * A drop-down of sort options, one line each, the selected one in the theme colour; a tap on a
 * line goes to the item listener (which marks and dismisses as it likes).
 */
public class SortPopupWindow extends PopupWindow {

    /** Hears the tapped option. */
    public interface OnItemSelectedListener {
        void onItemSelected(SelectableItem item);
    }

    private final Context context;
    private final LinearLayout container;
    private OnItemSelectedListener itemSelectedListener;

    public SortPopupWindow(Context context) {
        super(context);
        this.context = context;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        setContentView(container);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets a tap outside the popup, or the back key,
        // close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x66000000));
    }

    public void setItems(List<SelectableItem> items) {
        container.removeAllViews();
        // 12 dp in pixels; at density 3.0 this is 36 px on each side.
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        for (SelectableItem item : items) {
            TextView line = new TextView(context);
            line.setText(item.name);
            line.setPadding(padding, padding, padding, padding);
            // The colour is fixed when the line is built: blue 0xFF0080FE when selected, grey
            // 0xFF333333 otherwise.
            line.setTextColor(item.isSelected ? 0xFF0080FE : 0xFF333333);
            line.setOnClickListener(v -> {
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(item);
                }
            });
            container.addView(line);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }
}
