/*
 * Holds the store examine page's views once they have been looked up. inflate builds the layout
 * with no parent and finds each view by id in it; the constructor only stores what it is given.
 * The activity and its listeners reach the drawer, search bar, tabs and pager through these public
 * fields instead of searching again.
 */
package app.common.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.order.widget.CommonSearchFilterBar;

import com.titandroid.baseview.widget.PagerSlidingTabStrip;

/**
 * The views of the store change audit page (layout activity_store_examine): the drawer (the root)
 * with the filter panel's frame, the navigation bar, the search bar, the tabs and their pager.
 */
public final class ActivityStoreExamineBinding {

    /**
     * The inflated layout's root. inflate casts it to DrawerLayout, so the layout's root must be
     * one, or inflation fails with a ClassCastException.
     */
    public final DrawerLayout rootView;
    public final FrameLayout flStoreLocationAudit;
    public final FrameLayout flStoreLocationFilter;
    public final YSBNavigationBar navStoreLocationAudit;
    public final PagerSlidingTabStrip pstsStoreLocationAudit;
    /**
     * Found by id like the other views, unlike rootView. The filter and search listeners close and
     * open the drawer through this field.
     */
    public final DrawerLayout storeLocationAuditDrawer;
    public final CommonSearchFilterBar svbStoreLocationAudit;
    public final ViewPager vpStoreLocationAudit;

    public ActivityStoreExamineBinding(DrawerLayout rootView, FrameLayout flStoreLocationAudit, FrameLayout flStoreLocationFilter,
            YSBNavigationBar navStoreLocationAudit, PagerSlidingTabStrip pstsStoreLocationAudit, DrawerLayout storeLocationAuditDrawer,
            CommonSearchFilterBar svbStoreLocationAudit, ViewPager vpStoreLocationAudit) {
        this.rootView = rootView;
        this.flStoreLocationAudit = flStoreLocationAudit;
        this.flStoreLocationFilter = flStoreLocationFilter;
        this.navStoreLocationAudit = navStoreLocationAudit;
        this.pstsStoreLocationAudit = pstsStoreLocationAudit;
        this.storeLocationAuditDrawer = storeLocationAuditDrawer;
        this.svbStoreLocationAudit = svbStoreLocationAudit;
        this.vpStoreLocationAudit = vpStoreLocationAudit;
    }

    public DrawerLayout getRoot() {
        return rootView;
    }

    public static ActivityStoreExamineBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the layout params on the root tag are not turned into
        // LayoutParams here.
        View root = inflater.inflate(R.layout.activity_store_examine, null, false);
        // findViewById returns null for an id the layout lacks, and that null is stored without a
        // check.
        return new ActivityStoreExamineBinding((DrawerLayout) root, root.findViewById(R.id.flStoreLocationAudit),
                root.findViewById(R.id.flStoreLocationFilter), root.findViewById(R.id.navStoreLocationAudit),
                root.findViewById(R.id.pstsStoreLocationAudit), root.findViewById(R.id.storeLocationAuditDrawer),
                root.findViewById(R.id.svbStoreLocationAudit), root.findViewById(R.id.vpStoreLocationAudit));
    }
}
