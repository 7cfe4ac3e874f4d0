/*
 * Lists a single store's recent entries: onCreate reads the storeId extra (0 if it is absent),
 * passes it to the list, triggers its load with no load listener, and wraps the whole setup in
 * trace start and end calls.
 */
package cn.pelrino.salesman.component.userdynamic.activity;

import android.os.Bundle;

import app.ui.base.BaseActivity;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.userdynamic.widget.User3DaysDynamicRecyclerview;

import com.welvilio.agent.android.engine.external.ActivityInfo;

public class UserLast3DaysDynamicActivity
        extends BaseActivity {
    public int storeId;
    public YSBNavigationBar navigationBar;
    public User3DaysDynamicRecyclerview recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(UserLast3DaysDynamicActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lastdynamic);
        this.navigationBar = (YSBNavigationBar)findViewById(R.id.navigation_bar_last3days);
        this.recyclerView = (User3DaysDynamicRecyclerview)findViewById(R.id.recycler_view_last3days);
        this.storeId = getIntent().getIntExtra("storeId", 0);
        // The store id has to reach the list before load is called, so the first request is made
        // for this store.
        this.recyclerView.setStoreId(this.storeId);
        this.recyclerView.loader.load(false);
        this.recyclerView.onLoadListener = null;
        ActivityInfo.endTraceActivity(UserLast3DaysDynamicActivity.class.getName());
    }

}
