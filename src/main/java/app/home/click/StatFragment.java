package app.home.click;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.base.adapter.BaseListAdapter;
import app.common.util.ToastUtil;
import app.home.api.HomeTaskHelper;
import app.home.model.StoreRank;
import app.main.core.base.list.PageLoader;
import app.main.core.base.network.RequestParams;
import app.sales.core.base.list.ListRefreshView;
import app.session.UserSession;
import app.base.BaseFragment;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.home.stats.ManagerStatAdapter;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;
import lib.framework.widget.refresh.PullRefreshLayout;

/**
 * One tab of the group performance screen's stats: a paged ranking (of salesmen, teams, cities or
 * provinces, after the tab) for today (statType 1) or yesterday (statType 2). The arguments give
 * its tabPosition, which is also the rows' level, and isToday.
 */
public abstract class StatFragment extends BaseFragment implements ListRefreshView<StoreRank> {

    public int tabPosition;
    public int statType = 1;
    public ManagerStatAdapter statAdapter;
    public PageLoader<StoreRank> pageLoader;
    public RecyclerView recyclerView;

    /** The ranking list this tab shows. */
    protected abstract String rankUrl();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            tabPosition = arguments.getInt("tabPosition", 0);
            statType = arguments.getBoolean("isToday", true) ? 1 : 2;
        }
        View view = inflater.inflate(R.layout.stat_fragment, container, false);
        recyclerView = view.findViewById(R.id.rv_stat_fragment);
        return view;
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        statAdapter = new ManagerStatAdapter(R.layout.item_manager_stat);
        statAdapter.statLevel = tabPosition;
        statAdapter.setPercentMode(statType);
        recyclerView.setAdapter(statAdapter);
        pageLoader = new PageLoader<>(this, false, true);
    }

    @Override
    public void initData() {
        pageLoader.refresh(false);
    }

    @Override
    public void loadPage(int pageNo, int pageSize, PageLoader.PageLoadCallback<StoreRank> callback) {
        RequestParams params = new RequestParams();
        params.put("salesId", UserSession.getUserId());
        params.put("statType", statType);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        HomeTaskHelper.loadStatRank(rankUrl(), params, new RequestCallback<StoreRank>() {
            @Override
            public boolean onResponse(ApiResponse<StoreRank> response) {
                return true;
            }

            @Override
            public void onSuccess(String url, StoreRank data, List<StoreRank> list, String message, String code) {
                callback.onDataLoaded(list != null ? list : new ArrayList<>());
            }

            @Override
            public void onFailure(String url, String message, String code) {
                ToastUtil.show(message);
                callback.onError(message);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public BaseListAdapter<?, ?> getAdapter() {
        return statAdapter;
    }

    @Override
    public PullRefreshLayout getPullRefreshLayout() {
        return null;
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
