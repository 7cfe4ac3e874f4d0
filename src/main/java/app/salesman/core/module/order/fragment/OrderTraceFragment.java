/*
 * Shows a list with an empty view, then in initData fetches the order's trace and fills a one-line
 * string adapter from the answer's list. It shows no loading view. On failure or error a toast
 * appears and the rows stay as they were.
 */
package app.salesman.core.module.order.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.base.BaseFragment;
import app.common.util.ToastUtil;
import app.sales.core.component.order.api.OrderApi;
import app.sales.core.component.order.model.OrderTrace;

import cn.pelrino.salesman.R;

import java.util.List;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The order handling screen's second page: the steps of the order's handling, each with its time.
 */
public class OrderTraceFragment extends BaseFragment {

    public final int orderId;
    public ListView listView;
    /**
     * Both are set in onCreateView, and the request callback writes to the adapter, so the view
     * must exist before an answer arrives.
     */
    public ArrayAdapter<String> adapter;

    public OrderTraceFragment(int orderId) {
        this.orderId = orderId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.order_trace_fragment, container, false);
        listView = root.findViewById(R.id.order_trace_list);
        // Starts with no rows; simple_list_item_1 holds one text per row.
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        // The empty view shows whenever the adapter has no rows: before the answer, and when the
        // list is null or empty.
        listView.setEmptyView(root.findViewById(R.id.order_trace_empty));
        return root;
    }

    @Override
    public void initData() {
        OrderApi.getOrderTrace(orderId, new RequestCallback<OrderTrace>() {
            @Override
            public boolean onResponse(ApiResponse<OrderTrace> response) {
                return true;
            }

            @Override
            public void onSuccess(String url, OrderTrace data, List<OrderTrace> list, String message, String code) {
                // Cleared first, so a repeated load replaces the rows instead of adding to them.
                adapter.clear();
                // Only the list is read; a single object in data is ignored.
                if (list != null) {
                    for (OrderTrace trace : list) {
                        // Each row is the time, two spaces, then the content, for example "T  C".
                        adapter.add(trace.timeStr + "  " + trace.content);
                    }
                }
            }

            @Override
            public void onFailure(String url, String message, String code) {
                // The list keeps whatever rows it already had.
                ToastUtil.show(message);
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(message);
            }
        });
    }
}
