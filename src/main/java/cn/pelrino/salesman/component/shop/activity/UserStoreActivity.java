/*
 * Shows the status list for one store user. The user's id comes from the StoreUid extra and is
 * handed to the UserStoreRecyclerView before its first refresh. A loading indicator is shown when
 * a refresh starts, and the list's status listener hides it on a status change. The activity is
 * registered with EventBus for its whole life, and each posted PlaceholderToken repeats the same
 * reload on the main thread. Tapping the empty text opens UserStoreApplySwitchActivity for the
 * same store user.
 */
package cn.pelrino.salesman.component.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.ui.base.BaseActivity;
import app.event.EventBusHelper;
import app.model.flag.PlaceholderToken;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.shop.widgets.UserStoreRecyclerView;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserStoreActivity extends BaseActivity {
    public YSBNavigationBar navBar;
    public UserStoreRecyclerView storeList;
    public TextView emptyText;

    public int storeUid = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(PlaceholderToken flag) {
        showLoading();
        storeList.statusListener = new UserStoreRecyclerView.OnStatusListener() {
            @Override
            public void onStatusChanged(int status) {
                hideLoading();
            }
        };//注册监听
        storeList.mListRefresh.refresh(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(UserStoreActivity.class.getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_store_list);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                storeUid = bundle.getInt("StoreUid");
            }
        }
        navBar = findViewById(R.id.nav_user_store_list);
        navBar.setTitleColor(getColor(R.color.txt_black_6));
        navBar.getTitleTextView().getPaint().setFakeBoldText(true);
        emptyText = findViewById(R.id.tv_user_store_empty);
        storeList = findViewById(R.id.rv_user_store_status);
        // The id must be set before the refresh below, so that the first load is for this store
        // user.
        storeList.setShoperId(storeUid);
        showLoading();
        storeList.statusListener = new UserStoreRecyclerView.OnStatusListener() {
            @Override
            public void onStatusChanged(int status) {
                hideLoading();
            }
        };//注册监听
        storeList.mListRefresh.refresh(false);
        // Registered in onCreate and unregistered in onDestroy, so events also arrive while the
        // activity is stopped. ThreadMode.MAIN keeps the handler on the UI thread, which it needs
        // because it touches views.
        EventBusHelper.register(this);
        emptyText.setOnClickListener((view)->{
            Intent switchIntent = new Intent(this, UserStoreApplySwitchActivity.class);
            // The same store user id is passed on under the key shoperId.
            switchIntent.putExtra("shoperId", storeUid);
            startActivity(switchIntent);
        });
        ActivityInfo.endTraceActivity(UserStoreActivity.class.getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }
}
