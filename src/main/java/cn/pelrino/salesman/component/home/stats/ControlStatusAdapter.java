/*
 * Binds MenuControlItem entries to rows of first_fragment_control_status, showing the name and
 * either the count or a status icon. Rows are inflated once and their views cached in a ViewHolder
 * tag. Each getView call rewrites the texts and both visibilities, so a reused row keeps nothing
 * from its previous item.
 */
package cn.pelrino.salesman.component.home.stats;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.home.model.MenuControl;
import cn.pelrino.salesman.R;

public class ControlStatusAdapter extends ArrayAdapter<MenuControl.MenuControlItem> {

    public static class ViewHolder {
        public TextView countView;
        public ImageView iconView;
        public TextView nameView;

        public ViewHolder(View view) {
            this.nameView = view.findViewById(R.id.tv_control_status_name);
            this.countView = view.findViewById(R.id.tv_control_status_count);
            this.iconView = view.findViewById(R.id.iv_control_status_icon);
        }
    }

    public ControlStatusAdapter(Context context) {
        super(context, R.layout.first_fragment_control_status);
    }

    @Override // android.widget.Adapter
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.first_fragment_control_status, (ViewGroup) null);
            // The holder goes in the tag so the cast in the next statement works on both new and
            // reused rows.
            view.setTag(new ViewHolder(view));
        }
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.nameView.setText(getItem(position).controlName);
        // The count text is set even when it is about to be hidden, so the text is current
        // whichever view shows. For example, a count of 3 gives "3".
        viewHolder.countView.setText(getItem(position).controlNum + "");
        // a pending count is shown as a number, otherwise the status icon
        if (getItem(position).controlNum > 0) {
            // 0 is View.VISIBLE and 8 is View.GONE, so the hidden view takes no space. For
            // example, a count of 0 hides the number and shows the icon.
            viewHolder.countView.setVisibility(0);
            viewHolder.iconView.setVisibility(8);
        } else {
            viewHolder.countView.setVisibility(8);
            viewHolder.iconView.setVisibility(0);
        }
        return view;
    }
}
