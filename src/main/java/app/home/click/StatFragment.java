package app.home.click;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.adapter.BaseListAdapter;
import app.home.api.HomeTaskHelper;
import app.home.model.StoreRank;
import app.main.core.base.list.PageLoader;
import app.main.core.base.list.PagedListFragment;
import app.main.core.base.network.RequestParams;
import app.session.UserSession;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.home.stats.ManagerStatAdapter;

/**
 * One tab of the group performance screen's stats: a paged ranking (of salesmen, teams, cities or
 * provinces, after the tab) for today (statType 1) or yesterday (statType 2). The arguments give
 * its tabPosition, which is also the rows' level, and isToday.
 */
public abstract class StatFragment extends PagedListFragment<StoreRank> {

    public int tabPosition;
    public int statType = 1;
    public ManagerStatAdapter statAdapter;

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
    protected BaseListAdapter<?, ?> createAdapter() {
        statAdapter = new ManagerStatAdapter(R.layout.item_manager_stat);
        statAdapter.statLevel = tabPosition;
        statAdapter.setPercentMode(statType);
        return statAdapter;
    }

    @Override
    public void loadPage(int pageNo, int pageSize, PageLoader.PageLoadCallback<StoreRank> callback) {
        RequestParams params = new RequestParams();
        params.put("salesId", UserSession.getUserId());
        params.put("statType", statType);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        HomeTaskHelper.loadStatRank(rankUrl(), params, PageLoader.listCallback(callback));
    }

    @Override
    public BaseListAdapter<?, ?> getAdapter() {
        return statAdapter;
    }
}
