/*
 * Fills one repayment row from a RepayItem: the time and status text as given, and the amount as a
 * yen figure with two decimals.
 */
package app.client.main.component.blanknote.ui;

import app.base.adapter.BaseListAdapter;
import app.client.main.component.blanknote.model.LoanDetailData;
import cn.pelrino.salesman.R;
import g.f.a.c.a.g_2;

/**
 * The repayment rows of one loan: time, amount and state.
 */
public final class LoanRepayAdapter extends BaseListAdapter<LoanDetailData.RepayItem, g_2> {

    /**
     * Built with only the row layout; its rows are passed in later, once the loan detail arrives.
     */
    public LoanRepayAdapter() {
        super(R.layout.blank_note_loan_detail_item);
    }

    @Override
    public void a(g_2 holder, LoanDetailData.RepayItem item) {
        holder.a(R.id.blank_note_loan_detail_item_time, item.repayTime);
        holder.a(R.id.blank_note_loan_detail_item_amount, String.format("¥%.2f", item.repayAmount));
        holder.a(R.id.blank_note_loan_detail_item_status, item.statusStr);
    }
}
