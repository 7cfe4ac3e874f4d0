/*
 * Shows the records of one status of a month's repayment bill. newInstance stores the detail
 * screen's request parameters and the status as arguments. initData calls load, which rebuilds the
 * request from those arguments and sends it, and a non-null answer reaches setDetail.
 * PageChangeListener calls load again when the tab is selected, and BrareZoDetailCallback hands
 * the first tab its own answer through setDetail.
 */
package app.salesman.core.component.brarezo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.base.adapter.BaseListAdapter;
import app.common.util.ToastUtil;
import app.config.ApiUrls;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.salesman.core.component.brarezo.model.BrareZoDetailRequest;
import app.util2.Utils;
import cn.pelrino.salesman.R;
import g.f.a.c.a.g_2;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One tab of a month's repayment detail: the bill's records of one status (0 all, 1 to repay,
 * 2 refunded), asked with the detail screen's parameters.
 */
public class BrareZoPaymentDetailFragment extends BaseFragment {

    private static final String EXTRA_PARAMS = "REQ_PARAMS";
    private static final String EXTRA_STATUS = "status";

    /**
     * Created with the fragment on an empty list, so it exists before the view does and setDetail
     * can fill it whenever an answer comes.
     */
    private final DetailAdapter adapter = new DetailAdapter();

    public static BrareZoPaymentDetailFragment newInstance(HashMap<String, Object> params, int status) {
        BrareZoPaymentDetailFragment fragment = new BrareZoPaymentDetailFragment();
        Bundle arguments = new Bundle();
        // The map is stored as a Serializable, which is why load reads it back with an unchecked
        // cast.
        arguments.putSerializable(EXTRA_PARAMS, params);
        arguments.putInt(EXTRA_STATUS, status);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.brare_zo_payment_detail_fragment, container, false);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void initData() {
        load();
    }

    /** Shows the records of the answer. */
    public void setDetail(BrareZoDetailRequest detail) {
        // The clear runs before the null check, so an answer without a list leaves none of the
        // earlier rows. detail itself must not be null, and both callers check that.
        adapter.A.clear();
        if (detail.list != null) {
            adapter.A.addAll(detail.list);
        }
        adapter.notifyDataSetChanged();
    }

    /** Asks for this tab's records again. */
    @SuppressWarnings("unchecked")
    public void load() {
        Bundle arguments = getArguments();
        // Nothing is sent without arguments or while the fragment is not added, for example when
        // the pager selects a tab that is not attached yet.
        if (arguments == null || !isAdded()) {
            return;
        }
        RequestParams params = new RequestParams();
        HashMap<String, Object> reqParams = (HashMap<String, Object>) arguments.getSerializable(EXTRA_PARAMS);
        if (reqParams != null) {
            params.putAll(reqParams);
        }
        // status is put after the copied parameters, so this tab's value is the last one written
        // for that key.
        params.put("status", arguments.getInt(EXTRA_STATUS));
        new ApiRequest().send(BrareZoDetailRequest.class, ApiUrls.BLANK_NOTE_PAYMENT_DETAIL, params, new RequestCallback<BrareZoDetailRequest>() {
            @Override
            public boolean onResponse(ApiResponse<BrareZoDetailRequest> response) {
                // Reports whether the fragment is still attached when the answer arrives.
                return isAdded();
            }

            @Override
            public void onSuccess(String url, BrareZoDetailRequest data, List<BrareZoDetailRequest> list, String message, String code) {
                // A null body changes nothing, so the rows of the previous answer stay.
                if (data != null) {
                    setDetail(data);
                }
            }

            @Override
            public void onFailure(String url, String message, String code) {
                ToastUtil.show(message);
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(message);
            }
        });
    }

    /** A record: its title, time, amount and state. */
    static final class DetailAdapter extends BaseListAdapter<BrareZoDetailRequest.DetailItem, g_2> {

        DetailAdapter() {
            super(R.layout.brare_zo_payment_detail_item, new ArrayList<>());
        }

        @Override
        public void a(g_2 holder, BrareZoDetailRequest.DetailItem item) {
            holder.a(R.id.brare_zo_payment_detail_item_title, item.title);
            holder.a(R.id.brare_zo_payment_detail_item_time, item.time);
            // Only the amount is a double and goes through Utils.formatDecimal; the other three
            // fields are strings shown as they come.
            holder.a(R.id.brare_zo_payment_detail_item_amount, Utils.formatDecimal(item.amount));
            holder.a(R.id.brare_zo_payment_detail_item_status, item.statusStr);
        }
    }
}
