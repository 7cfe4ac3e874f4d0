/*
 * Lists stores in a vertical RecyclerView inside a LinearLayout, one row per StoreItem. loadPage
 * requests a page from UnQualifiedStoreApi using filterTag and purchaseOnly, then reports either
 * the items or the error to the PageLoadCallback it was given. The view passes itself to its
 * PageLoader as the ListRefreshView and forwards selected refresh and load states to
 * filterListener. The host context must be an UnQualifiedStoreActivity, because the loading
 * indicator is shown and hidden through it. StoreAdapter binds each item's ID, name, certificate
 * status, consultant and purchase flags into the row layout.
 */
package cn.pelrino.salesman.component.unqualifiedstore.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.adapter.BaseListAdapter;
import app.sales.core.base.list.ListRefreshView;
import app.main.core.base.list.PageLoader;
import app.common.util.ToastUtil;
import app.sales.core.feature.common.widget.LoadMoreView;
import app.sales.core.feature.unqualified.api.UnQualifiedStoreApi;
import app.sales.core.feature.unqualified.model.StoreListResponse;
import app.sales.core.feature.unqualified.model.StoreListResponse.StoreItem;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.unqualifiedstore.activity.UnQualifiedStoreActivity;

import app.util.AppUtils;

import g.f.a.c.a.g_2;

import java.util.ArrayList;
import java.util.List;

public class UnQualifiedStoreRecyclerView extends LinearLayout implements ListRefreshView<StoreItem> {

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public StoreAdapter adapter;
    public PageLoader<StoreItem> pagingHelper;
    /**
     * Set by the host before each refresh; while it is null, state changes are not forwarded.
     */
    public FilterChangeListener filterListener;

    public int filterTag;
    public boolean purchaseOnly;
    /**
     * Only the first request shows the activity's loading indicator from here. onResponse clears
     * the flag, so later calls to loadPage skip the indicator.
     */
    public boolean firstLoad = true;

    public UnQualifiedStoreRecyclerView(Context context) {
        super(context);
        initView();
    }

