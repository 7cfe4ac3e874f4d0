/*
 * A two-tab header that drives a ViewPager. selectTab styles the chosen tab bold, in the deep
 * colour, with its indicator shown. The other tab turns plain and paler, with its indicator
 * INVISIBLE. A tap restyles first. Then, if a listener is set, the tap casts it to
 * OrderSlideTabHandler and moves that handler's activity viewPager to the same page. The header
 * starts on tab 0.
 */
package cn.pelrino.salesman.component.order.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.sales.client.component.order.activity.OrderSlideTabHandler;

import cn.pelrino.salesman.R;

public class OrderInfoSlideTabLayout extends LinearLayout {

    public LinearLayout tab0Layout;
    public LinearLayout tab1Layout;
    public TextView tab0Text;
    public TextView tab1Text;
    public View tab0Indicator;
    public View tab1Indicator;

    /**
     * Any index other than 0 selects tab 1; for example, selectTab(5) styles tab 1. This method
     * does not touch the pager or listener, so calling it on a page change does not loop back into
     * the pager.
     */
    public void selectTab(int tabIndex) {
        if (tabIndex == 0) {
            tab0Text.setTextColor(getContext().getResources().getColor(R.color.deep_text_color));
            tab0Indicator.setVisibility(View.VISIBLE);
            tab0Text.setTypeface(Typeface.DEFAULT_BOLD);
            tab1Text.setTypeface(Typeface.DEFAULT);
            tab1Text.setTextColor(getContext().getResources().getColor(R.color.paler_text_color));
            // INVISIBLE rather than GONE, so the hidden indicator keeps its space and the row does
            // not shift between tabs.
            tab1Indicator.setVisibility(View.INVISIBLE);
        } else {
            tab0Text.setTextColor(getContext().getResources().getColor(R.color.paler_text_color));
            tab0Indicator.setVisibility(View.INVISIBLE);

            tab0Text.setTypeface(Typeface.DEFAULT);
            tab1Text.setTypeface(Typeface.DEFAULT_BOLD);
            tab1Text.setTextColor(getContext().getResources().getColor(R.color.deep_text_color));
            tab1Indicator.setVisibility(View.VISIBLE);
        }
    }

    public OnSlideTabListener slideTabListener;

    public OrderInfoSlideTabLayout(Context context) {
        super(context);
        initViews();
    }

    public OrderInfoSlideTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public OrderInfoSlideTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.component_order_info_slide_tab, this);
        tab0Layout = (LinearLayout)findViewById(R.id.order_listline_tab_tab1);
        tab0Text = (TextView)findViewById(R.id.order_listline_tab_text_tab1);
        tab0Indicator = findViewById(R.id.order_listline_tab_tab1_bar);
        tab1Layout = (LinearLayout)findViewById(R.id.order_listline_tab_tab2);
        tab1Text = (TextView)findViewById(R.id.order_listline_tab_text_tab2);
        tab1Indicator = findViewById(R.id.order_listline_tab_tab2_bar);
        tab0Layout.setOnClickListener(v -> {
            // The header is restyled before the pager moves, so it updates even when no listener
            // is set.
            selectTab(0);
            if (slideTabListener != null) {
                ((OrderSlideTabHandler) slideTabListener).activity.viewPager.setCurrentItem(0);
            }
        });
        tab1Layout.setOnClickListener(v -> {
            selectTab(1);
            if (slideTabListener != null) {
                ((OrderSlideTabHandler) slideTabListener).activity.viewPager.setCurrentItem(1);
            }
        });
        // Sets the initial look before any listener can be attached.
        selectTab(0);
    }

    public void setOnSlideTabListener(OnSlideTabListener listener) {
        slideTabListener = listener;
    }

    public interface OnSlideTabListener {

    }
}
