/*
 * Holds the seven views of the open-store list screen as final fields, each set once from one
 * constructor argument. getRoot returns the root DrawerLayout.
 */
package app.main.core.databinding;

import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.base.widgets.SearchViewBar;
import cn.pelrino.salesman.component.brarezo.widgets.BrareZoOpenStoreFilterBar;
import cn.pelrino.salesman.component.shop.widgets.CommonFilterBar;

/**
 * The views of the blank-note open-store list (layout blank_note_open_store_list): the sort bar,
 * the filter button, the search bar, the drawer with its filter panel and the store list.
 */
public final class BlankNoteOpenStoreListActivityBinding {

    public final DrawerLayout root;
    public final BrareZoOpenStoreFilterBar brareZoOpenStoreFilterBar;
    public final CommonFilterBar brareZoOpenStoreListCommonFilter;
    public final SearchViewBar brareZoOpenStoreListSearchBar;
    /**
     * This is stored apart from root even though both are DrawerLayouts; the class never compares
     * them.
     */
    public final DrawerLayout drawerLayout;
    public final FrameLayout fragmentDrawerContent;
    public final RecyclerView rvBrareZoOpenStoreList;

    /**
     * Arguments are positional, and the parameter names differ from the field names. For example,
     * filterBar goes to brareZoOpenStoreFilterBar, drawerContent to fragmentDrawerContent and
     * recyclerView to rvBrareZoOpenStoreList.
     */
    public BlankNoteOpenStoreListActivityBinding(DrawerLayout root, BrareZoOpenStoreFilterBar filterBar, CommonFilterBar commonFilter,
            SearchViewBar searchBar, DrawerLayout drawerLayout, FrameLayout drawerContent, RecyclerView recyclerView) {
        this.root = root;
        this.brareZoOpenStoreFilterBar = filterBar;
        this.brareZoOpenStoreListCommonFilter = commonFilter;
        this.brareZoOpenStoreListSearchBar = searchBar;
        this.drawerLayout = drawerLayout;
        this.fragmentDrawerContent = drawerContent;
        this.rvBrareZoOpenStoreList = recyclerView;
    }

    public DrawerLayout getRoot() {
        return root;
    }
}
