package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * The views of the stat tabs (layout stat_tabs): the tab strip and the pager of the tabs' pages.
 * StatTabsView looks the views up itself and hands them in.
 */
public final class StatFragmentManagerStatBinding {

    public final ConstraintLayout rootView;
    public final TabLayout managerStatFragmentTabLayout;
    public final ViewPager managerStatFragmentViewPager;

    public StatFragmentManagerStatBinding(ConstraintLayout rootView, TabLayout managerStatFragmentTabLayout,
            ViewPager managerStatFragmentViewPager) {
        this.rootView = rootView;
        this.managerStatFragmentTabLayout = managerStatFragmentTabLayout;
        this.managerStatFragmentViewPager = managerStatFragmentViewPager;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
