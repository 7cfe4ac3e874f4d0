/*
 * Shows one white-list tab: the state travels in the arguments and is read in onCreateView, the
 * filter map is handed over directly. initView sets the adapter and a PageLoader with
 * pull-to-refresh and next pages on; initData and reset load page 1. Each page request sends the
 * filters, the tab's state and the page, plus the refresh type once after a store refresh event
 * set it, and takes the page's stores from the answer's storeList.
 */
package app.main.core.component.blanknote.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.base.adapter.BaseListAdapter;
import app.config.ApiUrls;
import app.main.core.base.list.PageLoader;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.main.core.component.blanknote.adapter.WhiteListStoreAdapter;
import app.main.core.component.blanknote.model.StoreItemModel;
import app.sales.core.base.list.ListRefreshView;
import cn.pelrino.salesman.R;
import lib.framework.widget.refresh.PullRefreshLayout;

import java.util.HashMap;
import java.util.List;

/**
 * One tab of the blank-note white list: the stores of one state (0 may apply, 1 applying, 2 not
 * passed), paged, with the screen's shared filter map sent along.
 */
public class WhiteListFragment extends BaseFragment implements ListRefreshView<StoreItemModel.Item> {

    public int status;
    /**
     * Lives only in this field, not the arguments; while it is null, loadPage sends no filters.
     */
    public HashMap<String, Object> filterMap;
    public WhiteListStoreAdapter adapter;
    public PageLoader<StoreItemModel.Item> listRefresh;
    public RecyclerView recyclerView;
    public PullRefreshLayout refreshLayout;
    /** Set by a store refresh event: whether the next load is a refresh, and of which kind. */
    public boolean needRefresh;
    public int refreshType;

    public static WhiteListFragment create(int status, HashMap<String, Object> filterMap) {
        WhiteListFragment fragment = new WhiteListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        // The map is shared with the screen and its filter panel, so it is kept as the object.
        fragment.filterMap = filterMap;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing argument leaves the tab at state 0.
            status = arguments.getInt("status", 0);
        }
        View view = inflater.inflate(R.layout.blank_note_white_list_fragment, container, false);
        recyclerView = view.findViewById(R.id.rv_blank_note_white_list_fragment);
        refreshLayout = view.findViewById(R.id.prl_blank_note_white_list_fragment);
        return view;
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WhiteListStoreAdapter();
        recyclerView.setAdapter(adapter);
        listRefresh = new PageLoader<>(this, true, true);
    }

    @Override
    public void initData() {
        listRefresh.refresh(false);
    }

    /** Starts the tab over from its first page (once its views are there). */
    public void reset() {
        if (listRefresh != null) {
            // Before initView the loader is null and reset does nothing; with it, the list is
            // emptied at once.
            listRefresh.refresh(true);
        }
    }

    @Override
    public void loadPage(int pageNo, int pageSize, PageLoader.PageLoadCallback<StoreItemModel.Item> callback) {
        RequestParams params = new RequestParams();
        if (filterMap != null) {
            // The filters go in first, so the tab's own status, pageNum and pageSize replace any
            // same keys in them.
            params.putAll(filterMap);
        }
        params.put("status", status);
        params.put("pageNum", pageNo);
        params.put("pageSize", pageSize);
        // Sent only with the first request after the flag is set, then cleared, so later pages go
        // without it.
        if (needRefresh) {
            params.put("refreshType", refreshType);
            needRefresh = false;
        }
        new ApiRequest().send(StoreItemModel.class, ApiUrls.whiteListStoreUrl, params, new PageLoader.PageRequestCallback<StoreItemModel, StoreItemModel.Item>(callback) {
            @Override
            protected List<StoreItemModel.Item> pageItems(StoreItemModel data, List<StoreItemModel> list) {
                // A null answer or storeList becomes an empty page, which ends paging.
                return data != null ? data.storeList : null;
            }
        });
    }

    @Override
    public BaseListAdapter<?, ?> getAdapter() {
        return adapter;
    }

    @Override
    public PullRefreshLayout getPullRefreshLayout() {
        return refreshLayout;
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
