package cn.pelrino.salesman.component.im.activity;

import android.os.Bundle;

import app.im.contacts.ContactListFragment;
import app.ui.base.BaseActivity;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

/**
 * The notification centre that the home screen's bell opens: the conversations and notices list
 * (ContactListFragment) under a title bar.
 */
public class NotifyCenterActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_center);
        YSBNavigationBar navigationBar = findViewById(R.id.nav_notify_center);
        navigationBar.setTitle(getString(R.string.notify_center_title));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_notify_center_container, new ContactListFragment())
                    .commit();
        }
    }
}
