package app.salesman.core.module.platformin.listener;

import app.filter2.CommonListFilterFragment;

import cn.pelrino.salesman.component.platformin.activity.PlatformInListActivity;

/**
 * The appeal list's host of its filter panel: the panel's confirm button closes the list screen's
 * drawer.
 */
public class ListFragmentListener implements CommonListFilterFragment.DrawerHost {

    public final PlatformInListActivity drawer;

    public ListFragmentListener(PlatformInListActivity drawer) {
        this.drawer = drawer;
    }
}
