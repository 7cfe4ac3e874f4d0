/*
 * Binds one wholesale product row inside a provider card. The logo, drug name, factory name and
 * unit price are always filled, and mode decides whether the add-to-cart amount and the estimated
 * total are shown. The price texts come from passing TextHelper.appendFormattedDouble the value, a
 * StringBuilder holding the prefix, and the target view.
 */
package app.userdynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrino.salesman.R;

import app.ui.text.TextHelper;

import app.platform.image.ImageLoaderHolder;
import imageloader.impl.ImageLoaderImpl;

import app.userdynamic.model.behavior.WholesaleItem;

import g.f.a.c.a.d_2;
import g.f.a.c.a.g_2;

import java.util.List;

public class WholesaleItemAdapter extends d_2 {
    // 3 hides the cart info, 4 shows amount and estimated price
    public int mode;

    public WholesaleItemAdapter(int mode, List data) {
        super(R.layout.item_layout_wholesale_item, data);
        this.mode = mode;
    }

    @Override
    public void a(g_2 viewHolder, Object item) {
        WholesaleItem wholesaleItem = (WholesaleItem) item;
        ImageView imageView = viewHolder.d(R.id.iv_logo);
        TextView tvDrugName = viewHolder.d(R.id.tv_drug_name);
        TextView tvFactoryName = viewHolder.d(R.id.tv_factory_name);
        TextView tvUnitPrice = viewHolder.d(R.id.tv_unit_price);
        LinearLayout llItemJoinCartInfo = viewHolder.d(R.id.ll_item_join_cart_info);
        TextView tvJoinCartTotalAmount = viewHolder.d(R.id.tv_join_cart_total_amount);
        TextView tvEstimateTotalPrice = viewHolder.d(R.id.tv_estimate_total_price);
        // The default image is set on the loader from ImageLoaderHolder.getInstance before every
        // load, so this row's logo uses the yellow placeholder as its default.
        ImageLoaderImpl imageLoader2 = (ImageLoaderImpl) ImageLoaderHolder.getInstance();
        imageLoader2.setDefaultImage(R.drawable.icon_default_img_logo_yellow);
        imageLoader2.load(wholesaleItem.logo, null, imageView, null);
        tvDrugName.setText(wholesaleItem.drugName);
        tvFactoryName.setText(wholesaleItem.factoryName);
        TextHelper.appendFormattedDouble(wholesaleItem.unitPrice
                , new StringBuilder().append(x.getResources().getString(R.string.string_rmb))
                , tvUnitPrice);
        // A mode other than 3 or 4 leaves the cart views as the layout or an earlier bind left
        // them.
        if (mode == 3) {
            llItemJoinCartInfo.setVisibility(View.GONE);
            tvEstimateTotalPrice.setVisibility(View.GONE);
        } else if (mode == 4) {
            llItemJoinCartInfo.setVisibility(View.VISIBLE);
            tvEstimateTotalPrice.setVisibility(View.VISIBLE);
            // Appending "" makes a String, so setText uses its text overload instead of one that
            // reads a number as a resource id.
            tvJoinCartTotalAmount.setText(wholesaleItem.joinCartAmount + "");
            TextHelper.appendFormattedDouble(wholesaleItem.estimatedTotalPrice
                    , new StringBuilder().append("预计金额：").append(x.getResources().getString(R.string.string_rmb))
                    , tvEstimateTotalPrice);
        }
    }
}
