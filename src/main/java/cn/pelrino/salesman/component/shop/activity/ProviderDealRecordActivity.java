/*
 * Shows one supplier's trade records for a store in two tabs, deal orders and drug statistics,
 * with a summary panel. onCreate reads a tab index and a ProviderPurchaseQuery from the extras. It
 * copies providerId, storeId and recentDays into each fragment's query, gives both fragments to a
 * ViewPager with a tab strip, and fills the panel text from the same query object.
 */
package cn.pelrino.salesman.component.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.base.BaseActivity;
import app.filter.DealOrderFragment;
import app.filter.DrugStatisticsFragment;
import app.model.store.ProviderPurchaseQuery;
import app.model.store.audit.CertAuditState;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.shop.widgets.ProviderPanelView;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.titandroid.baseview.widget.PagerSlidingTabStrip;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应商交易记录页面：交易订单和药品统计两个页卡
 */
public class ProviderDealRecordActivity extends BaseActivity {

    /**
     * -1 means no tab was requested. It stays -1 only when there are no extras.
     */
    public int tabIndex = -1;
    public DealOrderFragment dealOrderFragment;
    public DrugStatisticsFragment drugStatFragment;

    public List<String> tabTitles;//标题内容列表
    public PagerSlidingTabStrip tabStrip;
    public ViewPager viewPager;//页卡内容
    public FragmentPagerAdapter pagerAdapter;//viewpager适配器

    public ProviderPurchaseQuery dealRecordModel;
    public ProviderPanelView panelView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(ProviderDealRecordActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provider_deal_record);


        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Bundle.getInt returns 0 when the key is missing, so extras without TAB_INDEX
                // open the first tab.
                tabIndex = bundle.getInt("TAB_INDEX");
                dealRecordModel = (ProviderPurchaseQuery) bundle.get("TAB_MODEL");
            }
        }

        tabStrip = findViewById(R.id.tab_strip);
        panelView = findViewById(R.id.provider_panel);
        viewPager = findViewById(R.id.viewpager);
        tabStrip.setTextSize(16);
        tabStrip.setTextColor(getResources().getColor(R.color.text_color_satellite));
        tabStrip.setSelectedTextSize(18);

        tabTitles = new ArrayList<>();
        tabTitles.add("交易订单");
        tabTitles.add("药品统计");
        List<Fragment> fragments = new ArrayList<>();

        dealOrderFragment = new DealOrderFragment();
        drugStatFragment = new DrugStatisticsFragment();

        // Both fragments get the same three values, copied into their own query objects before the
        // pager creates them.
        dealOrderFragment.query.providerId = dealRecordModel.providerId;
        dealOrderFragment.query.storeId = dealRecordModel.storeId;
        dealOrderFragment.query.recentDays = dealRecordModel.recentDays;

        drugStatFragment.query.providerId = dealRecordModel.providerId;
        drugStatFragment.query.storeId = dealRecordModel.storeId;
        drugStatFragment.query.recentDays = dealRecordModel.recentDays;

        fragments.add(dealOrderFragment);
        fragments.add(drugStatFragment);

        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                return super.instantiateItem(container, position);
            }

            @Override
            public int getItemPosition(Object object)  {
                // Returning POSITION_NONE makes ViewPager treat every page as changed whenever the
                // adapter is notified, so the pages are rebuilt.
                return PagerAdapter.POSITION_NONE;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles.get(position);
            }

            @Override
            public int getCount() {
                // The count comes from the fragment list. tabTitles must follow the same order and
                // length, or getPageTitle goes out of range.
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages alive while the user switches between them.
        viewPager.setOffscreenPageLimit(2);

        tabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(0);

        // ViewPager clamps an index past the end to the last page. For example, 5 becomes 1 with
        // these two tabs.
        if (tabIndex != -1) {
            try {
                viewPager.setCurrentItem(tabIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //显示供应商详情的视图之panel部分
        if (dealRecordModel != null) {
            // Each field is turned into text by concatenation, so a missing name becomes the
            // literal text null.
            String goodsSymbolAndValue = dealRecordModel.providerName + "";
            String totalOrdersSymbolAndValue = dealRecordModel.cntOrder + "";
            // sumCash is a float and is appended to the money prefix in Java float form. For
            // example, 100 shows as 100.0 and 12.5 as 12.5.
            float sumCash = dealRecordModel.sumCash;
            int drugCount = (int) dealRecordModel.cntDrug;
            panelView.titleText.setText("" + goodsSymbolAndValue);
            panelView.subtitleText.setText("" + totalOrdersSymbolAndValue);
            panelView.priceText.setText("" + panelView.getContext().getString(R.string.shopcart_predict_money) + sumCash);
            panelView.countText.setText("" + drugCount);

        }


        ActivityInfo.endTraceActivity(ProviderDealRecordActivity.class.getName());
    }

    public ProviderDealRecordActivity() {
        new CertAuditState();
    }
}
