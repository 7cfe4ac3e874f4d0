/*
 * Shows a paged, searchable list of the clerks of one store. onCreate reads the store id from the
 * "StoreID" extra, builds the list, creates a PageLoader with this activity as its host and starts
 * the first refresh. loadPage answers the loader's page requests by sending searchKey and storeId
 * to DrugstoreApi, and a ClerkListCallback passes the rows or the error back to the loader's
 * callback. A search-bar click stores the typed key and refreshes. A ClerkListRefreshEvent also
 * refreshes, and the event-bus registration lasts from onCreate to onDestroy.
 */
package cn.pelrino.salesman.component.shop.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseActivity;
import app.event.EventBusHelper;
import app.base.adapter.BaseListAdapter;
import app.sales.core.base.list.ListRefreshView;
import app.main.core.base.list.PageLoader;
import app.salesman.core.common.util.KeyboardUtil;
import app.common.util.ToastUtil;
import app.salesman.core.feature.shop.adapter.ClerkAdapter;
import app.drugstore.api.DrugstoreApi;
import app.salesman.core.feature.shop.event.ClerkListRefreshEvent;
import app.model.store.StoreUserListResp;
import app.sales.core.feature.common.widget.LoadMoreView;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.SearchViewBar;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;

import lib.common.util.outline.OutlineHelper;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;
import lib.framework.widget.refresh.PullRefreshLayout;
import app.util2.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClerkActivity extends BaseActivity implements ListRefreshView<StoreUserListResp.StoreUser> {

    /**
     * Stays 0 unless the launching intent carries a "StoreID" extra, and is sent with every page
     * request.
     */
    public int storeId = 0;

    /**
     * Starts empty and changes only when the search button is clicked, so typed text alone does
     * not alter requests.
     */
    public String searchKey = "";

    /**
     * Stays null until onCreate builds it, which is why the spacing decoration checks it.
     */
    public ClerkAdapter adapter;

    public RecyclerView recyclerView;

    public YSBNavigationBar navigationBar;

    public SearchViewBar searchViewBar;

    public PageLoader<StoreUserListResp.StoreUser> pageLoader;

    /** Spaces the items vertically and leaves a double gap below the last one. */
    public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        public ItemSpacingDecoration() {
        }

        @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            // Both the first-row and last-row checks below work from this adapter position.
            int position = recyclerView.getChildAdapterPosition(view);
            // Converted from 12 dp on each call, for example 36 px on a density-3 screen.
            int spacing = Utils.dpToPx(ClerkActivity.this, 12);
            if (position == 0) {
                rect.top = spacing;
            }
            rect.bottom = spacing;
            ClerkAdapter clerkAdapter = ClerkActivity.this.adapter;
            if (clerkAdapter == null || position != clerkAdapter.getItemCount() - 1) {
                return;
            }
            // With 5 rows, position 4 gets a 24 dp bottom gap while the others get 12 dp.
            rect.bottom = spacing * 2;
        }
    }

    public class HideKeyboardTouchListener implements View.OnTouchListener {
        public HideKeyboardTouchListener() {
        }

        @Override // android.view.View.OnTouchListener
        public boolean onTouch(View view, MotionEvent motionEvent) {
            KeyboardUtil.hideKeyboard(ClerkActivity.this);
            // Returning false leaves the touch to the RecyclerView, so the list still scrolls
            // while the keyboard closes.
            return false;
        }
    }

    public class SearchClickListener implements View.OnClickListener {
        public SearchClickListener() {
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            MethodInfo.onClickEventEnter(view, ClerkActivity.class);
            ClerkActivity clerkActivity = ClerkActivity.this;
            // The key is stored before the refresh so that loadPage sends the new text.
            clerkActivity.searchKey = clerkActivity.searchViewBar.getInputedSearchKey();
            ClerkActivity.this.pageLoader.refresh(false);
            MethodInfo.onClickEventEnd();
        }
    }

    public class ClerkListCallback implements RequestCallback {

        /**
         * The loader's callback for one page request; each request gets its own instance.
         */
        public final PageLoader.PageLoadCallback callback;

        public ClerkListCallback(PageLoader.PageLoadCallback pageLoadCallback) {
            this.callback = pageLoadCallback;
        }

        @Override // lib.framework.net.RequestCallback
        public boolean onResponse(ApiResponse apiResponse) {
            return true;
        }

        @Override // lib.framework.net.RequestCallback
        public void onFailure(String code, String message, String data) {
            // Failures are shown as a toast and reported to the loader, so its loading state can
            // end.
            ToastUtil.show(message);
            this.callback.onError(message);
        }

        @Override // lib.framework.net.RequestCallback
        public void onSuccess(String code, Object data, List dataList, String message, String extra) {
            StoreUserListResp storeUserListResp = (StoreUserListResp) data;
            ClerkActivity clerkActivity = ClerkActivity.this;
            // The title shows the server's total, such as "店员 12", not the size of the page just
            // loaded.
            clerkActivity.navigationBar.setTitle(OutlineHelper.newStringBuilder("店员 ").append(storeUserListResp.total).toString());
            // Set before the rows are handed to the loader.
            ClerkActivity.this.adapter.storeName = storeUserListResp.storeName;
            List<StoreUserListResp.StoreUser> userList = storeUserListResp.userList;
            // A null user list is delivered as an empty page rather than as null data.
            if (userList != null) {
                this.callback.onDataLoaded(userList);
            } else {
                OutlineHelper.deliverEmptyList(this.callback);
            }
        }

        @Override // lib.framework.net.RequestCallback
        public void onError(String message) {
            ToastUtil.show(message);
            this.callback.onError(message);
        }
    }

    @Override // app.salesman.core.common.paging.PageLoadHost
    public void loadPage(int page, int pageSize, PageLoader.PageLoadCallback pageLoadCallback) {
        DrugstoreApi.searchStoreItems(this.searchKey, this.storeId, page, pageSize, new ClerkListCallback(pageLoadCallback));
    }

    @Override // app.salesman.core.common.paging.PageLoadHost
    public void onRefreshStateChanged(int page) {
        // Refresh and load-more both hide the loading indicator that onCreate shows before the
        // first refresh.
        hideLoading();
    }

    @Override // app.salesman.core.common.paging.PageLoadHost
    public void onLoadMoreStateChanged(int page) {
        hideLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ClerkListRefreshEvent event) {
        // Reloads from the first page with the current searchKey and storeId.
        this.pageLoader.refresh(false);
    }

    @Override // app.salesman.core.common.paging.PageLoadHost
    public void onStateChanged(int page) {
    }

    @Override // app.salesman.core.common.paging.PageLoadHost
    public BaseListAdapter getAdapter() {
        return this.adapter;
    }

    @Override // app.salesman.core.common.paging.PageLoadHost
    public PullRefreshLayout getPullRefreshLayout() {
        // This screen supplies no pull-to-refresh layout to the loader.
        return null;
    }

    @Override // app.salesman.core.common.paging.PageLoadHost
    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle bundle) {
        ActivityInfo.startTraceActivity(ClerkActivity.class.getName());
        super.onCreate(bundle);
        setContentView(R.layout.activity_store_management_clerk);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // getInt gives 0 when the extra is absent, leaving storeId at 0.
                this.storeId = extras.getInt("StoreID");
            }
        }
        this.navigationBar = findViewById(R.id.npt_activity_store_management_clerk);
        this.navigationBar.setTitleColor(getColor(R.color.text_portant));
        this.navigationBar.getTitleTextView().getPaint().setFakeBoldText(true);
        this.recyclerView = findViewById(R.id.rv_activity_store_management_clerk);
        this.searchViewBar = findViewById(R.id.svb_activity_store_management_clerk);
        // The 1 stands for vertical orientation, and the list is not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        linearLayoutManager.setOrientation(1);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.adapter = new ClerkAdapter(new ArrayList());
        this.adapter.setEmptyView(R.layout.layout_ysbrefresh_rv_nodata, this.recyclerView);
        // Assigns a LoadMoreView to the adapter's g_4 field.
        this.adapter.g_4 = new LoadMoreView();
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addItemDecoration(new ItemSpacingDecoration());
        // Any touch on the list closes the soft keyboard.
        this.recyclerView.setOnTouchListener(new HideKeyboardTouchListener());
        this.searchViewBar.setHintMSG("请输入店员名称/联系方式");
        this.searchViewBar.setClickListener(new SearchClickListener());
        this.searchViewBar.setResearchAfterClearText(true);
        // The indicator shown here is hidden when the loader reports its first refresh state
        // change.
        showLoading();
        // Created only after adapter and recyclerView are set, since this host's getters hand
        // those to the loader.
        this.pageLoader = new PageLoader<>(this, true, true);
        this.pageLoader.refresh(false);
        // Registered after pageLoader exists, so a refresh event can never reach a null loader.
        EventBusHelper.register(this);
        ActivityInfo.endTraceActivity(ClerkActivity.class.getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching this activity after it is destroyed.
        EventBusHelper.unregister(this);
    }
}
