/*
 * Holds the views of one inflated layout for the platform-suggested store screen. inflate builds
 * the layout with no parent, looks up the navigation bar, search bar, filter bar and list by id,
 * and passes them with the root to the private constructor, so inflate is the only way to get an
 * instance. The caller must attach getRoot() itself, because the inflated tree comes back
 * detached.
 */
package base.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.SearchViewBar;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.shop.widgets.AllStoreFilterBarLayout;

/**
 * The views of layout shop_platform_suggest_store, bound by PlatformSuggestStoreActivity.
 */
public final class ShopPlatformSuggestStoreBinding {
    private final LinearLayout rootView;
    public final YSBNavigationBar platformSuggestStoreNav;
    public final SearchViewBar platformSuggestStoreSearchBar;
    public final AllStoreFilterBarLayout platformSuggestStoreFilterBarLayout;
    public final RecyclerView platformSuggestStoreRv;

    private ShopPlatformSuggestStoreBinding(LinearLayout rootView, YSBNavigationBar platformSuggestStoreNav,
            SearchViewBar platformSuggestStoreSearchBar, AllStoreFilterBarLayout platformSuggestStoreFilterBarLayout,
            RecyclerView platformSuggestStoreRv) {
        this.rootView = rootView;
        this.platformSuggestStoreNav = platformSuggestStoreNav;
        this.platformSuggestStoreSearchBar = platformSuggestStoreSearchBar;
        this.platformSuggestStoreFilterBarLayout = platformSuggestStoreFilterBarLayout;
        this.platformSuggestStoreRv = platformSuggestStoreRv;
    }

    public static ShopPlatformSuggestStoreBinding inflate(LayoutInflater inflater) {
        // With no parent, the root comes back detached, and its layout_ attributes are not turned
        // into layout params until a parent takes it.
        View root = inflater.inflate(R.layout.shop_platform_suggest_store, null, false);
        // The cast assumes the layout's root is a LinearLayout, and an id the layout lacks gives
        // null in that field.
        return new ShopPlatformSuggestStoreBinding((LinearLayout) root,
                root.findViewById(R.id.platformSuggestStoreNav),
                root.findViewById(R.id.platformSuggestStoreSearchBar),
                root.findViewById(R.id.platformSuggestStoreFilterBarLayout),
                root.findViewById(R.id.platformSuggestStoreRv));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
