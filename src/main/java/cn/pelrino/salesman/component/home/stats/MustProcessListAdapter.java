/*
 * Binds MenuControlItem entries to must-process rows through MustProcessItemBinding, showing each
 * item's name, count and icon. getView inflates first_fragment_must_process only when no
 * convertView is given; otherwise it binds the existing view. It fills the row when the item is
 * non-null and returns the binding's root.
 */
package cn.pelrino.salesman.component.home.stats;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.platform.image.ImageLoaderHolder;
import app.sales.image.loader.ImageLoader;
import app.home.model.MenuControl;
import app.sales.main.databinding.MustProcessItemBinding;
import cn.pelrino.salesman.R;

public final class MustProcessListAdapter extends ArrayAdapter<MenuControl.MenuControlItem> {

    /**
     * Holds the binding from the most recent getView call and is overwritten on each call.
     */
    public MustProcessItemBinding binding;

    public MustProcessListAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override // android.widget.Adapter
    public View getView(int position, View view, ViewGroup parent) {
        MustProcessItemBinding itemBinding;
        if (view != null) {
            // A reused view is bound again on every call instead of reading a cached holder.
            itemBinding = MustProcessItemBinding.bind(view);
        } else {
            // Inflating against the parent with attachToRoot false applies the parent's layout
            // params and leaves attaching to the list.
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.first_fragment_must_process, parent, false);
            itemBinding = MustProcessItemBinding.bind(inflate);
        }
        this.binding = itemBinding;
        MenuControl.MenuControlItem item = getItem(position);
        // A null item skips the filling, so the row keeps whatever text and image it already had.
        if (item != null) {
            this.binding.tvMustProcessTitle.setText(item.controlName);
            this.binding.tvMustProcessNum.setText(String.valueOf(item.controlNum));
            ImageLoader imageLoader = (ImageLoader) ImageLoaderHolder.getInstance();
            // The default image is set on the loader before each load call.
            imageLoader.setDefaultImage(R.mipmap.ic_must_process_default);
            String str = item.controlIcon;
            imageLoader.load(str, null, this.binding.ivMustProcessIcon, null);
        }
        ConstraintLayout constraintLayout = this.binding.getRoot();
        return constraintLayout;
    }
}
