/*
 * Binds the views of one incentive's store list. inflate builds the layout and passes it to bind,
 * which finds the search bar and the list by ID and fails fast if either is missing. The layout's
 * root is used both as the binding's root and as the drawer.
 */
package app.sales.core.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.order.widget.CommonSearchFilterBar;

/**
 * The views of one incentive's store list (layout brare_zo_incentive_list_store): the search and
 * filter bar, the list, and the drawer that holds the filter panel (flBrareZoIncentiveListFilter).
 */
public final class BrareZoIncentiveListStoreBinding {

    public final DrawerLayout rootView;
    public final DrawerLayout dlBrareZoIncentiveList;
    public final CommonSearchFilterBar brareZoIncentiveListSearchFilterBar;
    public final RecyclerView rvBrareZoIncentiveStoreList;

    private BrareZoIncentiveListStoreBinding(DrawerLayout rootView, CommonSearchFilterBar searchFilterBar, RecyclerView list) {
        this.rootView = rootView;
        // The drawer is the root itself, not a child, so both fields point to the same
        // DrawerLayout.
        this.dlBrareZoIncentiveList = rootView;
        this.brareZoIncentiveListSearchFilterBar = searchFilterBar;
        this.rvBrareZoIncentiveStoreList = list;
    }

    public DrawerLayout getRoot() {
        return rootView;
    }

    public static BrareZoIncentiveListStoreBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the caller must add
        // getRoot() to its own container.
        return bind(inflater.inflate(R.layout.brare_zo_incentive_list_store, null, false));
    }

    public static BrareZoIncentiveListStoreBinding bind(View root) {
        // Each required view is checked before construction, so a layout without it fails here
        // with its ID named, not later with a bare null dereference.
        CommonSearchFilterBar searchFilterBar = root.findViewById(R.id.brareZoIncentiveListSearchFilterBar);
        if (searchFilterBar == null) {
            throw new NullPointerException("Missing required view with ID: brareZoIncentiveListSearchFilterBar");
        }
        RecyclerView list = root.findViewById(R.id.rvBrareZoIncentiveStoreList);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: rvBrareZoIncentiveStoreList");
        }
        // The root must be a DrawerLayout, or this cast throws ClassCastException.
        return new BrareZoIncentiveListStoreBinding((DrawerLayout) root, searchFilterBar, list);
    }
}
