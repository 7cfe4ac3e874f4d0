package app.sales.core.component.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.sales.core.component.order.model.PayMethodModel;
import cn.pelrino.salesman.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment methods, a row each: the name, and a mark on the selected one.
 */
public class PayMethodAdapter extends BaseAdapter {

    private final Context context;
    private final List<PayMethodModel.ThirdPayInfo> methods = new ArrayList<>();

    public PayMethodAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<PayMethodModel.ThirdPayInfo> list) {
        if (list != null) {
            methods.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return methods.size();
    }

    @Override
    public Object getItem(int position) {
        return methods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_order_option, parent, false);
        PayMethodModel.ThirdPayInfo method = methods.get(position);
        ((TextView) view.findViewById(R.id.tv_option_name)).setText(method.thirdPayMethod);
        view.findViewById(R.id.iv_option_selected).setVisibility(method.isSelected ? View.VISIBLE : View.GONE);
        return view;
    }
}
