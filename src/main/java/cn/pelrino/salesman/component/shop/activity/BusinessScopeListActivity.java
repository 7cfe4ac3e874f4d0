/*
 * Lists business scopes for the record id from the int extra EXTRA_ID, defaulting to 0, and passes
 * that id to the adapter too. onCreate builds the ListView with 10dp gray dividers. The data is
 * requested in onResume, so the list reloads each time the activity returns to the foreground, not
 * only when it is first created.
 */
package cn.pelrino.salesman.component.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import app.business.adapter.BusinessScopeListAdapter;
import app.drugstore.api.BusinessApi;
import app.business.callback.BusinessScopeListCallback;
import app.ui.base.BaseActivity;
import app.util2.Utils;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;

/**
 * 经营范围列表页面
 */
public class BusinessScopeListActivity extends BaseActivity {
    public int recordId = 0;
    public YSBNavigationBar navigationBar;
    public ListView listView;
    public BusinessScopeListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(BusinessScopeListActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_scope_list);
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                // getInt yields 0 when the key is missing.
                recordId = bundle.getInt("EXTRA_ID");
            }
        }
        navigationBar = findViewById(R.id.navigationBar);
        listView = findViewById(R.id.list_view);
        // The adapter also receives recordId, in addition to the request in onResume.
        adapter = new BusinessScopeListAdapter(this, recordId, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setDivider(getResources().getDrawable(R.color.gray_f4));
        listView.setDividerHeight(Utils.dpToPx(this, 10));
        // Adding this empty list leaves the adapter empty until the first onResume request
        // returns.
        ArrayList list = new ArrayList<>();
        adapter.dataList.addAll(list);
        adapter.notifyDataSetChanged();
        //为了下分割线能够在列表的下面显示
        View footer = new View(this);
        footer.setPadding(0, Utils.dpToPx(this, 10), 0, 0);
        listView.addFooterView(footer);
        ActivityInfo.endTraceActivity(BusinessScopeListActivity.class.getName());
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(BusinessScopeListActivity.class.getName());
        super.onResume();
        // Issues a fresh request on every resume, with results delivered through
        // BusinessScopeListCallback.
        BusinessApi.getBusinessScopeList(recordId, new BusinessScopeListCallback(this));
        ActivityInfo.endResumeTrace(BusinessScopeListActivity.class.getName());
    }
}
