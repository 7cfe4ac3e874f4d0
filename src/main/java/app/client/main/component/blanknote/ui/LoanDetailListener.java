/*
 * Handles the loan detail request. onResponse hides the loading indicator and returns true.
 * onSuccess writes the loan's fields into the header binding and builds a fresh repayment list.
 * onFailure and onError only toast the message. It reads the activity's binding, so the activity
 * must have set it before the answer comes.
 */
package app.client.main.component.blanknote.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.client.main.component.blanknote.model.LoanDetailData;
import app.common.util.ToastUtil;
import app.salesman.main.databinding.BrareZoLoanDetailHeaderViewBinding;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoLoanDetailActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

/**
 * Answers the loan detail request of BrareZoLoanDetailActivity: fills the header with the loan's
 * figures and lists its repayments; a failure shows the server's message.
 */
public final class LoanDetailListener implements RequestCallback<LoanDetailData> {
    public final BrareZoLoanDetailActivity activity;

    public LoanDetailListener(BrareZoLoanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<LoanDetailData> response) {
        activity.hideLoading();
        return true;
    }

    @Override
    public void onSuccess(String url, LoanDetailData data, List<LoanDetailData> list, String message, String code) {
        // A null payload, or an activity whose binding is null, leaves the screen unchanged.
        if (data == null || activity.binding == null) {
            return;
        }
        BrareZoLoanDetailHeaderViewBinding header = activity.binding.headerView.binding;
        header.brareZoLoanDetailItemTvApplierName.setText(data.applierName);
        header.brareZoLoanDetailItemTvApplierPhone.setText(data.applierPhone);
        header.brareZoLoanDetailItemTvLoanNumber.setText(data.loanNumber);
        header.brareZoLoanDetailItemTvLoanPayTime.setText(data.loanPayTime);
        header.brareZoLoanDetailItemTvLoanStatus.setText(data.loanStatus);
        // Money fields get a yen sign and two decimals, e.g. 1500 becomes ¥1500.00 and 12.5
        // becomes ¥12.50.
        header.brareZoLoanDetailItemTvLoanPrice.setText(String.format("¥%.2f", data.loanPrice));
        header.brareZoLoanDetailItemTvLoanInterest.setText(String.format("¥%.2f", data.loanInterest));
        header.brareZoLoanDetailItemTvLoanRefund.setText(String.format("¥%.2f", data.loanRefund));
        // A new adapter and layout manager are set on each success, so a reload replaces the old
        // rows instead of adding to them; with a null list the new adapter keeps no rows.
        LoanRepayAdapter adapter = new LoanRepayAdapter();
        activity.binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.binding.recyclerView.setAdapter(adapter);
        if (data.list != null) {
            adapter.a(data.list);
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
}
