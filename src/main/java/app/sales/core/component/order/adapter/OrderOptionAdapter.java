package app.sales.core.component.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.pelrino.salesman.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of an order filter, a row each: the name, and a mark on the selected one (the
 * subclass says which of an option's fields those are).
 */
public abstract class OrderOptionAdapter<T> extends BaseAdapter {

    private final Context context;
    private final List<T> options = new ArrayList<>();

    protected OrderOptionAdapter(Context context) {
        this.context = context;
    }

    /** The name the row of option shows. */
    protected abstract String nameOf(T option);

    /** Whether option is selected (its row is marked). */
    protected abstract boolean isSelected(T option);

    public void addAll(List<T> list) {
        if (list != null) {
            options.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_order_option, parent, false);
        T option = options.get(position);
        ((TextView) view.findViewById(R.id.tv_option_name)).setText(nameOf(option));
        view.findViewById(R.id.iv_option_selected).setVisibility(isSelected(option) ? View.VISIBLE : View.GONE);
        return view;
    }
}
