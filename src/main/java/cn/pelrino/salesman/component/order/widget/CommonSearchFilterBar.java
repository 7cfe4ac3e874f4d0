/*
 * Combines a search bar and a filter bar in one inflated layout and sends their events to a single
 * SearchActionListener. A search-button tap, an auto-search event and a filter tap each go to
 * their own callback. Each search callback reads the typed key from the search bar at the moment
 * the event fires. Until a listener is set, every event is dropped, because each handler checks
 * for null first. The setters pass straight through to the two child views.
 */
package cn.pelrino.salesman.component.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.SearchViewBar;
import cn.pelrino.salesman.component.shop.widgets.CommonFilterBar;

import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * 查询 + 筛选
 */
public class CommonSearchFilterBar extends LinearLayout {

    /**
     * The one receiver for all three events. It stays null until setOnActionListener is called,
     * and each handler checks it, so earlier events are ignored.
     */
    public SearchActionListener actionListener;
    public SearchViewBar searchBar;
    public CommonFilterBar filterBar;

    public CommonSearchFilterBar(Context context) {
        super(context);
        initViews();
    }

    public CommonSearchFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CommonSearchFilterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Runs from every constructor, so searchBar and filterBar exist before any setter is called.
     * The setters dereference them without null checks.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_search_and_filter_layout, this);
        searchBar = (SearchViewBar)findViewById(R.id.search_and_filter_bar_sv);
        filterBar = (CommonFilterBar)findViewById(R.id.search_and_filter_bar_rl);

        // This is the default hint. Calling setHint after construction replaces it.
        setHint("订单ID/药店/供应商/商品");
        // Clearing the text triggers a new search by default. setResearchAfterClearText(false)
        // turns this off.
        searchBar.setResearchAfterClearText(true);

        searchBar.setClickListener(v -> {
            if (actionListener != null) {
                // The key is read when the tap happens, so the callback gets the current text, not
                // a cached value.
                actionListener.onSearch(searchBar.getInputedSearchKey());
            }
        });
        searchBar.setOnAutoSearchListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other two handlers in this file, this one is wrapped between
                // onClickEventEnter and onClickEventEnd. The listener call sits between the two.
                MethodInfo.onClickEventEnter(v, CommonSearchFilterBar.class);
                if (actionListener != null) {
                    actionListener.onAutoSearch(searchBar.getInputedSearchKey());
                }
                MethodInfo.onClickEventEnd();
            }
        });
        filterBar.setOnActionListener(() -> {
            if (actionListener != null) {
                actionListener.onFilterClick();
            }
        });
    }

    public void setOnActionListener(SearchActionListener listener) {
        actionListener = listener;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden filter bar takes no space in the layout.
     */
    public void setFilterVisible(boolean show) {
        filterBar.setVisibility(show? VISIBLE : GONE);
    }

    public void setFilterHighLight(boolean isHighlight) {
        filterBar.setHighLight(isHighlight);
    }

    public void setHint(String hint) {
        searchBar.setHintMSG(hint);
    }

    public void setResearchAfterClearText(boolean isResearch) {
        searchBar.setResearchAfterClearText(isResearch);
    }

    public interface SearchActionListener {
        void onSearch(String key);

        void onAutoSearch(String key);

        void onFilterClick();

        /** Whether a filter is set (a screen that tracks its filters says so). */
        default boolean hasFilterItem() {
            return false;
        }
    }
}
