/*
 * Lists order processing statuses from a model passed in the intent and returns the tapped row's
 * position to the caller. onCreate fills the adapter from the model's processStatuses. A tap flips
 * that item's selection, records the position as the result and finishes.
 */
package cn.pelrino.salesman.component.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.ui.base.BaseActivity;
import app.salesman.core.module.order.adapter.ProcessStatusAdapter;
import app.salesman.core.module.order.model.OrderProcessModel;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import app.util.AppUtils;

import java.util.Collection;

public class OrderProcessStatusActivity extends BaseActivity {

    public ListView listView;

    public YSBNavigationBar navigationBar;

    public ProcessStatusAdapter adapter;

    /**
     * Comes from the "INTENT_MODEL" extra. If that extra is missing, onCreate throws when it reads
     * processStatuses.
     */
    public OrderProcessModel processModel;

    // Toggles the tapped status and returns its position to the caller
    public class StatusItemClickListener implements AdapterView.OnItemClickListener {
        public StatusItemClickListener() {
        }

        /**
         * The selection flip changes only this screen's copy of the item. The caller gets nothing
         * but "RESULT_POSITION", with result code -1 (RESULT_OK), because the activity finishes
         * right away.
         */
        @Override
        public void onItemClick(AdapterView adapterView, View view, int position, long id) {
            ((OrderProcessModel.ProcessStatus) OrderProcessStatusActivity.this.adapter.getItem(position)).isSelected = !((OrderProcessModel.ProcessStatus) OrderProcessStatusActivity.this.adapter.getItem(position)).isSelected;
            OrderProcessStatusActivity.this.adapter.notifyDataSetChanged();
            Intent intent = new Intent();
            intent.putExtra("RESULT_POSITION", position);
            OrderProcessStatusActivity.this.setResult(-1, intent);
            OrderProcessStatusActivity.this.finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        ActivityInfo.startTraceActivity(OrderProcessStatusActivity.class.getName());
        super.onCreate(bundle);
        setContentView(R.layout.base_list_layout);
        this.navigationBar = findViewById(R.id.base_list_navigationBar);
        this.listView = findViewById(R.id.base_listView);
        this.navigationBar.setTitle("订单处理状态");
        // The extra must be present: the check below dereferences the model without a null test.
        OrderProcessModel orderProcessModel = (OrderProcessModel) getIntent().getSerializableExtra("INTENT_MODEL");
        this.processModel = orderProcessModel;
        ProcessStatusAdapter processStatusAdapter = new ProcessStatusAdapter(this);
        this.adapter = processStatusAdapter;
        this.listView.setAdapter(processStatusAdapter);
        // When the list is empty the adapter stays empty, and the screen shows only the title.
        if (!AppUtils.isEmptyCollection((Collection) orderProcessModel.processStatuses)) {
            this.adapter.addAll(this.processModel.processStatuses);
        }
        this.listView.setOnItemClickListener(new StatusItemClickListener());
        ActivityInfo.endTraceActivity(OrderProcessStatusActivity.class.getName());
    }
}
