/*
 * Binds one wholesale product row: the logo, the drug and factory names, then a price block chosen
 * by mode. Mode 3 shows only tvDetailUnitPrice with the plain unit price. Modes 0 and 4 show the
 * unit price through setPriceText, the add-to-cart amount and an estimated total, and they differ
 * only in the string resource (string_mark1 or string_mark) that prefixes that total. Each handled
 * mode sets the visibility of all four price views, so the result does not depend on what a
 * recycled view showed before.
 */
package app.userdynamic.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrino.salesman.R;

import app.platform.image.ImageLoaderHolder;
import imageloader.impl.ImageLoaderImpl;

import app.userdynamic.model.behavior.WholesaleItem;

import app.util2.Utils;

import g.f.a.c.a.d_2;
import g.f.a.c.a.g_2;

import java.util.List;

public class ProviderWholesaleAdapter extends d_2 {
    // 0 and 4 show cart info with different labels, 3 shows only the detail price
    public int mode;

    public ProviderWholesaleAdapter(int mode, List data) {
        super(R.layout.item_layout_wholesale_detail_item, data);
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
        TextView tvDetailUnitPrice = viewHolder.d(R.id.tv_detail_unit_price);
        // The default image is set on the loader from ImageLoaderHolder.getInstance right before
        // each load, so this row's logo load uses the yellow placeholder as its default.
        ImageLoaderImpl imageLoader2 = (ImageLoaderImpl) ImageLoaderHolder.getInstance();
        imageLoader2.setDefaultImage(R.drawable.icon_default_img_logo_yellow);
        imageLoader2.load(wholesaleItem.logo, null, imageView, null);
        tvDrugName.setText(wholesaleItem.drugName);
        tvFactoryName.setText(wholesaleItem.factoryName);

        // Any other mode leaves the text and visibility of the price views as the layout or an
        // earlier bind left them.
        switch (mode) {
            case 3:
                // Plain text: string_rmb followed by Utils.formatDecimal of the unit price, with
                // no size change, unlike setPriceText.
                String oldPriceStr = String.format("%s%s", x.getString(R.string.string_rmb)
                        , Utils.formatDecimal(wholesaleItem.unitPrice));
                tvDetailUnitPrice.setText(oldPriceStr);
                tvUnitPrice.setVisibility(View.GONE);
                llItemJoinCartInfo.setVisibility(View.GONE);
                tvEstimateTotalPrice.setVisibility(View.GONE);
                tvDetailUnitPrice.setVisibility(View.VISIBLE);
                break;
            case 0:
                setPriceText(tvUnitPrice, wholesaleItem.unitPrice);
                // Formatting with %s turns the amount into a String, so setText takes the text
                // overload rather than one that reads a number as a resource id.
                tvJoinCartTotalAmount.setText(String.format("%s", wholesaleItem.joinCartAmount));
                String detailStr = String.format("%s%s%s", x.getString(R.string.string_mark1)
                        , x.getString(R.string.string_rmb)
                        , Utils.formatDecimal(wholesaleItem.estimatedTotalPrice));
                tvEstimateTotalPrice.setText(detailStr);
                tvUnitPrice.setVisibility(View.VISIBLE);
                llItemJoinCartInfo.setVisibility(View.VISIBLE);
                tvEstimateTotalPrice.setVisibility(View.VISIBLE);
                tvDetailUnitPrice.setVisibility(View.GONE);
                break;
            case 4:
                setPriceText(tvUnitPrice, wholesaleItem.unitPrice);
                tvJoinCartTotalAmount.setText(String.format("%s", wholesaleItem.joinCartAmount));
                String detailStr2 = String.format("%s%s%s", x.getString(R.string.string_mark)
                        , x.getString(R.string.string_rmb)
                        , Utils.formatDecimal(wholesaleItem.estimatedTotalPrice));
                tvEstimateTotalPrice.setText(detailStr2);
                tvUnitPrice.setVisibility(View.VISIBLE);
                llItemJoinCartInfo.setVisibility(View.VISIBLE);
                tvEstimateTotalPrice.setVisibility(View.VISIBLE);
                tvDetailUnitPrice.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    // shows the price with a smaller currency sign
    public final void setPriceText(TextView tvPrice, double price) {
        // The currency string comes first, so a span from index 0 to 1 covers only its first
        // character.
        String priceStr = String.format("%s%s", x.getResources().getString(R.string.string_rmb), Utils.formatDecimal(price));
        SpannableString sp = new SpannableString(priceStr);
        // The one spanned character is drawn at 75% of the text size; in a 16sp TextView it is
        // drawn at 12sp while the digits stay at 16sp.
        sp.setSpan(new RelativeSizeSpan(0.75f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPrice.setText(sp);
    }
}
