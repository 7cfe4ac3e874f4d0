package app.common.core.module.examine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import cn.pelrino.salesman.component.sotreInfoexamine.widgets.StoreInfoAuditRecyclerView;

/**
 * One tab of the store change audit page: the list of its applications (tab 0 待审核, 1 已完结),
 * asked for with the page's filter map, which also carries the page's audit type (0 定位, 1 信息).
 */
public class ExamineFragmentFactory extends Fragment {

    public int tab;
    public int pageType;
    public HashMap<String, Object> filterMap;
    public StoreInfoAuditRecyclerView listView;

    /** The tab's fragment; the filter map is kept, not copied, so the page's filters reach it. */
    public static ExamineFragmentFactory newInstance(int tab, int pageType, HashMap<String, Object> filterMap) {
        ExamineFragmentFactory fragment = new ExamineFragmentFactory();
        fragment.tab = tab;
        fragment.pageType = pageType;
        fragment.filterMap = filterMap;
        Bundle arguments = new Bundle();
        arguments.putInt("tab", tab);
        arguments.putInt("pageType", pageType);
        arguments.putSerializable("EXTRA_FILTER_MAP", filterMap);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (filterMap == null && arguments != null) {
            tab = arguments.getInt("tab");
            pageType = arguments.getInt("pageType");
            filterMap = (HashMap<String, Object>) arguments.getSerializable("EXTRA_FILTER_MAP");
        }
        if (filterMap == null) {
            filterMap = new HashMap<>();
        }
        filterMap.put("type", pageType);
        listView = new StoreInfoAuditRecyclerView(inflater.getContext(), null);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setParamsMap(filterMap);
        listView.setPageType(tab);
        listView.listRefresh.refresh(true);
        return listView;
    }

    /**
     * Loads the tab's first page again; listener (may be null) hears the state of that refresh
     * (PageLoader.STATE_REFRESHED or STATE_REFRESHED_EMPTY).
     */
    public void refresh(int tab, final StoreInfoAuditRecyclerView.OnRefreshListener listener) {
        if (listView == null) {
            if (listener != null) {
                listener.onRefreshed(0);
            }
            return;
        }
        listView.setPageType(tab);
        listView.pageChangeListener = new StoreInfoAuditRecyclerView.PageChangeListener() {
            @Override
            public void onPageChanged(int state) {
                listView.pageChangeListener = null;
                if (listener != null) {
                    listener.onRefreshed(state);
                }
            }
        };
        listView.listRefresh.refresh(true);
    }
}
