/*
 * Shows the change history of business scopes for the record id passed as the int extra EXTRA_ID,
 * or 0 when no extras arrive. onCreate sets up a ListView with gray 10dp dividers and spacer
 * header and footer rows, then requests the history once. The callback receives this activity,
 * whose public adapter and emptyView fields it can reach.
 */
package cn.pelrino.salesman.component.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import app.business.adapter.BusinessScopeHistoryAdapter;
import app.drugstore.api.BusinessApi;
import app.business.callback.BusinessScopeHistoryCallback;
import app.ui.base.BaseActivity;
import app.util2.Utils;

import cn.pelrino.salesman.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;

/**
 * 经营范围历史变更记录页面
 */
public class BusinessScopeEditHistoryActivity extends BaseActivity {
    public int recordId = 0;
    public ListView listView;
    public BusinessScopeHistoryAdapter adapter;
    public View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(BusinessScopeEditHistoryActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_scope_edit_history);
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                // getInt returns 0 when the key is absent, matching the field default.
                recordId = bundle.getInt("EXTRA_ID");
            }
        }
        listView = findViewById(R.id.list_view);
        adapter = new BusinessScopeHistoryAdapter(this, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setDivider(getResources().getDrawable(R.color.gray_f4));
        listView.setDividerHeight(Utils.dpToPx(this, 10));
        emptyView = findViewById(R.id.empty_view);

        // The list is empty, so the adapter starts with no rows until the callback supplies data.
        ArrayList list = new ArrayList<>();
        adapter.dataList.addAll(list);
        adapter.notifyDataSetChanged();
        //为了上/下分割线能够在列表的上面和下面显示
        View header = new View(this);
        // Header and footer are blank views with 10dp top padding. Dividers are drawn between them
        // and the rows, so gray bands appear above the first row and below the last.
        header.setPadding(0, Utils.dpToPx(this, 10), 0, 0);
        listView.addHeaderView(header);
        View footer = new View(this);
        footer.setPadding(0, Utils.dpToPx(this, 10), 0, 0);
        listView.addFooterView(footer);
        // Requested only in onCreate, so the history is not reloaded on resume.
        BusinessApi.getBusinessScopeHistory(recordId, new BusinessScopeHistoryCallback(this));
        ActivityInfo.endTraceActivity(BusinessScopeEditHistoryActivity.class.getName());
    }
}
