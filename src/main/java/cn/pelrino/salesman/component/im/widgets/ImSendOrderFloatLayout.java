/*
 * Shows an order card's id, time, total cost and store name in an inflated floating panel, and
 * hands this panel to the click listeners of its close icon and send text. The constructor
 * inflates the layout first, so every later findCachedView lookup can reach the children. setInfo
 * stores the card and fills the four value texts only when the card is non-null.
 */
package cn.pelrino.salesman.component.im.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat.model.OrderCardInfo;

import app.main.module.feature.im.widget.ConfirmClickListener;
import app.main.module.feature.im.widget.ResetClickListener;

import cn.pelrino.salesman.R;

import java.util.HashMap;

public final class ImSendOrderFloatLayout extends LinearLayout {

    /**
     * Maps a view id, boxed as Integer, to the child that findViewById returned for it; it is
     * created on the first lookup.
     */
    public HashMap viewCache;
    public OrderCardInfo orderInfo;

    public final void setInfo(OrderCardInfo info) {
        orderInfo = info;
        // A null card is still stored in orderInfo, but the texts keep whatever they showed
        // before.
        if (info != null) {
            TextView orderIdView = (TextView)findCachedView(R.id.im_dialog_send_order_tv_order_id_value);
            orderIdView.setText(String.valueOf(info.orderId));
            TextView orderTimeView = (TextView)findCachedView(R.id.im_dialog_send_order_tv_order_time_value);
            orderTimeView.setText(info.orderTime);
            TextView totalCostView = (TextView)findCachedView(R.id.im_dialog_send_order_tv_order_money_value);
            StringBuilder sb = new StringBuilder();
            Context ctxAmount = getContext();
            // The money text is the symbol_rmb string resource followed directly by totalCost with
            // no space, so a totalCost of 12.5 shows that symbol then "12.5".
            sb = sb.append(ctxAmount.getResources().getString(R.string.symbol_rmb));
            sb.append(info.totalCost);
            totalCostView.setText(sb.toString());
            TextView storeNameView = (TextView)findCachedView(R.id.im_dialog_send_order_tv_order_store_name_value);
            storeNameView.setText(info.storeName);
        }
    }

    // 按 id 缓存已查找到的子 View
    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View)viewCache.get(Integer.valueOf(i));
        // A null result is stored too, so the get above returns null again and an id that is not
        // found is looked up anew on every call.
        if (view == null) {
            view = findViewById(i);
            viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public ImSendOrderFloatLayout(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);

        // Inflating with this as the root adds the children to this layout, so the lookups below
        // can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_im_send_order_float, this);

        // ---- 按钮点击回调 ----
        ((ImageView)findCachedView(R.id.im_dialog_send_order_iv_close))
                .setOnClickListener(new ConfirmClickListener(this));
        ((TextView)findCachedView(R.id.im_dialog_send_order_tv_order_send))
                .setOnClickListener(new ResetClickListener(this));
    }
}
