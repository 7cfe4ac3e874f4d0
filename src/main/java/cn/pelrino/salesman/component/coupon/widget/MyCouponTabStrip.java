/*
 * Draws a pager tab strip whose tabs are CouponTabView instances built from a list of
 * CouponTabType. setTabTypeList rebuilds the tab views and then calls updateTabInfo. updateTabInfo
 * enables only the tab at the current position and copies each page fragment's coupon amount into
 * that tab's type. The strip needs its ViewPager set, with a CouponPagerAdapter, before
 * updateTabInfo runs.
 */
package cn.pelrino.salesman.component.coupon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.core.main.component.coupon.model.CouponTabType;
import app.core.main.component.coupon.view.CouponPagerAdapter;
import app.core.main.component.coupon.view.CouponTabView;
import app.core.main.component.coupon.view.TabClickListener;

import com.titandroid.baseview.widget.PagerSlidingTabStrip;

import app.util2.Utils;

import java.util.List;

public class MyCouponTabStrip extends PagerSlidingTabStrip{
    public List<CouponTabType> tabTypeList ;
    public Context context;

    public MyCouponTabStrip(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        // Defaults that the hosting screen can override, as CouponActivity does by setting a text
        // size of 16.
        this.tabPadding =20;
        this.setTextSize(14);// 默认的textsize
    }

    @Override
    public void updateTabInfo(){
        View child;
        // Only children that are CouponTabView get an enabled state and a coupon amount; other
        // children only get the background.
        for (int i = 0; i < tabCount; ++i) {
            child = this.tabsContainer.getChildAt(i);
            child.setBackgroundResource(this.tabBackgroundResId);

            if(child instanceof CouponTabView){
                ((CouponTabView)child).setTabEnabled(false);
                // Every tab is disabled first and then the one matching currentPosition is
                // enabled, so at most one tab is enabled.
                if(i == this.currentPosition){
                    ((CouponTabView)child).setTabEnabled(true);
                }
                CouponTabView couponTabView = (CouponTabView)child;
                CouponTabType curCouponTabType = couponTabView.getCurrentItem();

                CouponPagerAdapter adapter = (CouponPagerAdapter) pager.getAdapter();
                int couponAmount;
                // -1 marks "no amount available" when the adapter has no fragments, and the tab
                // then keeps its own amount. Otherwise fragment i must exist for every tab index
                // i; for example, fragment 2 holding an amount of 5 makes tab 2 show 5.
                if (Utils.isNullOrEmptyCollection(adapter.fragments)) {
                    couponAmount = -1;
                } else {
                    couponAmount = adapter.fragments.get(i).tabType.tabCouponAmount;
                }
                if(couponAmount != -1){
                    curCouponTabType.tabCouponAmount = couponAmount;
                }
                ((CouponTabView)child).setInitInfo(curCouponTabType);
            }
        }
    }

    public static ViewPager getViewPager(MyCouponTabStrip tabStrip){
        return tabStrip.pager;
    }

    @Override
    public void refreshTabs(){
        updateTabInfo();
    }

    public List<CouponTabType> getTabTypeList(){
        return tabTypeList;
    }

    public void setTabTypeList(List<CouponTabType> tabTypeList) {
        // A null list is ignored and the existing tabs stay as they are.
        if(tabTypeList == null){
            return;
        }
        this.tabTypeList = tabTypeList;
        this.tabsContainer.removeAllViews();
        this.tabCount = tabTypeList.size();

        CouponTabView tabView;
        for (int i=0;i<tabTypeList.size();i++){
            CouponTabType couponTabType = tabTypeList.get(i);
            tabView = new CouponTabView(context);
            tabView.setInitInfo(couponTabType);

            // Zero width with weight 1 and MATCH_PARENT (-1) height splits the strip evenly across
            // the tabs.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1, 1);
            tabView.setFocusable(true);
            // Each listener is given the strip and its tab index.
            tabView.setOnClickListener(new TabClickListener(this,i));//设置点击事件
            layoutParams.gravity = Gravity.CENTER;
            tabsContainer.addView(tabView, i ,layoutParams);
        }
        updateTabInfo();
    }

    @Override
    public void setViewPager(ViewPager pager) {
        // Starts every newly bound pager at the first tab, whatever position the strip had before.
        super.currentPosition = 0;// 恢复默认值
        super.setViewPager(pager);
    }
}
