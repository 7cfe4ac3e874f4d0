/*
 * Collects the views of the repayment detail layout into final fields, either by inflating the
 * layout or by binding an existing root. inflate hands its result to bind, which finds each of the
 * four views by id, fails on the first one missing, and only then builds the binding with the root
 * as a LinearLayout.
 */
package app.salesman.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import com.titandroid.baseview.widget.PagerSlidingTabStrip;

import com.titandroid.baseview.widget.PullFrameLayout;

/**
 * The views of a month's repayment detail (layout brare_zo_payment_detail_activity): the
 * navigation bar, the pull frame around the page, the tabs and their pager.
 */
public final class BrareZoPaymentDetailActivityBinding {

    public final LinearLayout rootView;
    public final YSBNavigationBar brareZoPaymentDetailNav;
    public final PullFrameLayout brareZoPaymentDetailPfl;
    public final PagerSlidingTabStrip brareZoPaymentDetailStickyPsts;
    public final ViewPager brareZoPaymentDetailVp;

    private BrareZoPaymentDetailActivityBinding(LinearLayout rootView, YSBNavigationBar nav, PullFrameLayout pfl,
                                                PagerSlidingTabStrip psts, ViewPager vp) {
        this.rootView = rootView;
        this.brareZoPaymentDetailNav = nav;
        this.brareZoPaymentDetailPfl = pfl;
        this.brareZoPaymentDetailStickyPsts = psts;
        this.brareZoPaymentDetailVp = vp;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static BrareZoPaymentDetailActivityBinding inflate(LayoutInflater inflater) {
        // No parent and no attach: the caller adds getRoot() itself, and the root's layout params
        // are not resolved against any parent.
        return bind(inflater.inflate(R.layout.brare_zo_payment_detail_activity, null, false));
    }

    public static BrareZoPaymentDetailActivityBinding bind(View root) {
        // The ids here are the camelCase names of the fields; a missing view throws
        // NullPointerException with its field name, so a layout without the pager passes the first
        // three checks and fails on brareZoPaymentDetailVp.
        YSBNavigationBar nav = root.findViewById(R.id.brareZoPaymentDetailNav);
        if (nav == null) {
            throw new NullPointerException("Missing required view with ID: brareZoPaymentDetailNav");
        }
        PullFrameLayout pfl = root.findViewById(R.id.brareZoPaymentDetailPfl);
        if (pfl == null) {
            throw new NullPointerException("Missing required view with ID: brareZoPaymentDetailPfl");
        }
        PagerSlidingTabStrip psts = root.findViewById(R.id.brareZoPaymentDetailStickyPsts);
        if (psts == null) {
            throw new NullPointerException("Missing required view with ID: brareZoPaymentDetailStickyPsts");
        }
        ViewPager vp = root.findViewById(R.id.brareZoPaymentDetailVp);
        if (vp == null) {
            throw new NullPointerException("Missing required view with ID: brareZoPaymentDetailVp");
        }
        // The cast assumes a LinearLayout root; any other root type throws ClassCastException.
        return new BrareZoPaymentDetailActivityBinding((LinearLayout) root, nav, pfl, psts, vp);
    }
}
