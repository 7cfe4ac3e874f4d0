/*
 * Holds the seven views of the white-list screen as final fields, each assigned once in the
 * constructor. Nothing here changes a view.
 */
package app.main.core.databinding;

import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.order.widget.CommonSearchFilterBar;

import com.titandroid.baseview.widget.PagerSlidingTabStrip;

/**
 * The views of the blank-note white-list screen (layout blank_note_white_list): navigation bar,
 * search and filter bar, the drawer with its filter panel, and the tabbed pager of store lists.
 */
public final class BlankNoteWhiteListStoreActivityBinding {

    public final DrawerLayout root;
    public final YSBNavigationBar brareZoWhiteListNav;
    public final CommonSearchFilterBar brareZoWhiteListSearchFilterBar;
    public final DrawerLayout dlBrareZoWhiteList;
    public final FrameLayout flBrareZoWhiteListFilter;
    public final PagerSlidingTabStrip pstsBrareZoWhiteList;
    public final ViewPager vpBrareZoWhiteList;

    /**
     * Arguments are positional. nav, searchFilterBar, drawerLayout, filterLayout, tabStrip and
     * viewPager fill the brareZo-named fields in that order; for example, tabStrip goes to
     * pstsBrareZoWhiteList.
     */
    public BlankNoteWhiteListStoreActivityBinding(DrawerLayout root, YSBNavigationBar nav, CommonSearchFilterBar searchFilterBar,
            DrawerLayout drawerLayout, FrameLayout filterLayout, PagerSlidingTabStrip tabStrip, ViewPager viewPager) {
        this.root = root;
        this.brareZoWhiteListNav = nav;
        this.brareZoWhiteListSearchFilterBar = searchFilterBar;
        this.dlBrareZoWhiteList = drawerLayout;
        this.flBrareZoWhiteListFilter = filterLayout;
        this.pstsBrareZoWhiteList = tabStrip;
        this.vpBrareZoWhiteList = viewPager;
    }

    /**
     * Returns root, not dlBrareZoWhiteList. The two are stored separately though both are
     * DrawerLayouts.
     */
    public DrawerLayout getRoot() {
        return root;
    }
}
