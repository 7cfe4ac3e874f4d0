package app.salesman.signin.store;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;
import app.salesman.signin.model.StoreInfo;
import app.util.AppUtils;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.home.stats.DrugstoreAdapter;
import cn.pelrino.salesman.component.home.widget.SignInSearchView;

import g.f.a.c.a.d_2;

/**
 * A store tab of the sign-in page (unclaimed stores, new store leads): a search box over a list of
 * stores. The box asks again as its text settles (searchStores, by searchKeyword); the stores that
 * come are listed and marked on the map.
 */
public abstract class StoreSearchTabFragment extends BaseFragment implements d_2.b_2 {

    public SignInSearchView searchView;
    public RecyclerView recyclerView;
    public DrugstoreAdapter adapter;
    public String searchKeyword;
    public List<StoreInfo> storeList = new ArrayList<>();

    /** Asks for the tab's stores by the settled text (searchKeyword). */
    public abstract void searchStores();

    /** Finds the tab's box and list: rows of displayType, the box with hint searches as its text settles. */
    void setUpViews(View view, int searchViewId, int recyclerViewId, int displayType, String hint) {
        searchView = view.findViewById(searchViewId);
        recyclerView = view.findViewById(recyclerViewId);
        adapter = new DrugstoreAdapter(R.layout.item_drugstore);
        adapter.displayType = displayType;
        adapter.k = this;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        searchView.setHint(hint);
        searchView.getEdittext().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                final String text = s.toString().trim();
                searchView.postDelayed(() -> {
                    // Only the text that stayed for the input delay is searched.
                    if (text.equals(searchView.getEdittext().getText().toString().trim())) {
                        searchKeyword = text;
                        searchStores();
                    }
                }, searchView.getTIME_INPUT_DELAY());
            }
        });
    }

    /** Shows stores (none: an empty list) and marks them on the map. */
    public void setStoreList(List<StoreInfo> stores) {
        storeList = stores == null ? new ArrayList<>() : stores;
        if (adapter != null) {
            adapter.A.clear();
            adapter.A.addAll(storeList);
            adapter.notifyDataSetChanged();
        }
        AppUtils.postListEvent(storeList);
    }
}
