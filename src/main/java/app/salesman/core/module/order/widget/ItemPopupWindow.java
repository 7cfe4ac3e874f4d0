/*
 * Builds a popup whose content is a horizontal strip of white, centered text views, one per list
 * element, on a translucent black background. The popup wraps its content and is focusable and
 * outside-touchable, so a touch outside it closes it. Each item's click handler closes the popup
 * and then, if onItemListener is set, passes on the item's index and element. The listener field
 * is read at click time, so it can be assigned after construction.
 */
package app.salesman.core.module.order.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A small popup with a row of items (each shown as its text); a tap on one closes the popup and
 * goes to onItemListener.
 */
public class ItemPopupWindow extends PopupWindow {

    public final Context context;
    public final LinearLayout contentView;
    public OnItemListener onItemListener;

    public ItemPopupWindow(Context context, List list) {
        super(context);
        this.context = context;
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.HORIZONTAL);
        contentView.setBackgroundColor(Color.parseColor("#cc000000"));
        // 8 dp in pixels, truncated by the cast: a density of 2.0 gives 16 px and 1.5 gives 12 px.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            // The lambda needs an effectively final copy of the loop index.
            int position = i;
            TextView itemView = new TextView(context);
            // String.valueOf shows the element's toString(), or "null" for a null element.
            itemView.setText(String.valueOf(item));
            itemView.setTextColor(Color.WHITE);
            itemView.setGravity(Gravity.CENTER);
            itemView.setPadding(padding, padding, padding, padding);
            itemView.setOnClickListener(v -> {
                // The popup closes even when no listener is set.
                dismiss();
                if (onItemListener != null) {
                    onItemListener.onItemClick(position, item);
                }
            });
            contentView.addView(itemView);
        }
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup gets a non-null transparent background alongside the outside-touch and focus
        // settings, so outside touches and Back can close it without drawing any frame.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public interface OnItemListener {
        void onItemClick(int position, Object item);
    }
}
