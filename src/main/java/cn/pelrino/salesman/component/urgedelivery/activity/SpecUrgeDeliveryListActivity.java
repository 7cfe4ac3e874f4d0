/*
 * Shows the urge-delivery entries for one order in a vertical list. onCreate inflates the layout,
 * looks up the navigation bar and the list by ID, builds the binding from them and attaches an
 * adapter with an empty view. It then sends a single request through UrgeDeliveryApi, whose
 * response is handled by an UrgeDeliveryCallback given this activity. The static getAdapter
 * returns the activity's adapter.
 */
package cn.pelrino.salesman.component.urgedelivery.activity;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseActivity;
import app.sales.core.databinding.ActivitySpecUrgeBinding;
import app.sales.core.feature.urge.adapter.UrgeDeliveryAdapter;
import app.sales.core.feature.urge.api.UrgeDeliveryApi;
import app.sales.core.feature.urge.callback.UrgeDeliveryCallback;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

import java.util.ArrayList;
import java.util.HashMap;

public final class SpecUrgeDeliveryListActivity extends BaseActivity {
    public ActivitySpecUrgeBinding binding;
    public UrgeDeliveryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        com.welvilio.agent.android.engine.external.ActivityInfo.startTraceActivity(SpecUrgeDeliveryListActivity.class.getName());
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(R.layout.activity_spec_urge_delivery, null, false);

        // Holds the binding name of whichever required view is absent, for the exception message.
        String missingId;
        YSBNavigationBar nav = root.findViewById(R.id.nav_spec_urge_delivery);
        if (nav != null) {
            RecyclerView rv = root.findViewById(R.id.rv_spec_urge_delivery);
            if (rv != null) {
                // Built only when both views exist. The root is cast to ConstraintLayout, so any
                // other root type throws ClassCastException.
                ActivitySpecUrgeBinding activitySpecUrgeBinding = new ActivitySpecUrgeBinding((ConstraintLayout) root, nav, rv);
                this.binding = activitySpecUrgeBinding;
                setContentView(activitySpecUrgeBinding.rootView);

                adapter = new UrgeDeliveryAdapter(new ArrayList<>());
                View emptyView = View.inflate(this, R.layout.layout_list_empty, null);
                adapter.setEmptyView(emptyView);

                RecyclerView recyclerView = binding.rvSpecUrgeDelivery;
                recyclerView.setLayoutManager(new LinearLayoutManager(SpecUrgeDeliveryListActivity.this, RecyclerView.VERTICAL, false));

                RecyclerView recyclerView2 = binding.rvSpecUrgeDelivery;
                recyclerView2.setAdapter(adapter);
                // orderId is 0 when the intent carries no order_id extra.
                int orderId = getIntent().getIntExtra("order_id", 0);
                HashMap<String, Object> params = new HashMap<>();
                params.put("orderId", orderId);
                // The request is sent once; this class asks for no further pages.
                params.put("pageSize", -1);

                View adapterEmptyView = adapter.emptyView;
                // Hidden before the request, so the empty message is not shown before a response
                // arrives.
                adapterEmptyView.setVisibility(View.GONE);
                UrgeDeliveryApi.getUrgeDeliveryList(params, new UrgeDeliveryCallback(SpecUrgeDeliveryListActivity.this));
                com.welvilio.agent.android.engine.external.ActivityInfo.endTraceActivity(SpecUrgeDeliveryListActivity.class.getName());
                // Early return on success; falling out of the nested checks means a required view
                // was missing.
                return;
            }
            missingId = "rvSpecUrgeDelivery";
        } else {
            missingId = "navSpecUrgeDelivery";
        }

        // Fails onCreate with the missing view's name, for example "Missing required view with ID:
        // navSpecUrgeDelivery" when the navigation bar is absent. endTraceActivity is not reached
        // in that case.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns null if called before onCreate has created the adapter.
     */
    public static final UrgeDeliveryAdapter getAdapter(SpecUrgeDeliveryListActivity activity) {
        return activity.adapter;
    }
}
