/*
 * RecyclerView adapter that keeps its own list of orders. setData replaces that list and redraws
 * every row, and getItemCount reports its size. onBindViewHolder fills an ItemHolder from the
 * entry at the row's position and attaches a StoreClickListener for that entry. ItemHolder finds
 * its three TextViews once, when a row view is created, so binding only sets text.
 */
package app.capital.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.client.main.module.blanknote.model.StoreData;
import cn.pelrino.salesman.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders to follow up, one row per store's order; a tap on a row opens the order's detail.
 */
public class OrderFollowAdapter extends RecyclerView.Adapter<OrderFollowAdapter.ItemHolder> {
    public final List<StoreData.StoreInfo> data = new ArrayList<>();

    /** Shows these orders instead of the ones before. */
    public void setData(List<StoreData.StoreInfo> list) {
        // Clearing first and skipping a null list means setData(null) leaves the adapter empty
        // instead of throwing. The entries are copied into data, so later changes to the caller's
        // list show only after another setData.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.blank_note_order_follow_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        StoreData.StoreInfo item = data.get(position);
        holder.storeName.setText(item.storeName);
        holder.orderTime.setText(item.orderTime);
        // Uses the device's default locale for the decimal mark; an amount of 12.5 shows as
        // ¥12.50.
        holder.amount.setText(String.format("¥%.2f", item.amount));
        // A new listener is made on every bind, so a recycled row view always opens the entry it
        // currently shows.
        holder.itemView.setOnClickListener(new StoreClickListener(item, holder));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** A row's views: store name, order time and amount. */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView storeName;
        public final TextView orderTime;
        public final TextView amount;

        public ItemHolder(View itemView) {
            super(itemView);
            storeName = itemView.findViewById(R.id.blank_note_order_follow_item_store);
            orderTime = itemView.findViewById(R.id.blank_note_order_follow_item_time);
            amount = itemView.findViewById(R.id.blank_note_order_follow_item_amount);
        }
    }
}
