/*
 * Keeps its own list of products, which setProducts replaces wholesale (OrderDetailLoadCallback
 * calls it on each load). Rows are drawn with the platform two-line layout, name above price and
 * quantity.
 */
package app.salesman.core.module.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.salesman.core.module.order.model.OrderDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of an order, one row each: the name, and the price times the quantity.
 */
public class ProductAdapter extends BaseAdapter {

    private final Context context;
    /**
     * A private copy, so changes to the caller's list show only after the next setProducts.
     */
    private final List<OrderDetail.Product> products = new ArrayList<>();

    public ProductAdapter(Context context) {
        this.context = context;
    }

    public void setProducts(List<OrderDetail.Product> list) {
        products.clear();
        // A null list leaves the adapter empty.
        if (list != null) {
            products.addAll(list);
        }
        // Called after the copy so the list view redraws with the new rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public OrderDetail.Product getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not tied to a product across reloads.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; simple_list_item_2 supplies text1 and text2.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        OrderDetail.Product product = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(product.drugName);
        ((TextView) view.findViewById(android.R.id.text2)).setText("¥" + product.price + " x " + product.amount);
        return view;
    }
}
