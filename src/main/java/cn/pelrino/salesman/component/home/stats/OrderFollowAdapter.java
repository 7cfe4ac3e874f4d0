package cn.pelrino.salesman.component.home.stats;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.home.model.MenuControl;
import cn.pelrino.salesman.R;

/**
 * The order follow-up grid of the first home page: each cell shows a follow-up item's count and
 * name (tv_order_follow_num, tv_order_follow_name of the given layout).
 */
public class OrderFollowAdapter extends ArrayAdapter<MenuControl.MenuControlItem> {
    private final int resource;

    public OrderFollowAdapter(Context context, int resource) {
        super(context, resource);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        MenuControl.MenuControlItem item = getItem(position);
        if (item != null) {
            ((TextView) view.findViewById(R.id.tv_order_follow_num)).setText(String.valueOf(item.controlNum));
            ((TextView) view.findViewById(R.id.tv_order_follow_name)).setText(item.controlName);
        }
        return view;
    }
}
