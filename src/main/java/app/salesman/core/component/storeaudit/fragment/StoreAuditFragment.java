package app.salesman.core.component.storeaudit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.pelrino.salesman.component.storeaudit.widget.StoreAuditRecyclerView;

/**
 * One tab of the store close audit page: the applications of its status (argument "status": 0 待审核,
 * 1 已完结), searched by the page's search key.
 */
public class StoreAuditFragment extends Fragment {

    public StoreAuditRecyclerView listView;
    public int status;
    public String searchKey = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        status = arguments != null ? arguments.getInt("status") : 0;
        listView = new StoreAuditRecyclerView(inflater.getContext(), null);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setStatus(status);
        listView.setSearchKey(searchKey);
        listView.listRefresh.refresh(true);
        return listView;
    }

    /** Sets the search key of the next load. */
    public void setSearchKey(String key) {
        searchKey = key == null ? "" : key;
        if (listView != null) {
            listView.setSearchKey(searchKey);
        }
    }

    /** Loads the first page again (nothing before the list is shown). */
    public void refresh() {
        if (listView != null) {
            listView.listRefresh.refresh(true);
        }
    }
}
