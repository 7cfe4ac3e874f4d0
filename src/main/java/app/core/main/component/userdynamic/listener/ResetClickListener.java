/*
 * Hides the keyboard of UserDynamicActivityV2 once its drawer has fully opened. The other drawer
 * events keep the empty defaults of DrawerLayout.SimpleDrawerListener, so sliding or closing the
 * drawer does nothing here.
 */
package app.core.main.component.userdynamic.listener;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import cn.pelrino.salesman.component.userdynamic.activity.UserDynamicActivityV2;

/**
 * The filter drawer: while it opens the soft keyboard goes away.
 */
public class ResetClickListener extends DrawerLayout.SimpleDrawerListener {

    private final UserDynamicActivityV2 activity;

    public ResetClickListener(UserDynamicActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.hideSoftInput();
    }
}
