package app.salesman.core.module.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.salesman.core.module.order.model.OrderProcessModel;
import cn.pelrino.salesman.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The order processing states, a row each: the name, and a mark on the selected one.
 */
public class ProcessStatusAdapter extends BaseAdapter {

    private final Context context;
    private final List<OrderProcessModel.ProcessStatus> statuses = new ArrayList<>();

    public ProcessStatusAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<OrderProcessModel.ProcessStatus> list) {
        if (list != null) {
            statuses.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return statuses.size();
    }

    @Override
    public Object getItem(int position) {
        return statuses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_order_option, parent, false);
        OrderProcessModel.ProcessStatus status = statuses.get(position);
        ((TextView) view.findViewById(R.id.tv_option_name)).setText(status.processStatusStr);
        view.findViewById(R.id.iv_option_selected).setVisibility(status.isSelected ? View.VISIBLE : View.GONE);
        return view;
    }
}
