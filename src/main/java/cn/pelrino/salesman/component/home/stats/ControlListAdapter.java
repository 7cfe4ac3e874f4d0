/*
 * Binds MenuControlItem entries to rows inflated from first_fragment_control, showing each item's
 * count, name and icon. getView inflates a row only when no convertView is passed and caches its
 * views in a ViewHolder tag. It then colors the count by whether it is positive, forces the icon
 * to a fixed size and passes the icon address to the image loader.
 */
package cn.pelrino.salesman.component.home.stats;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.platform.image.ImageLoaderHolder;
import app.sales.image.loader.ImageLoader;
import app.home.model.MenuControl;
import cn.pelrino.salesman.R;
import com.common.ui.util.DisplayUtil;

@Deprecated
public class ControlListAdapter extends ArrayAdapter<MenuControl.MenuControlItem> {

    /**
     * Holds the three views looked up once per inflated row, so a reused row skips the
     * findViewById calls.
     */
    public static class ViewHolder {
        public TextView countView;
        public ImageView iconView;
        public TextView nameView;

        public ViewHolder(View view) {
            this.countView = view.findViewById(R.id.tv_control_count);
            this.nameView = view.findViewById(R.id.tv_control_name);
            this.iconView = view.findViewById(R.id.iv_control_icon);
        }
    }

    public ControlListAdapter(Context context) {
        super(context, R.layout.first_fragment_control);
    }

    @Override // android.widget.Adapter
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.first_fragment_control, (ViewGroup) null);
            view.setTag(new ViewHolder(view));
        }
        // The cast holds because every row handed back here was created by the branch above with a
        // ViewHolder tag.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Only a count above zero gets the processed color; zero or a negative count gets the
        // other one.
        if (getItem(position).controlNum > 0) {
            viewHolder.countView.setTextColor(getContext().getColor(R.color.status_processed_color));
        } else {
            viewHolder.countView.setTextColor(getContext().getColor(R.color.status_not_process_color));
        }
        viewHolder.countView.setText(getItem(position).controlNum + "");
        viewHolder.nameView.setText(getItem(position).controlName);
        // The icon is forced to a 28dp square and stretched with FIT_XY, whatever size the layout
        // file gives it.
        ViewGroup.LayoutParams layoutParams = viewHolder.iconView.getLayoutParams();
        layoutParams.width = DisplayUtil.dp2px(getContext(), 28);
        layoutParams.height = DisplayUtil.dp2px(getContext(), 28);
        viewHolder.iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        viewHolder.iconView.setLayoutParams(layoutParams);
        ImageLoader imageLoader = (ImageLoader) ImageLoaderHolder.getInstance();
        // The default image is set on the loader before every load call, ahead of the item's icon.
        imageLoader.setDefaultImage(R.mipmap.my_store_default);
        imageLoader.load(getItem(position).controlIcon, null, viewHolder.iconView, null);
        return view;
    }
}
