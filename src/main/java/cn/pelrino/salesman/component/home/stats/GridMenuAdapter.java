package cn.pelrino.salesman.component.home.stats;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.home.model.MenuControl;
import app.platform.image.ImageLoaderHolder;
import app.sales.image.loader.ImageLoader;
import cn.pelrino.salesman.R;

/**
 * A grid of menu entries (cert management, month sign-in, the home functions): each cell shows
 * the entry's icon, name and count. The row layout is the one given (default: the cert
 * management cell); it holds iv_grid_menu_icon, tv_grid_menu_name and tv_grid_menu_num.
 */
public class GridMenuAdapter extends ArrayAdapter<MenuControl.MenuControlItem> {
    private final int resource;

    public GridMenuAdapter(Context context) {
        this(context, R.layout.home_fragment_first_cert_management_item);
    }

    public GridMenuAdapter(Context context, int resource) {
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
            ((TextView) view.findViewById(R.id.tv_grid_menu_name)).setText(item.controlName);
            ((TextView) view.findViewById(R.id.tv_grid_menu_num)).setText(String.valueOf(item.controlNum));
            ImageLoader imageLoader = (ImageLoader) ImageLoaderHolder.getInstance();
            imageLoader.load(item.controlIcon, null, (ImageView) view.findViewById(R.id.iv_grid_menu_icon), null);
        }
        return view;
    }
}
