/*
 * Pages a server list of store batches into this RecyclerView. Loader.load builds a request from
 * reqMap plus pageNo and pageSize; its callback clears adapter.A on page 1, appends the items,
 * re-marks day boundaries over the whole list and refreshes the adapter. The scroll listener asks
 * for the next page when a downward scroll reaches the bottom. Loader's page, hasMore, loading and
 * request fields are the shared state: page and hasMore change only on success, and request
 * numbers each call so replies to older calls can be told apart.
 */
package cn.pelrino.salesman.component.userdynamic.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.ToastUtil;
import app.config.ApiUrls;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.userdynamic.adapter.StoreDynamicAdapter;
import app.userdynamic.model.store.StoreDynamicItem;
import app.userdynamic.model.store.StoreDynamicList;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user-dynamic list: pages of store batches (StoreDynamicAdapter, with the store names) for
 * the search key, the next page when scrolled to the end. onLoadListener hears each finished
 * load.
 */
public class UserDynamicRecyclerview extends RecyclerView {

    /**
     * Sent as pageSize; a page with fewer items than this ends paging.
     */
    public static final int PAGE_SIZE = 20;

    /** Hears that a load finished: how many batches the list now holds. */
    public interface OnLoadListener {
        void onLoaded(int count);
    }

    public final StoreDynamicAdapter adapter;
    public final Loader loader = new Loader();
    public OnLoadListener onLoadListener;
    /**
     * Copied into each request's params at send time; subclasses put keys such as timeType and
     * storeId here, and UserDynamicRecyclerviewV2 may swap the map itself.
     */
    public Map<String, Object> reqMap = new HashMap<>();

    public UserDynamicRecyclerview(Context context) {
        this(context, null);
    }

    public UserDynamicRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        adapter = new StoreDynamicAdapter(0, new ArrayList<>());
        setAdapter(adapter);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 skips upward scrolls and the zero-delta calls made on layout;
                // canScrollVertically(1) false means the bottom is reached. Repeat calls during a
                // load are dropped inside load.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loader.load(true);
                }
            }
        });
    }

    public void setSearchKey(String searchKey) {
        reqMap.put("searchKey", searchKey);
    }

    /** Marks each batch that starts a new day, so its row shows the date. */
    @SuppressWarnings("unchecked")
    static void markDays(List<Object> items) {
        // previous is null only for the first item, so the first batch always shows its date.
        Calendar previous = null;
        for (Object item : items) {
            // Any item that is not a StoreDynamicItem throws ClassCastException here.
            StoreDynamicItem batch = (StoreDynamicItem) item;
            Calendar day = Calendar.getInstance();
            // latestOpTime is taken as seconds; 1000L keeps the millisecond product in long
            // arithmetic.
            day.setTimeInMillis(batch.latestOpTime * 1000L);
            // Year and day of year must both match: batches at 10:00 and 18:00 on one date give
            // true, then false; the same day of year in different years gives true.
            batch.isShowDayTime = previous == null
                    || previous.get(Calendar.YEAR) != day.get(Calendar.YEAR)
                    || previous.get(Calendar.DAY_OF_YEAR) != day.get(Calendar.DAY_OF_YEAR);
            previous = day;
        }
    }

    /** Loads page 1 again (more false) or the next page (more true). */
    public class Loader {
        private int page;
        private boolean hasMore = true;
        private boolean loading;
        private int request;

        @SuppressWarnings("unchecked")
        public void load(final boolean more) {
            // Only next-page loads are guarded; load(false) always runs, even during another load
            // or after the last page, which is how a refresh restarts paging.
            if (more && (loading || !hasMore)) {
                return;
            }
            // page is the last page loaded successfully: with page 2 loaded, a next-page call asks
            // for 3 and a refresh asks for 1.
            final int pageNo = more ? page + 1 : 1;
            // A refresh sent while call 3 is pending becomes call 4, so the reply to call 3 fails
            // the check in onResponse.
            final int current = ++request;
            loading = true;
            RequestParams params = new RequestParams();
            params.putAll(reqMap);
            params.put("pageNo", pageNo);
            params.put("pageSize", PAGE_SIZE);
            new ApiRequest().send(StoreDynamicList.class, ApiUrls.USER_DYNAMIC_LIST, params, new RequestCallback<StoreDynamicList>() {
                @Override
                public boolean onResponse(ApiResponse<StoreDynamicList> response) {
                    // A reply to an older call returns false and leaves the loading flag of the
                    // newer call untouched.
                    if (current != request) {
                        return false;
                    }
                    loading = false;
                    return true;
                }

                @Override
                public void onSuccess(String url, StoreDynamicList data, List<StoreDynamicList> list, String message, String code) {
                    // A null body or list counts as an empty page.
                    List<StoreDynamicItem> items = data != null && data.list != null ? data.list : new ArrayList<>();
                    if (pageNo == 1) {
                        adapter.A.clear();
                    }
                    page = pageNo;
                    // 20 items keep hasMore true; 7 items set it false and stop next-page loads
                    // until a refresh.
                    hasMore = items.size() >= PAGE_SIZE;
                    adapter.A.addAll(items);
                    // Runs over the whole list, since a new page's first batch may fall on the
                    // same day as the previous page's last.
                    markDays(adapter.A);
                    adapter.notifyDataSetChanged();
                    if (onLoadListener != null) {
                        // The count is the total in adapter.A, not the size of this page.
                        onLoadListener.onLoaded(adapter.A.size());
                    }
                }

                @Override
                public void onFailure(String url, String message, String code) {
                    // Shows the server's message; page, hasMore and the list stay as they were.
                    ToastUtil.show(message);
                }

                @Override
                public void onError(String message) {
                    // Only the current call's error clears loading, so an old error cannot unblock
                    // paging while a newer call is still out.
                    if (current == request) {
                        loading = false;
                    }
                    ToastUtil.show(message);
                }
            });
        }
    }
}
