/*
 * One coupon tab's list, loaded page by page through a PageLoader that calls loadPage with each
 * page number and size. loadPage asks for the store's coupons of the tab's kind. Each answer also
 * stores its total in the CouponTabType and asks the Callback to redraw the tab strip, so the
 * tab's count follows the latest answer. onCreateView finds the views, initView wires them and
 * builds the loader, and initData starts the first load, so they must run in that order.
 */
package app.core.main.component.coupon.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.base.adapter.BaseListAdapter;
import app.core.main.component.coupon.api.CouponApi;
import app.core.main.component.coupon.model.CouponListModel;
import app.core.main.component.coupon.model.CouponModel;
import app.core.main.component.coupon.model.CouponTabType;
import app.core.main.component.coupon.view.CouponAdapter;
import app.main.core.base.list.PageLoader;
import app.sales.core.base.list.ListRefreshView;
import app.sales.core.feature.common.widget.LoadMoreView;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.coupon.widget.WrappedLinearLayoutManager;
import lib.framework.widget.refresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the coupon screen: a store's coupons of the tab's kind, page by page. The tab's total
 * goes into its CouponTabType, and the host is told to redraw the tab strip.
 */
public class CouponListFragment extends BaseFragment implements ListRefreshView<CouponModel> {

    /** The host of the coupon tabs. */
    public interface Callback {
        void refreshTabStrip();
    }

    /**
     * Sent to CouponApi as storeId, so it holds the store whose coupons are listed.
     */
    public int couponType;
    public CouponTabType tabType;
    public Callback callback;
    public PageLoader<CouponModel> refreshHelper;
    public CouponAdapter adapter;
    public RecyclerView recyclerView;
    public PullRefreshLayout pullRefreshLayout;

    /**
     * This constructor leaves couponType at 0 and tabType null, so loadPage then asks for kind
     * "all" and never updates a tab count.
     */
    public CouponListFragment() {
    }

    public CouponListFragment(int couponType, CouponTabType tabType) {
        this.couponType = couponType;
        this.tabType = tabType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.cp_fragment_coupon_list, container, false);
        pullRefreshLayout = view.findViewById(R.id.prl_coupon_list);
        recyclerView = view.findViewById(R.id.rv_coupon_list);
        return view;
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new WrappedLinearLayoutManager(getContext()));
        adapter = new CouponAdapter(new ArrayList<>());
        adapter.g_4 = new LoadMoreView();
        adapter.setEmptyView(R.layout.cp_coupon_list_empty, recyclerView);
        recyclerView.setAdapter(adapter);
        // The loader is created here, so initData's refresh depends on initView having run first.
        refreshHelper = new PageLoader<>(this, true, true);
    }

    @Override
    public void initData() {
        refreshHelper.refresh(false);
    }

    @Override
    public void loadPage(int pageNo, int pageSize, PageLoader.PageLoadCallback<CouponModel> loadCallback) {
        String kind = tabType != null ? tabType.tabType : "all";
        CouponApi.getStoreCoupons(couponType, kind, pageNo, pageSize, new PageLoader.PageRequestCallback<CouponListModel, CouponModel>(loadCallback) {
            @Override
            protected List<CouponModel> pageItems(CouponListModel data, List<CouponListModel> list) {
                // The total is written on every page, not only on the first. If the answer is
                // null, the count and tab strip stay as they were and the page yields null items.
                if (data != null && tabType != null) {
                    // For example, a total of 3 makes the tab show "name(3)" once the strip is
                    // redrawn through refreshTabStrip.
                    tabType.tabCouponAmount = data.total;
                    if (callback != null) {
                        callback.refreshTabStrip();
                    }
                }
                // The whole list from the answer goes to the loader as this page's items.
                return data != null ? data.list : null;
            }
        });
    }

    @Override
    public BaseListAdapter<?, ?> getAdapter() {
        return adapter;
    }

    @Override
    public PullRefreshLayout getPullRefreshLayout() {
        return pullRefreshLayout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onRefreshStateChanged(int state) {
    }

    @Override
    public void onLoadMoreStateChanged(int state) {
    }

    @Override
    public void onStateChanged(int state) {
    }
}
