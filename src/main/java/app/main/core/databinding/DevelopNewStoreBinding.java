/*
 * Holds the six views of the develop-new-store list as final fields, each assigned once from the
 * constructor argument of the same name. getRoot returns rootView.
 */
package app.main.core.databinding;

import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.component.order.widget.CommonSearchFilterBar;
import cn.pelrino.salesman.component.shop.widgets.DevelopNewStoreNavigationBar;

/**
 * The views of the develop-new-store list (layout activity_develop_new_store_list): the search and
 * filter bar, the drawer with its filter content frame, the navigation bar and the store list.
 */
public final class DevelopNewStoreBinding {

    public final DrawerLayout rootView;
    public final CommonSearchFilterBar csfbDevelopNewStore;
    public final DrawerLayout dlDevelopNewStoreList;
    public final FrameLayout fragmentDrawerContentDevelopNewStoreList;
    public final DevelopNewStoreNavigationBar navDevelopNewStore;
    public final RecyclerView rvDevelopNewStore;

    /**
     * rootView and dlDevelopNewStoreList are both DrawerLayouts, so a call that passes them
     * swapped still compiles and binds them the wrong way round.
     */
    public DevelopNewStoreBinding(DrawerLayout rootView, CommonSearchFilterBar csfbDevelopNewStore,
            DrawerLayout dlDevelopNewStoreList, FrameLayout fragmentDrawerContentDevelopNewStoreList,
            DevelopNewStoreNavigationBar navDevelopNewStore, RecyclerView rvDevelopNewStore) {
        this.rootView = rootView;
        this.csfbDevelopNewStore = csfbDevelopNewStore;
        this.dlDevelopNewStoreList = dlDevelopNewStoreList;
        this.fragmentDrawerContentDevelopNewStoreList = fragmentDrawerContentDevelopNewStoreList;
        this.navDevelopNewStore = navDevelopNewStore;
        this.rvDevelopNewStore = rvDevelopNewStore;
    }

    /**
     * The accessor is named getRoot even though the field is rootView, giving the same call as the
     * other bindings.
     */
    public DrawerLayout getRoot() {
        return rootView;
    }
}
