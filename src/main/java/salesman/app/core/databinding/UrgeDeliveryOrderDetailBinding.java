/*
 * Holds the views of the urged-order detail layout, found by id once so callers such as the detail
 * callback write to fields instead of looking views up. inflate builds the layout with no parent
 * and passes it to bind. bind casts the root to LinearLayout and gets each of the four text views
 * through required, which throws if a view is absent.
 */
package salesman.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrino.salesman.R;

/**
 * The views of one urged order (layout urge_delivery_order_detail): its number, store, order time
 * and amount.
 */
public final class UrgeDeliveryOrderDetailBinding {

    public final LinearLayout rootView;
    public final TextView tvUrgeDeliveryDetailOrderSn;
    public final TextView tvUrgeDeliveryDetailStoreName;
    public final TextView tvUrgeDeliveryDetailOrderTime;
    public final TextView tvUrgeDeliveryDetailOrderCash;

    /**
     * Private: instances come only from bind, so every field holds a view that was found.
     */
    private UrgeDeliveryOrderDetailBinding(LinearLayout rootView, TextView orderSn, TextView storeName,
                                           TextView orderTime, TextView orderCash) {
        this.rootView = rootView;
        this.tvUrgeDeliveryDetailOrderSn = orderSn;
        this.tvUrgeDeliveryDetailStoreName = storeName;
        this.tvUrgeDeliveryDetailOrderTime = orderTime;
        this.tvUrgeDeliveryDetailOrderCash = orderCash;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static UrgeDeliveryOrderDetailBinding inflate(LayoutInflater inflater) {
        // A null parent and false leave the root unattached; the caller adds getRoot() to the
        // screen.
        return bind(inflater.inflate(R.layout.urge_delivery_order_detail, null, false));
    }

    public static UrgeDeliveryOrderDetailBinding bind(View root) {
        // If the layout's root is not a LinearLayout, the cast fails with ClassCastException.
        return new UrgeDeliveryOrderDetailBinding((LinearLayout) root,
                required(root, R.id.tv_urge_delivery_detail_order_sn, "tvUrgeDeliveryDetailOrderSn"),
                required(root, R.id.tv_urge_delivery_detail_store_name, "tvUrgeDeliveryDetailStoreName"),
                required(root, R.id.tv_urge_delivery_detail_order_time, "tvUrgeDeliveryDetailOrderTime"),
                required(root, R.id.tv_urge_delivery_detail_order_cash, "tvUrgeDeliveryDetailOrderCash"));
    }

    /**
     * name is used only in the exception message, to name the missing field.
     */
    private static TextView required(View root, int id, String name) {
        TextView view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
