/*
 * Shows an order snapshot in a RecyclerView. setSnapshot keeps the detail and copies its products;
 * position 0 becomes the head row and each later position shows a product. Every row inflates the
 * same item layout and fills its title and content text views. Until a snapshot is set, or after a
 * null one, the list has no rows.
 */
package app.sales.core.component.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.salesman.core.module.order.model.OrderDetail;
import cn.pelrino.salesman.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The order as it was placed: a head row (store, order number, time, total), then a row per
 * product (name, price times quantity).
 */
public class OrderSnapshotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_PRODUCT = 1;

    private final Context context;
    private OrderDetail snapshot;
    private final List<OrderDetail.Product> products = new ArrayList<>();

    public OrderSnapshotAdapter(Context context) {
        this.context = context;
    }

    public void setSnapshot(OrderDetail snapshot) {
        this.snapshot = snapshot;
        // Products are copied into the adapter's own list, which is cleared first, so a later
        // snapshot replaces the old rows instead of adding to them.
        products.clear();
        if (snapshot != null && snapshot.productList != null) {
            products.addAll(snapshot.productList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One row more than the products, for the head. A snapshot with three products gives 4
        // rows, and a snapshot without products still shows its head.
        return snapshot == null ? 0 : products.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_PRODUCT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_snapshot, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView title = holder.itemView.findViewById(R.id.tv_snapshot_title);
        TextView content = holder.itemView.findViewById(R.id.tv_snapshot_content);
        if (position == 0) {
            title.setText(snapshot.storeTitle);
            // The head's content has three lines: the order number, the order time, and the total
            // after the money symbol string.
            content.setText("订单编号：" + snapshot.orderSn + "\n下单时间：" + snapshot.orderTimeStr
                    + "\n订单金额：" + context.getString(R.string.money_symbol) + snapshot.totalCost);
        } else {
            // Product rows are shifted by one for the head. For example, position 3 shows the
            // product at index 2, which is the third product.
            OrderDetail.Product product = products.get(position - 1);
            title.setText(product.drugName);
            content.setText(context.getString(R.string.money_symbol) + product.price + " x " + product.amount);
        }
    }
}
