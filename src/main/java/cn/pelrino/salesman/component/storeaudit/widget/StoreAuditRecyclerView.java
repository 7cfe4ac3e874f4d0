/*
 * Displays a vertical, paged list of store audit applications. Each item is bound to a card
 * showing store details, area, close reason, applicant and photos, plus either approve and reject
 * buttons or a result banner. A PageLoader built with this view as its ListRefreshView drives
 * paging. It calls loadPage with a page number and size, loadPage sends the current status and
 * searchKey to the audit list endpoint, and the reply goes back to the loader's callback.
 * setStatus and setSearchKey only store values, so they take effect on the next page request.
 * Refresh and state changes are passed to an optional StoreAuditCallback.
 */
package cn.pelrino.salesman.component.storeaudit.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.R;

import app.util2.Utils;
import g.f.a.c.a.g_2;
import app.ui.text.TextHelper;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;
import lib.framework.widget.refresh.PullRefreshLayout;

import app.config.ApiUrls;
import app.base.adapter.BaseListAdapter;
import app.sales.core.base.list.ListRefreshView;
import app.main.core.base.list.PageLoader;
import app.main.core.base.network.RequestParams;
import app.common.util.ToastUtil;
import app.model.store.StoreInfo;
import app.sales.core.feature.common.widget.LoadMoreView;
import lib.client.app.module.storeaudit.api.AuditApi;
import lib.client.app.module.storeaudit.model.AuditApplyResponse;
import lib.client.app.module.storeaudit.widget.ApproveCallback;
import lib.client.app.module.storeaudit.widget.RejectCallback;
import app.platform.image.ImageLoaderHolder;
import imageloader.impl.ImageLoaderImpl;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreAuditRecyclerView extends LinearLayout implements ListRefreshView<AuditApplyResponse.AuditApplyItem> {
    public class AuditAdapter extends BaseListAdapter {
        public AuditAdapter(List<AuditApplyResponse.AuditApplyItem> list) {
            super(R.layout.item_store_audit, list);
        }

        @Override
        public void a(g_2 baseViewHolder, Object obj) {
            // A null item binds nothing, so a recycled holder keeps whatever it showed before.
            final AuditApplyResponse.AuditApplyItem item = (AuditApplyResponse.AuditApplyItem) obj;
            if (item != null) {
                ((TextView) baseViewHolder.d(R.id.tv_audit_store_type)).setText(StoreAuditRecyclerView.getStoreTypeName(StoreAuditRecyclerView.this, item.subType));
                ((TextView) baseViewHolder.d(R.id.tv_audit_store_id)).setText(TextHelper.newBuilderAppend("药店ID:").append(item.storeId).toString());
                ((TextView) baseViewHolder.d(R.id.tv_audit_store_title)).setText(item.storeTitle);
                ((TextView) baseViewHolder.d(R.id.tv_audit_address)).setText(item.address);
                ((TextView) baseViewHolder.d(R.id.tv_audit_area))
                        .setText(item.provinceName + "/" + item.cityName + "/" + item.districtName + "/" + item.streetName);
                ((TextView) baseViewHolder.d(R.id.tv_audit_close_reason)).setText(item.closeReason);
                ((TextView) baseViewHolder.d(R.id.tv_audit_apply_user)).setText(item.applyUser);
                ((TextView) baseViewHolder.d(R.id.tv_audit_apply_time)).setText(item.applyTime);
                // An empty photo list hides the photo row. Otherwise a new horizontal
                // LinearLayoutManager and PicAdapter are set on every bind, replacing whatever the
                // recycled holder carried.
                if (item.picUrls.isEmpty()) {
                    ((LinearLayout) baseViewHolder.d(R.id.ll_audit_pics)).setVisibility(8);
                } else {
                    ((LinearLayout) baseViewHolder.d(R.id.ll_audit_pics)).setVisibility(0);
                    RecyclerView picRecyclerView = (RecyclerView) baseViewHolder.d(R.id.rv_audit_pics);
                    LinearLayoutManager manager = new LinearLayoutManager(x);
                    manager.setOrientation(0);
                    picRecyclerView.setLayoutManager(manager);
                    picRecyclerView.setAdapter(new PicAdapter(item.picUrls));
                }
                // Status 0 shows the approve and reject buttons and hides the result row. Any
                // other status does the reverse. Only 1 and 2 set the result icon, background,
                // text and colour, so for another code these keep their last values.
                if (item.auditStatus == 0) {
                    baseViewHolder.d(R.id.ll_audit_result).setVisibility(8);
                    baseViewHolder.d(R.id.ll_audit_actions).setVisibility(0);
                } else {
                    baseViewHolder.d(R.id.ll_audit_result).setVisibility(0);
                    baseViewHolder.d(R.id.ll_audit_actions).setVisibility(8);
                    int auditStatus = item.auditStatus;
                    if (auditStatus == 1) {
                        ((ImageView) baseViewHolder.d(R.id.iv_audit_result)).setImageResource(R.drawable.ic_audit_approved);
                        ((LinearLayout) baseViewHolder.d(R.id.ll_audit_result)).setBackgroundResource(R.drawable.bg_audit_result_approved);
                        // The result text puts auditTime before a fixed suffix, through
                        // TextHelper.appendTwoAndSetView, on tv_audit_result.
                        TextHelper.appendTwoAndSetView(new StringBuilder(), item.auditTime, " 审核通过", (TextView) baseViewHolder.d(R.id.tv_audit_result));
                        ((TextView) baseViewHolder.d(R.id.tv_audit_result)).setTextColor(x.getResources().getColor(R.color.color_primary));
                    } else if (auditStatus == 2) {
                        ((ImageView) baseViewHolder.d(R.id.iv_audit_result)).setImageResource(R.drawable.ic_audit_rejected);
                        ((LinearLayout) baseViewHolder.d(R.id.ll_audit_result)).setBackgroundResource(R.drawable.bg_audit_result_rejected);
                        TextHelper.appendTwoAndSetView(new StringBuilder(), item.auditTime, " 审核驳回", (TextView) baseViewHolder.d(R.id.tv_audit_result));
                        ((TextView) baseViewHolder.d(R.id.tv_audit_result)).setTextColor(x.getResources().getColor(R.color.color_text_red));
                    }
                }
                // Tapping the address opens navigation to the store
                ((TextView) baseViewHolder.d(R.id.tv_audit_address)).setOnClickListener(view -> {
                    // The StoreInfo is built when the address is tapped, from the item captured at
                    // bind time. Coordinates go through String.valueOf, so a latitude of 31.2
                    // becomes "31.2".
                    StoreInfo storeInfo = new StoreInfo();
                    storeInfo.storeId = item.storeId;
                    storeInfo.address = item.address;
                    storeInfo.fullName = item.storeTitle;
                    storeInfo.latitude = String.valueOf(item.latitude);
                    storeInfo.longitude = String.valueOf(item.longitude);
                    AppUtils.openLocation(view.getContext(), storeInfo);
                });
                // Approve passes 1 and reject passes 0 to AuditApi.audit with the store id. Each
                // gets a callback built with this adapter, and nothing here changes the item or
                // reloads the list directly.
                baseViewHolder.d(R.id.tv_audit_approve).setOnClickListener(view -> AuditApi.audit(1, item.storeId, new ApproveCallback(this)));
                baseViewHolder.d(R.id.tv_audit_reject).setOnClickListener(view -> AuditApi.audit(0, item.storeId, new RejectCallback(this)));
            }
        }
    }

    public class PicAdapter extends BaseListAdapter {
        public PicAdapter(List<String> list) {
            super(R.layout.item_store_audit_pic, list);
        }

        @Override
        public void a(g_2 baseViewHolder, Object obj) {
            final String str = (String) obj;
            // The instance from ImageLoaderHolder.getInstance is cast to ImageLoaderImpl, and its
            // default image is set on every bind. The setting therefore stays on that instance for
            // later loads as well.
            ImageLoaderImpl imageLoader = (ImageLoaderImpl) ImageLoaderHolder.getInstance();
            imageLoader.setDefaultImage(R.drawable.xdh_default);
            imageLoader.load(str, null, (ImageView) baseViewHolder.d(R.id.item_rv_store_audit_pic_iv), null);
            // Tapping a photo opens its URL through AppUtils.openWebView with the flag true.
            baseViewHolder.d(R.id.item_rv_store_audit_pic_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppUtils.openWebView(x, str, true);
                }
            });
        }
    }

    /**
     * The host implements this to react to paging states. loadMore runs on refresh states 10 or
     * 11, and reload runs on state 20.
     */
    public interface StoreAuditCallback {
        void loadMore();

        void reload();
    }

    public AuditAdapter adapter;
    public LinearLayoutManager layoutManager;
    public StoreAuditCallback listener;
    public PageLoader<AuditApplyResponse.AuditApplyItem> listRefresh;
    public RecyclerView recyclerView;
    /**
     * status and searchKey are read by loadPage and sent as request parameters. searchKey starts
     * as an empty string.
     */
    public int status;
    public String searchKey = "";

    public StoreAuditRecyclerView(Context context) {
        super(context);
        initView();
    }

    public StoreAuditRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public StoreAuditRecyclerView(Context context, AttributeSet attributeSet, int i2) {
        super(context, attributeSet, i2);
        initView();
    }

    /**
     * Called by every constructor. It inflates the shared recycler layout into this view and wires
     * a vertical LinearLayoutManager and an empty AuditAdapter with a load-more view and an empty
     * view. It then creates the PageLoader with this view as its ListRefreshView.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_recycler_view, this);
        this.recyclerView = findViewById(R.id.order_manager_recycler_view_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        this.layoutManager = linearLayoutManager;
        linearLayoutManager.setOrientation(1);
        this.recyclerView.setLayoutManager(this.layoutManager);
        AuditAdapter auditAdapter = new AuditAdapter(new ArrayList());
        this.adapter = auditAdapter;
        auditAdapter.g_4 = new LoadMoreView();
        // The empty view is inflated with this view as its parent and toggled by loadPage.
        this.adapter.setEmptyView(R.layout.widget_empty_view, this);
        this.recyclerView.setAdapter(this.adapter);
        this.listRefresh = new PageLoader<>(this, true, true);
        this.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                super.getItemOffsets(rect, view, recyclerView, state);
                // Every child except the one at adapter position 0 gets a 10dp top gap, so the
                // list starts flush. A child whose position is -1 also gets no gap.
                if (recyclerView.getChildAdapterPosition(view) > 0) {
                    rect.top = Utils.dpToPx(StoreAuditRecyclerView.this.getContext(), 10);
                }
            }
        });
    }

    // Maps a store sub-type code to its display name
    public static String getStoreTypeName(StoreAuditRecyclerView view, int i2) {
        // Codes 0 through 5 each return a fixed label. Any other value, such as -1 or 6, returns
        // an empty string.
        if (i2 == 0) {
            return "零售单体";
        }
        if (i2 == 1) {
            return "第三终端";
        }
        if (i2 == 2) {
            return "连锁门店";
        }
        if (i2 == 3) {
            return "连锁加盟";
        }
        if (i2 == 4) {
            return "连锁总部";
        }
        if (i2 != 5) {
            return "";
        }
        return "商业公司";
    }

    @Override
    public BaseListAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    public PullRefreshLayout getPullRefreshLayout() {
        // This view has no pull-to-refresh layout of its own, so it returns null.
        return null;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    @Override
    public void loadPage(int i2, int i3, PageLoader.PageLoadCallback pageLoadCallback) {
        final PageLoader.PageLoadCallback pageLoadCallback2 = pageLoadCallback;
        // The empty view is hidden before each request, so it shows again only if this reply's
        // list is empty.
        this.adapter.emptyView.setVisibility(8);
        // status and searchKey are read when the request is built. A later setStatus or
        // setSearchKey does not change a request already in flight.
        final String str = this.searchKey;
        int i4 = this.status;
        final RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onError(String str2) {
                pageLoadCallback2.onError(str2);
            }

            @Override
            public void onFailure(String str2, String str3, String str4) {
                // A failure shows the server message and ends the page as failed, as an error
                // does.
                ToastUtil.show(str3);
                pageLoadCallback2.onError(str3);
            }

            @Override
            public void onSuccess(String str2, Object obj, List list, String str3, String str4) {
                AuditApplyResponse auditApplyResponse = (AuditApplyResponse) obj;
                PageLoader.PageLoadCallback pageLoadCallback3 = pageLoadCallback2;
                List<AuditApplyResponse.AuditApplyItem> list2 = auditApplyResponse.applyList;
                // An empty applyList makes the empty view visible, and a new empty list is passed
                // on. A list of, say, 10 items goes to onDataLoaded as received.
                if (list2.isEmpty()) {
                    StoreAuditRecyclerView.this.adapter.emptyView.setVisibility(0);
                    list2 = new ArrayList<>();
                }
                pageLoadCallback3.onDataLoaded(list2);
            }

            @Override
            public boolean onResponse(ApiResponse apiResponse) {
                return true;
            }
        };
        // The request carries status, searchKey and pageNum. pageSize is passed with its key to
        // TextHelper.putIntAndNewResponse, whose result sends the request to
        // ApiUrls.STORE_AUDIT_APPLY_LIST with AuditApplyResponse as the reply type.
        RequestParams requestParams = new RequestParams();
        requestParams.put("status", i4);
        requestParams.put("searchKey", str);
        requestParams.put("pageNum", i2);
        TextHelper.putIntAndNewResponse(i3, requestParams, "pageSize").send(AuditApplyResponse.class, ApiUrls.STORE_AUDIT_APPLY_LIST, requestParams, requestCallback);
    }

    @Override
    public void onRefreshStateChanged(int i2) {
        StoreAuditCallback storeAuditCallback = this.listener;
        // With no listener set, refresh states are ignored.
        if (storeAuditCallback == null) {
            return;
        }
        // Only refresh states 10 and 11 trigger loadMore. Any other value does nothing.
        if (i2 == 10 || i2 == 11) {
            storeAuditCallback.loadMore();
        }
    }

    @Override
    public void onLoadMoreStateChanged(int i2) {
    }

    @Override
    public void onStateChanged(int i2) {
        StoreAuditCallback storeAuditCallback;
        // reload runs only for state 20, and only when a listener is set.
        if (i2 != 20 || (storeAuditCallback = this.listener) == null) {
            return;
        }
        storeAuditCallback.reload();
    }

    public void setSearchKey(String str) {
        this.searchKey = str;
    }

    public void setStatus(int i2) {
        this.status = i2;
    }
}
