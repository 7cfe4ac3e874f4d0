/*
 * Shows an order's handling information as two swipeable pages: base info and trace. onCreate
 * reads the order id, builds one fragment for each page, wires a pager adapter, a slide tab
 * listener and a page-change listener, and makes the back image close the screen.
 */
package cn.pelrino.salesman.component.order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.ui.base.BaseActivity;
import app.base.BaseFragment;
import app.salesman.core.module.order.activity.OrderInfoPageListener;
import app.salesman.core.module.order.activity.OrderInfoPagerAdapter;
import app.sales.client.component.order.activity.OrderSlideTabHandler;
import app.salesman.core.module.order.fragment.OrderBaseInfoFragment;
import app.salesman.core.module.order.fragment.OrderTraceFragment;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.order.widget.OrderInfoSlideTabLayout;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderHandleInfoActivity extends BaseActivity {
    public OrderInfoSlideTabLayout slideTabLayout;

    public ViewPager viewPager;

    public ImageView backImage;

    /**
     * Kept as a field. It is built from this activity and the support fragment manager.
     */
    public PagerAdapter pagerAdapter;

    public int orderId;

    /**
     * Page order follows insertion: index 0 is base info and index 1 is the trace.
     */
    public List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        ActivityInfo.startTraceActivity(OrderHandleInfoActivity.class.getName());
        super.onCreate(bundle);
        setContentView(R.layout.order_handle_info_layout);
        this.backImage = findViewById(R.id.order_info_backIv);
        this.slideTabLayout = findViewById(R.id.order_info_slideTabLayout);
        this.viewPager = findViewById(R.id.order_info_viewPager);
        // Defaults to 0 when the launcher gives no "orderId". That value goes to both fragments
        // unchanged.
        this.orderId = getIntent().getIntExtra("orderId", 0);
        // The fragments are added before the adapter is created and set on the pager.
        this.fragments.add(new OrderBaseInfoFragment(this.orderId));
        this.fragments.add(new OrderTraceFragment(this.orderId));
        OrderInfoPagerAdapter orderInfoPagerAdapter = new OrderInfoPagerAdapter(this, getSupportFragmentManager());
        this.pagerAdapter = orderInfoPagerAdapter;
        this.viewPager.setAdapter(orderInfoPagerAdapter);
        this.slideTabLayout.setOnSlideTabListener(new OrderSlideTabHandler(this));
        this.viewPager.addOnPageChangeListener(new OrderInfoPageListener(this));
        this.backImage.setOnClickListener(new BackClickListener());
        // Styles the status bar with the click_effect_bg colour. This is done after the layout is
        // set.
        setStatusBarStyle(R.color.click_effect_bg, false);
        ActivityInfo.endTraceActivity(OrderHandleInfoActivity.class.getName());
    }

    /**
     * The only action is finishing the activity, which returns to whatever launched it.
     */
    public class BackClickListener implements View.OnClickListener {
        public BackClickListener() {
        }

        @Override
        public void onClick(View view) {
            OrderHandleInfoActivity.this.finish();
        }
    }
}
