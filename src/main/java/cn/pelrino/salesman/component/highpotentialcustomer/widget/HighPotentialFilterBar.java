/*
 * Renders a bar of four sort columns: total cash, sign-in days, order days and SKU. Each column
 * keeps an int sort state. State 0 shows the normal icon in the main text color, state 1 the up
 * icon and state 2 the down icon, both in the primary color. A click first repaints all four
 * columns as state 0, then cycles the clicked column's stored state, repaints that column and
 * reports the new state to the OnActionListener. Only the icons of the other columns are reset;
 * their stored fields keep their values. setOnActionListener must be called before any click, or
 * the click throws after the repaint.
 */
package cn.pelrino.salesman.component.highpotentialcustomer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.pelrino.salesman.R;

import com.welvilio.agent.android.engine.external.MethodInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class HighPotentialFilterBar extends ConstraintLayout {
    /**
     * Created on first lookup and maps view id to view. A lookup that found nothing is stored as
     * null, but it is looked up again next time because get returns null.
     */
    public HashMap viewCache;
    public OnActionListener onActionListener;
    /**
     * This and the three fields below start at 0 and only take the values 2 and 1 through clicks.
     * Resetting the icons does not clear them.
     */
    public int orderDaysSort;
    public int signInDaysSort;
    public int skuSort;
    public int totalCashSort;

    /**
     * Each method receives the clicked column's new state, which is 2 or 1 after a click.
     */
    public interface OnActionListener {
        void onOrderDaysSortChanged(int i);

        void onSignInDaysSortChanged(int i);

        void onSkuSortChanged(int i);

        void onTotalCashSortChanged(int i);
    }

    /**
     * Returns the listener or throws UninitializedPropertyAccessException when setOnActionListener
     * was never called.
     */
    public static final OnActionListener requireOnActionListener(HighPotentialFilterBar highPotentialFilterBar) {
        OnActionListener listener = highPotentialFilterBar.onActionListener;
        if (listener != null) {
            return listener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onActionListener");
        throw null;
    }

    /**
     * Static entry point that FilterClickListener uses to reset every icon before it updates one
     * column.
     */
    public static final void refreshFilterIconsOf(HighPotentialFilterBar highPotentialFilterBar) {
        highPotentialFilterBar.refreshFilterIcons();
    }

    /**
     * Paints all four columns with state 0 regardless of the stored sort fields. It is used at
     * construction and at the start of every click.
     */
    public final void refreshFilterIcons() {
        TextView textView = (TextView) findCachedViewById(R.id.tv_high_potential_total_cash);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_high_potential_total_cash");
        ImageView imageView = (ImageView) findCachedViewById(R.id.iv_high_potential_total_cash);
        Intrinsics.checkNotNullExpressionValue(imageView, "iv_high_potential_total_cash");
        applySortState(textView, imageView, 0);
        TextView textView2 = (TextView) findCachedViewById(R.id.tv_high_potential_signIn_days);
        Intrinsics.checkNotNullExpressionValue(textView2, "tv_high_potential_signIn_days");
        ImageView imageView2 = (ImageView) findCachedViewById(R.id.iv_high_potential_signIn_days);
        Intrinsics.checkNotNullExpressionValue(imageView2, "iv_high_potential_signIn_days");
        applySortState(textView2, imageView2, 0);
        TextView textView3 = (TextView) findCachedViewById(R.id.tv_high_potential_order_days);
        Intrinsics.checkNotNullExpressionValue(textView3, "tv_high_potential_order_days");
        ImageView imageView3 = (ImageView) findCachedViewById(R.id.iv_high_potential_order_days);
        Intrinsics.checkNotNullExpressionValue(imageView3, "iv_high_potential_order_days");
        applySortState(textView3, imageView3, 0);
        TextView textView4 = (TextView) findCachedViewById(R.id.tv_high_potential_sku);
        Intrinsics.checkNotNullExpressionValue(textView4, "tv_high_potential_sku");
        ImageView imageView4 = (ImageView) findCachedViewById(R.id.iv_high_potential_sku);
        Intrinsics.checkNotNullExpressionValue(imageView4, "iv_high_potential_sku");
        applySortState(textView4, imageView4, 0);
    }

    /**
     * Looks up the id in the cache first and falls back to findViewById, storing whatever that
     * returns.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    public HighPotentialFilterBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The layout is inflated into this view, and the four column containers then get listeners
        // with types 0 to 3. The types are total cash, sign-in days, order days and SKU, in that
        // order.
        LayoutInflater.from(getContext()).inflate(R.layout.view_high_potential_filter_bar, this);
        ((LinearLayout) findCachedViewById(R.id.ll_high_potential_total_cash)).setOnClickListener(new FilterClickListener(0, this));
        ((LinearLayout) findCachedViewById(R.id.ll_high_potential_signIn_days)).setOnClickListener(new FilterClickListener(1, this));
        ((LinearLayout) findCachedViewById(R.id.ll_high_potential_order_days)).setOnClickListener(new FilterClickListener(2, this));
        ((LinearLayout) findCachedViewById(R.id.ll_high_potential_sku)).setOnClickListener(new FilterClickListener(3, this));
        // Starts with every column drawn in its normal state, matching the sort fields' initial 0.
        refreshFilterIcons();
    }

    /**
     * Sets the icon and text color for states 0, 1 and 2. Any other value returns early and leaves
     * both the icon and the color unchanged.
     */
    public final void applySortState(TextView textView, ImageView imageView, int i) {
        int color;
        if (i == 0) {
            imageView.setImageResource(R.drawable.ic_filter_sort_normal);
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            color = context.getResources().getColor(R.color.color_text_main, null);
        } else if (i == 1) {
            imageView.setImageResource(R.drawable.ic_filter_sort_up);
            Context context2 = getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "context");
            color = context2.getResources().getColor(R.color.color_primary, null);
        } else if (i != 2) {
            return;
        } else {
            imageView.setImageResource(R.drawable.ic_filter_sort_down);
            Context context3 = getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "context");
            color = context3.getResources().getColor(R.color.color_primary, null);
        }
        textView.setTextColor(color);
    }

    public final void setOnActionListener(OnActionListener onActionListener) {
        // A null listener throws here instead of failing later on a click.
        Intrinsics.checkNotNullParameter(onActionListener, "onActionListener");
        this.onActionListener = onActionListener;
    }

    // Handles clicks on the four sort columns; type selects the column.
    public static final class FilterClickListener implements View.OnClickListener {
        /**
         * 0 is total cash, 1 sign-in days, 2 order days and 3 SKU. Any other type does nothing
         * between the two trace calls.
         */
        public final int type;
        /**
         * Cast to HighPotentialFilterBar on each use in onClick.
         */
        public final Object target;

        public FilterClickListener(int i, Object obj) {
            this.type = i;
            this.target = obj;
        }

        @Override
        public final void onClick(View view) {
            MethodInfo.onClickEventEnter(view, HighPotentialFilterBar.class);
            int i = this.type;
            // Each column switches states 0 and 1 to 2, and state 2 to 1
            if (i == 0) {
                // Resetting first leaves only the clicked column highlighted. For example, with
                // totalCashSort at 0 the first click gives 2 and the down icon, and the listener
                // receives 2. The next click gives 1 and the up icon, and the one after that gives
                // 2 again.
                HighPotentialFilterBar.refreshFilterIconsOf((HighPotentialFilterBar) this.target);
                HighPotentialFilterBar highPotentialFilterBar = (HighPotentialFilterBar) this.target;
                int i2 = highPotentialFilterBar.totalCashSort;
                if (i2 == 0 || i2 == 1) {
                    highPotentialFilterBar.totalCashSort = 2;
                } else if (i2 == 2) {
                    highPotentialFilterBar.totalCashSort = 1;
                }
                HighPotentialFilterBar highPotentialFilterBar2 = (HighPotentialFilterBar) this.target;
                TextView textView = (TextView) highPotentialFilterBar2.findCachedViewById(R.id.tv_high_potential_total_cash);
                Intrinsics.checkNotNullExpressionValue(textView, "tv_high_potential_total_cash");
                ImageView imageView = (ImageView) ((HighPotentialFilterBar) this.target).findCachedViewById(R.id.iv_high_potential_total_cash);
                Intrinsics.checkNotNullExpressionValue(imageView, "iv_high_potential_total_cash");
                highPotentialFilterBar2.applySortState(textView, imageView, ((HighPotentialFilterBar) this.target).totalCashSort);
                // Called after the state and icon are already updated, so a missing listener
                // throws with the new state already shown.
                HighPotentialFilterBar.requireOnActionListener((HighPotentialFilterBar) this.target).onTotalCashSortChanged(((HighPotentialFilterBar) this.target).totalCashSort);
            } else if (i == 1) {
                // Same cycle for sign-in days. If skuSort was 2 before this click, the SKU icon
                // turns normal but skuSort stays 2, so the next SKU click goes to 1.
                HighPotentialFilterBar.refreshFilterIconsOf((HighPotentialFilterBar) this.target);
                HighPotentialFilterBar highPotentialFilterBar3 = (HighPotentialFilterBar) this.target;
                int i3 = highPotentialFilterBar3.signInDaysSort;
                if (i3 == 0 || i3 == 1) {
                    highPotentialFilterBar3.signInDaysSort = 2;
                } else if (i3 == 2) {
                    highPotentialFilterBar3.signInDaysSort = 1;
                }
                HighPotentialFilterBar highPotentialFilterBar4 = (HighPotentialFilterBar) this.target;
                TextView textView2 = (TextView) highPotentialFilterBar4.findCachedViewById(R.id.tv_high_potential_signIn_days);
                Intrinsics.checkNotNullExpressionValue(textView2, "tv_high_potential_signIn_days");
                ImageView imageView2 = (ImageView) ((HighPotentialFilterBar) this.target).findCachedViewById(R.id.iv_high_potential_signIn_days);
                Intrinsics.checkNotNullExpressionValue(imageView2, "iv_high_potential_signIn_days");
                highPotentialFilterBar4.applySortState(textView2, imageView2, ((HighPotentialFilterBar) this.target).signInDaysSort);
                HighPotentialFilterBar.requireOnActionListener((HighPotentialFilterBar) this.target).onSignInDaysSortChanged(((HighPotentialFilterBar) this.target).signInDaysSort);
            } else if (i == 2) {
                // Same cycle for order days. Afterwards the listener receives orderDaysSort.
                HighPotentialFilterBar.refreshFilterIconsOf((HighPotentialFilterBar) this.target);
                HighPotentialFilterBar highPotentialFilterBar5 = (HighPotentialFilterBar) this.target;
                int i4 = highPotentialFilterBar5.orderDaysSort;
                if (i4 == 0 || i4 == 1) {
                    highPotentialFilterBar5.orderDaysSort = 2;
                } else if (i4 == 2) {
                    highPotentialFilterBar5.orderDaysSort = 1;
                }
                HighPotentialFilterBar highPotentialFilterBar6 = (HighPotentialFilterBar) this.target;
                TextView textView3 = (TextView) highPotentialFilterBar6.findCachedViewById(R.id.tv_high_potential_order_days);
                Intrinsics.checkNotNullExpressionValue(textView3, "tv_high_potential_order_days");
                ImageView imageView3 = (ImageView) ((HighPotentialFilterBar) this.target).findCachedViewById(R.id.iv_high_potential_order_days);
                Intrinsics.checkNotNullExpressionValue(imageView3, "iv_high_potential_order_days");
                highPotentialFilterBar6.applySortState(textView3, imageView3, ((HighPotentialFilterBar) this.target).orderDaysSort);
                HighPotentialFilterBar.requireOnActionListener((HighPotentialFilterBar) this.target).onOrderDaysSortChanged(((HighPotentialFilterBar) this.target).orderDaysSort);
            } else if (i == 3) {
                // Same cycle for SKU. Afterwards the listener receives skuSort.
                HighPotentialFilterBar.refreshFilterIconsOf((HighPotentialFilterBar) this.target);
                HighPotentialFilterBar highPotentialFilterBar7 = (HighPotentialFilterBar) this.target;
                int i5 = highPotentialFilterBar7.skuSort;
                if (i5 == 0 || i5 == 1) {
                    highPotentialFilterBar7.skuSort = 2;
                } else if (i5 == 2) {
                    highPotentialFilterBar7.skuSort = 1;
                }
                HighPotentialFilterBar highPotentialFilterBar8 = (HighPotentialFilterBar) this.target;
                TextView textView4 = (TextView) highPotentialFilterBar8.findCachedViewById(R.id.tv_high_potential_sku);
                Intrinsics.checkNotNullExpressionValue(textView4, "tv_high_potential_sku");
                ImageView imageView4 = (ImageView) ((HighPotentialFilterBar) this.target).findCachedViewById(R.id.iv_high_potential_sku);
                Intrinsics.checkNotNullExpressionValue(imageView4, "iv_high_potential_sku");
                highPotentialFilterBar8.applySortState(textView4, imageView4, ((HighPotentialFilterBar) this.target).skuSort);
                HighPotentialFilterBar.requireOnActionListener((HighPotentialFilterBar) this.target).onSkuSortChanged(((HighPotentialFilterBar) this.target).skuSort);
            }
            // Closes the trace opened at the start of onClick. It is reached for every type,
            // unless the listener lookup throws.
            MethodInfo.onClickEventEnd();
        }
    }
}
