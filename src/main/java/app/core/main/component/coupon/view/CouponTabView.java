package app.core.main.component.coupon.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import app.core.main.component.coupon.model.CouponTabType;

/**
 * One tab of the coupon tab strip: the tab's name and, once its list has come, how many coupons
 * it holds, e.g. "平台券(3)". The selected tab is blue and bold.
 */
public class CouponTabView extends TextView {

    public CouponTabType currentItem;

    public CouponTabView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setTextSize(14);
        setTabEnabled(false);
    }

    public CouponTabType getCurrentItem() {
        return currentItem;
    }

    public void setInitInfo(CouponTabType tabType) {
        currentItem = tabType;
        if (tabType == null) {
            setText("");
        } else if (tabType.tabCouponAmount >= 0) {
            setText(tabType.tabName + "(" + tabType.tabCouponAmount + ")");
        } else {
            setText(tabType.tabName);
        }
    }

    public void setTabEnabled(boolean enabled) {
        setTextColor(enabled ? 0xff0080fe : 0xff666666);
        setTypeface(null, enabled ? Typeface.BOLD : Typeface.NORMAL);
    }
}
