/*
 * Backs a ListView of AreaItem rows. setData swaps in a new list and refreshes the view. getView
 * inflates R.layout.item_area and reuses recycled rows through a ViewHolder kept in the row's tag.
 * A row whose item has isSelected set shows its name in the primary color with the
 * ic_area_selected icon before it; other rows use the normal text color and no icon. The items
 * list is public, so callers also edit it directly and then call notifyDataSetChanged themselves.
 */
package app.location.select;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util2.Utils;

import cn.pelrino.salesman.R;

import java.util.ArrayList;
import java.util.List;

public class AreaAdapter extends BaseAdapter {

    public Context context;
    public List<AreaItem> items = new ArrayList<>();

    public AreaAdapter(Context context) {
        this.context = context;
    }

    /**
     * The given elements are copied into the adapter's own list, so later changes to the caller's
     * list are not shown until setData runs again.
     */
    public void setData(List<AreaItem> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null || items.size() == 0 ? 0 : items.size();
    }

    @Override
    public AreaItem getItem(int position) {
        return items == null || items.size() == 0 ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is none to recycle. Its holder is stored in the tag so
        // recycled rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_area, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AreaItem area = getItem(position);

        holder.label.setText(area.name);
        if (area.isSelected) {
            holder.label.setTextColor(context.getResources().getColor(R.color.color_primary));
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_area_selected);
            // setCompoundDrawables draws nothing until bounds are set, so the icon is sized to its
            // minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.label.setCompoundDrawables(drawable, null, null, null);
            holder.label.setCompoundDrawablePadding(Utils.dpToPx(context, 3.0F));
        } else {
            holder.label.setTextColor(context.getResources().getColor(R.color.color_text_normal));
            // A recycled row may still carry the icon from a selected item, so the icon is cleared
            // here.
            holder.label.setCompoundDrawables(null, null, null, null);
        }
        return convertView;
    }

    public class ViewHolder {

        public TextView label;

        public ViewHolder(View view) {
            label = view.findViewById(R.id.tv_area_name);
        }
    }
}
