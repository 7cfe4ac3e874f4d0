/*
 * Four toggle tabs with at most one selected, tracked in selectedTab (-1 means none). Tapping the
 * selected tab clears it. Tapping another tab selects it. Either way, that tab's own callback on
 * the listener gets true or false, and then updateTabStyles redraws. The listener is cast to
 * OrderTabSelectHandler. Moving from tab 0 to tab 2 sends only onThirdTabChange(true); no false
 * callback is sent for the tab that lost selection.
 */
package cn.pelrino.salesman.component.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.sales.client.component.order.activity.OrderTabSelectHandler;

import cn.pelrino.salesman.R;

public class OrderFilterFourTabLayout extends LinearLayout {

    public TextView tab0;
    public TextView tab1;
    public TextView tab2;
    public TextView tab3;
    /**
     * -1 means no tab; 0 to 3 is the index of the selected tab. Any other value draws every tab as
     * unselected.
     */
    public int selectedTab = -1;
    public OnTabSelectListener tabListener;

    public OrderFilterFourTabLayout(Context context) {
        super(context);
        initTabs();
    }

    public OrderFilterFourTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTabs();
    }

    public OrderFilterFourTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTabs();
    }

    /**
     * Resets all four tabs to the default background and colour, then highlights only the one
     * matching selectedTab.
     */
    public final void updateTabStyles() {
        tab0.setBackgroundResource(R.drawable.filter_tag_default);
        tab1.setBackgroundResource(R.drawable.filter_tag_default);
        tab2.setBackgroundResource(R.drawable.filter_tag_default);
        tab3.setBackgroundResource(R.drawable.filter_tag_default);
        tab0.setTextColor(getResources().getColor(R.color.shallow_text_color));
        tab1.setTextColor(getResources().getColor(R.color.shallow_text_color));
        tab2.setTextColor(getResources().getColor(R.color.shallow_text_color));
        tab3.setTextColor(getResources().getColor(R.color.shallow_text_color));

        switch (selectedTab) {
            case 0:
                tab0.setBackgroundResource(R.drawable.filter_tag_s);
                tab0.setTextColor(getResources().getColor(R.color.support_text_color));
                break;
            case 1:
                tab1.setBackgroundResource(R.drawable.filter_tag_s);
                tab1.setTextColor(getResources().getColor(R.color.support_text_color));
                break;
            case 2:
                tab2.setBackgroundResource(R.drawable.filter_tag_s);
                tab2.setTextColor(getResources().getColor(R.color.support_text_color));
                break;
            case 3:
                tab3.setBackgroundResource(R.drawable.filter_tag_s);
                tab3.setTextColor(getResources().getColor(R.color.support_text_color));
                break;
        }
    }

    public final void initTabs() {
        LayoutInflater.from(getContext()).inflate(R.layout.component_orderfilter_tabs, this);
        tab0 = (TextView)findViewById(R.id.ofh_tab_0);
        tab1 = (TextView)findViewById(R.id.ofh_tab_1);
        tab2 = (TextView)findViewById(R.id.ofh_tab_2);
        tab3 = (TextView)findViewById(R.id.ofh_tab_3);
        // Each tag equals the tab's index, and the click handlers compare selectedTab against it.
        // The tags are Integers, so the (int) casts below unbox them.
        tab0.setTag(0);
        tab1.setTag(1);
        tab2.setTag(2);
        tab3.setTag(3);
        tab0.setOnClickListener(view -> {
            // Tab 0 is already selected (selectedTab 0), so this tap deselects it: selectedTab
            // becomes -1 and the callback gets false.
            if (selectedTab == (int)tab0.getTag()) {
                selectedTab = -1;
                if (tabListener != null) {
                    ((OrderTabSelectHandler) tabListener).onFirstTabChange(false);
                }
            } else {
                // A different tab or none was selected, so tab 0 takes over. For example,
                // selectedTab 3 becomes 0, and only onFirstTabChange(true) is sent.
                selectedTab = (int)tab0.getTag();
                if (tabListener != null) {
                    ((OrderTabSelectHandler) tabListener).onFirstTabChange(true);
                }
            }
            updateTabStyles();
        });
        tab1.setOnClickListener(view -> {
            if (selectedTab == (int)tab1.getTag()) {
                selectedTab = -1;
                if (tabListener != null) {
                    ((OrderTabSelectHandler) tabListener).onSecondTabChange(false);
                }
            } else {
                selectedTab = (int)tab1.getTag();
                if (tabListener != null) {
                    ((OrderTabSelectHandler) tabListener).onSecondTabChange(true);
                }
            }
            updateTabStyles();
        });
        tab2.setOnClickListener(view -> {
            if (selectedTab == (int)tab2.getTag()) {
                selectedTab = -1;
                if (tabListener != null) {
                    ((OrderTabSelectHandler) tabListener).onThirdTabChange(false);
                }
            } else {
                selectedTab = (int)tab2.getTag();
                if (tabListener != null) {
                    ((OrderTabSelectHandler) tabListener).onThirdTabChange(true);
                }
            }
            updateTabStyles();
        });
        tab3.setOnClickListener(view -> {
            if (selectedTab == (int)tab3.getTag()) {
                selectedTab = -1;
                if (tabListener != null) {
                    ((OrderTabSelectHandler) tabListener).onFourthTabChange(false);
                }
            } else {
                selectedTab = (int)tab3.getTag();
                if (tabListener != null) {
                    ((OrderTabSelectHandler) tabListener).onFourthTabChange(true);
                }
            }
            updateTabStyles();
        });
    }

    /**
     * Sets the selection and redraws without calling the listener. -1 clears it, and there is no
     * range check.
     */
    public void setDefaultSelectPosition(int position) {
        selectedTab = position;
        updateTabStyles();
    }

    /**
     * Must be an OrderTabSelectHandler, or the first tap throws ClassCastException.
     */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        tabListener = listener;
    }

    public interface OnTabSelectListener {

    }
}
