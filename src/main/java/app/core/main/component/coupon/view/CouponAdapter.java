/*
 * Binds each CouponModel to a cp_item_coupon row. Its bind method passes each of the five text
 * fields to the holder together with the id of its view.
 */
package app.core.main.component.coupon.view;

import app.base.adapter.BaseListAdapter;
import app.core.main.component.coupon.model.CouponModel;
import cn.pelrino.salesman.R;
import g.f.a.c.a.g_2;

import java.util.List;

/**
 * A store's coupons, one row each: name, amount, condition, validity and who gives it.
 */
public class CouponAdapter extends BaseListAdapter<CouponModel, g_2> {

    public CouponAdapter(List<CouponModel> list) {
        // The list passed in becomes the base adapter's data.
        super(R.layout.cp_item_coupon, list);
    }

    @Override
    public void a(g_2 holder, CouponModel item) {
        holder.a(R.id.tv_coupon_name, item.couponName);
        holder.a(R.id.tv_coupon_amount, item.couponAmount);
        holder.a(R.id.tv_coupon_condition, item.useCondition);
        holder.a(R.id.tv_coupon_valid_time, item.validTime);
        holder.a(R.id.tv_coupon_provider, item.providerName);
    }
}
