/*
 * Handles the month's repayment detail answer for BrareZoPaymentDetailActivity. On the first
 * success, while the activity's fragment list is empty, it builds the three status tabs from the
 * activity's reqParams. It then sets the pager adapter and links the sticky tab strip to the
 * pager. Every answer with a body fills the header view and hands that body to the first tab.
 * showLoadSuccess is called on every response and on error.
 */
package app.salesman.core.component.brarezo.listener;

import app.common.util.ToastUtil;
import app.salesman.core.component.brarezo.fragment.BrareZoPaymentDetailFragment;
import app.salesman.core.component.brarezo.model.BrareZoDetailRequest;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.brarezo.activity.BrareZoPaymentDetailActivity;
import cn.pelrino.salesman.component.brarezo.widgets.BrareZoPaymentDetailHeaderView;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

/**
 * The month's repayment detail has come: the first answer sets up the three tabs (all, to repay,
 * refunded: statuses 0, 1, 2) in the pager; every answer fills the header (the month, repay date
 * and amounts) and the "all" tab.
 */
public class BrareZoDetailCallback implements RequestCallback<BrareZoDetailRequest> {

    private final BrareZoPaymentDetailActivity activity;

    public BrareZoDetailCallback(BrareZoPaymentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<BrareZoDetailRequest> response) {
        activity.showLoadSuccess();
        return true;
    }

    @Override
    public void onSuccess(String url, BrareZoDetailRequest data, List<BrareZoDetailRequest> list, String message, String code) {
        List<BrareZoPaymentDetailFragment> fragments = activity.getFragments();
        // An empty fragment list marks the first answer, so the tabs, the pager adapter and the
        // strip link are built only once, however many answers follow.
        if (fragments.isEmpty()) {
            for (int status = 0; status < 3; status++) {
                fragments.add(BrareZoPaymentDetailFragment.newInstance(activity.reqParams, status));
            }
            activity.binding.brareZoPaymentDetailVp.setAdapter(
                    activity.new TabPagerAdapter(activity.getSupportFragmentManager()));
            activity.binding.brareZoPaymentDetailStickyPsts.setViewPager(activity.binding.brareZoPaymentDetailVp);
        }
        if (data != null) {
            ((BrareZoPaymentDetailHeaderView) activity.findViewById(R.id.brareZoPaymentDetailHeader)).bindDetail(data);
            // Only the status-0 tab receives this answer directly; the other tabs fetch their own
            // records through load when the pager selects them.
            fragments.get(0).setDetail(data);
        }
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        activity.showLoadSuccess();
        ToastUtil.show(message);
    }
}
