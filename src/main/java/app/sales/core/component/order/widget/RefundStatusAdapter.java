/*
 * Shows the refund process statuses as a full-width popup list that closes when the user touches
 * outside it. Each row shows a status's name, in one color for the selected status and another for
 * the rest. A tap passes that row's RefundStatusCount to statusClickListener, if one is set.
 */
package app.sales.core.component.order.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.sales.core.component.order.model.RefundStatusResult;

import cn.pelrino.salesman.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The refund list's status popup: a list of the refund process statuses (listAdapter, filled from
 * dataList), the chosen one highlighted; a tap hands the status to statusClickListener.
 */
public class RefundStatusAdapter extends PopupWindow {

    public final List<RefundStatusResult.RefundStatusCount> dataList = new ArrayList<>();
    public final ArrayAdapter<RefundStatusResult.RefundStatusCount> listAdapter;
    /**
     * Optional; taps are ignored while it is null, and it can be set or replaced at any time
     * because the click handler reads it on each tap.
     */
    public OnStatusClickListener statusClickListener;

    public interface OnStatusClickListener {
        void onStatusClick(RefundStatusResult.RefundStatusCount status);
    }

    public RefundStatusAdapter(Context context) {
        super(context);
        listAdapter = new ArrayAdapter<RefundStatusResult.RefundStatusCount>(context, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The root of android.R.layout.simple_list_item_1 is a TextView, so the cast
                // holds. The text the base class sets from toString() is replaced on the next
                // lines by the status name.
                TextView view = (TextView) super.getView(position, convertView, parent);
                RefundStatusResult.RefundStatusCount item = getItem(position);
                view.setText(item.refundProcessStatusStr);
                // The color is worked out again on every bind, so flipping isSelected and calling
                // notifyDataSetChanged() recolors the rows.
                view.setTextColor(context.getColor(item.isSelected ? R.color.support_text_color : R.color.deep_text_color));
                return view;
            }
        };
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (statusClickListener != null) {
                // The item is read from listAdapter at the tapped position, so it is the row as
                // currently shown.
                statusClickListener.onStatusClick(listAdapter.getItem(position));
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background drawable, together with outside-touchable, lets a touch
        // outside the popup close it; focusable lets the popup take key events such as back.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }
}
