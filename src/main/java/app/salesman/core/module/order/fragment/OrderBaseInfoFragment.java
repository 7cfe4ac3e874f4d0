/*
 * Keeps the order id given to its constructor and inflates its layout in onCreateView. In initData
 * it requests the order detail and writes six labelled lines into TextViews found by id under
 * root. A loading view is shown before the request and hidden in onResponse or onError. A failure
 * shows the server's message as a toast.
 */
package app.salesman.core.module.order.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseFragment;
import app.common.util.ToastUtil;
import app.sales.core.component.order.api.OrderApi;
import app.salesman.core.module.order.model.OrderDetail;

import cn.pelrino.salesman.R;

import java.util.List;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The order handling screen's first page: the order's base information (number, time, store,
 * buyer, supplier, total).
 */
public class OrderBaseInfoFragment extends BaseFragment {

    public final int orderId;
    /**
     * Null until onCreateView runs; the request callback finds its text views through it.
     */
    public View root;

    public OrderBaseInfoFragment(int orderId) {
        this.orderId = orderId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Not attached here; the container adds the returned view.
        root = inflater.inflate(R.layout.order_base_info_fragment, container, false);
        return root;
    }

    @Override
    public void initData() {
        // Hidden again in onResponse, or in onError when no response comes.
        showLoading();
        OrderApi.getOrderDetail(orderId, new RequestCallback<OrderDetail>() {
            @Override
            public boolean onResponse(ApiResponse<OrderDetail> response) {
                hideLoading();
                return true;
            }

            @Override
            public void onSuccess(String url, OrderDetail data, List<OrderDetail> list, String message, String code) {
                // Nothing is written for a null answer or before any view has been inflated.
                if (data != null && root != null) {
                    setText(R.id.order_base_info_sn, "订单编号：" + data.orderSn);
                    setText(R.id.order_base_info_time, "下单时间：" + data.orderTimeStr);
                    setText(R.id.order_base_info_store, "药店：" + data.storeTitle);
                    setText(R.id.order_base_info_user, "下单人：" + data.orderUserName + " " + data.orderUserPhone);
                    setText(R.id.order_base_info_provider, "供应商：" + data.providerName);
                    setText(R.id.order_base_info_total, "订单金额：" + data.totalCost);
                }
            }

            @Override
            public void onFailure(String url, String message, String code) {
                // Only a toast; hiding the loading view is left to onResponse.
                ToastUtil.show(message);
            }

            @Override
            public void onError(String message) {
                hideLoading();
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Each id must belong to a TextView in root, or the cast throws.
     */
    private void setText(int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }
}