    public UnQualifiedStoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UnQualifiedStoreRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Shared by all three constructors, so the list, adapter and PageLoader exist whichever
     * constructor inflates the view.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_stub_list_view, this);
        recyclerView = findViewById(R.id.rv_stub);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new StoreAdapter(new ArrayList<StoreItem>());
        adapter.g_4 = new LoadMoreView();
        // The empty view is hidden at the start of each loadPage and shown only after a successful
        // response with no stores.
        adapter.setEmptyView(R.layout.layout_list_empty, this);
        recyclerView.setAdapter(adapter);
        // Created last because it receives this view, whose RecyclerView and adapter must already
        // be set.
        pagingHelper = new PageLoader<>(this, true, true);
    }

    @Override
    public void loadPage(final int pager, int pageSize, final PageLoader.PageLoadCallback callback) {
        adapter.emptyView.setVisibility(View.GONE);
        // This cast throws ClassCastException if the view is hosted in any other context; the same
        // applies in onResponse.
        if (firstLoad) {
            ((UnQualifiedStoreActivity) getContext()).showLoading();
        }
        UnQualifiedStoreApi.getStoreList(filterTag, purchaseOnly, pager, pageSize, new lib.framework.net.RequestCallback() {
            @Override
            public boolean onResponse(lib.framework.net.response.ApiResponse response) {
                firstLoad = false;
                ((UnQualifiedStoreActivity) getContext()).hideLoading();
                return true;
            }

            @Override
            public void onFailure(String errorTitle, String errorMsg, String tag) {
                // A failure is shown to the user as a toast and also reported to the callback,
                // while a plain error only goes to the callback.
                ToastUtil.show(errorMsg);
                callback.onError(errorMsg);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(String url, Object rsp, List requestList, String request, String failId) {
                final StoreListResponse response = (StoreListResponse) rsp;
                List<StoreItem> resultList;
                // When storeList has no elements, onDataLoaded is still called, with an empty
                // list, and the empty view is made visible.
                if (app.util2.Utils.hasElements(response.storeList)) {
                    resultList = response.storeList;
                } else {
                    adapter.emptyView.setVisibility(View.VISIBLE);
                    resultList = new ArrayList<>();
                }
                callback.onDataLoaded(resultList);
            }
        });
    }

    @Override
    public lib.framework.widget.refresh.PullRefreshLayout getPullRefreshLayout() {
        return null;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public BaseListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onRefreshStateChanged(int state) {
        // Only state 20 is forwarded as a finished refresh, and only 10 or 11 as a finished load;
        // any other state is dropped.
        if (null != filterListener && state == 20) {
            filterListener.onRefreshFinished(state);
        }
    }

    @Override
    public void onStateChanged(int state) {
        if (null != filterListener && (state == 10 || state == 11)) {
            filterListener.onLoadFinished(state);
        }
    }

    /**
     * Load-more states are ignored, so filterListener is never notified of them.
     */
    @Override
    public void onLoadMoreStateChanged(int state) {

    }

    public void setFilterTag(int filterTag) {
        this.filterTag = filterTag;
    }

    /**
     * Declared as an inner class so binding code can reach the outer view's context for resources.
     */
    public class StoreAdapter extends BaseListAdapter {

        public StoreAdapter(List data) {
            super(R.layout.item_qualified_store_list, data);
        }

        @Override
        public void a(g_2 helper, Object o) {
            // A null item leaves the recycled row as it was.
            final StoreItem item = (StoreItem) o;
            if (null == item) {
                return;
            }
            TextView purchaseThisMonth = (TextView) helper.d(R.id.tv_purchase_this_month);
            TextView storeId = (TextView) helper.d(R.id.tv_store_id);
            TextView storeName = (TextView) helper.d(R.id.tv_store_name);
            TextView certStatus = (TextView) helper.d(R.id.tv_cert_status);
            TextView purchaseConsultant = (TextView) helper.d(R.id.tv_purchase_consultant);
            TextView recentlyConAccess = (TextView) helper.d(R.id.tv_recently_con_access);

            storeId.setText("药店ID：" + item.storeId);

            // The image span covers the whole name, so that text is drawn as the drawable. The
            // name is then appended again as plain text, giving an icon followed by the name, and
            // the bold typeface applies to the whole TextView.
            String name = item.storeName;
            SpannableString area = new SpannableString(name);
            Drawable drawable = UnQualifiedStoreRecyclerView.this.getContext().getResources()
                    .getDrawable(R.drawable.bannar_corwnads);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            area.setSpan(new ImageSpan(drawable, 3), 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            storeName.setText("");
            storeName.append(area);
            storeName.setTypeface(Typeface.DEFAULT_BOLD);
            storeName.append(item.storeName);

            certStatus.setText(Html.fromHtml("证件状态：<font color='#f1403c'>" + item.certStatusStr + "</font>"));
            purchaseConsultant.setText(Html.fromHtml("采购顾问：<font color='#1a1a1a'>" + item.salesName + "</font>"));

            // The red background is the default for no purchase this month; blue replaces it when
            // purchaseThisMonth is true.
            int resId = R.drawable.shape_label_red_light_host_bg;
            if (item.purchaseThisMonth) {
                purchaseThisMonth.setText("本月有采购");
                resId = R.drawable.shape_label_blue_light_host_bg;
            } else {
                purchaseThisMonth.setText("本月无采购");
            }
            purchaseThisMonth.setBackgroundResource(resId);
            // The notice row is hidden rather than emptied when the flag is false, so a recycled
            // row does not keep an earlier item's message.
            if (item.recentlyConAccess) {
                recentlyConAccess.setText("近期有采购权限终审通过，您可用该套资质更新药店证件");
                recentlyConAccess.setVisibility(VISIBLE);
            } else {
                recentlyConAccess.setVisibility(GONE);
            }

            helper.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.openCertCorePage(x, item.storeId);
                }
            });
        }
    }

    /**
     * The host activity's reloadStores implements both methods only to hide its loading indicator.
     */
    public interface FilterChangeListener {
        void onRefreshFinished(int state);

        void onLoadFinished(int state);
    }

}
