/*
 * Lets the user pick one third-party payment method from a PayMethodModel passed as the
 * "INTENT_MODEL" extra. Its thirdPayInfos fill a PayMethodAdapter on a ListView. A tap flips that
 * entry's isSelected flag, returns the tapped position to the caller as "RESULT_POSITION" with
 * RESULT_OK, and closes the screen.
 */
package cn.pelrino.salesman.component.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import app.ui.base.BaseActivity;
import app.sales.core.component.order.adapter.PayMethodAdapter;
import app.sales.core.component.order.model.PayMethodModel;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import app.util.AppUtils;

import java.util.Collection;

/**
 * 支付方式
 */
public class PayMethodActivity extends BaseActivity {

    public YSBNavigationBar navigationBar;
    public ListView listView;

    public PayMethodModel payMethodModel;
    public PayMethodAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(PayMethodActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_method_list);

        navigationBar = findViewById(R.id.store_list_navigation_bar);
        listView = findViewById(R.id.pay_method_list_view);
        navigationBar.setTitle("支付方式");

        // The extra must be present, since a null model fails at the thirdPayInfos read just
        // below.
        payMethodModel = (PayMethodModel) getIntent().getSerializableExtra("INTENT_MODEL");
        adapter = new PayMethodAdapter(this);
        listView.setAdapter(adapter);
        // An empty or missing list leaves the adapter empty, so no choices are shown.
        if (!AppUtils.isEmptyCollection((Collection) payMethodModel.thirdPayInfos)) {
            this.adapter.addAll(payMethodModel.thirdPayInfos);
        }
        // Only the position goes back to the caller; the flipped isSelected flag lives on the
        // entry object and is not put in the result intent.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ((PayMethodModel.ThirdPayInfo) adapter.getItem(position)).isSelected =
            !((PayMethodModel.ThirdPayInfo) adapter.getItem(position)).isSelected;
            adapter.notifyDataSetChanged();

            Intent intent = new Intent();
            intent.putExtra("RESULT_POSITION", position);
            setResult(RESULT_OK, intent);
            finish();
        });
        ActivityInfo.endTraceActivity(PayMethodActivity.class.getName());
    }
}
