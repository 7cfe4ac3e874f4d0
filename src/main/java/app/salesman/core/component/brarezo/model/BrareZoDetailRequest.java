package app.salesman.core.component.brarezo.model;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * One user's blank-note repayment detail for one month: the bill's title and state, the repay
 * date, the month's amounts and the bill's records (list) for the status that was asked.
 */
public class BrareZoDetailRequest extends ApiResponseData {
    public String billTitle;
    /** 2 = settled, 3 = overdue, anything else = not yet settled */
    public int payOff;
    public String repayDate;
    public double allUnRepayAmount;
    public double allPayableAmount;
    public double allPayableRealAmount;
    public double allPayableInterest;
    public List<DetailItem> list;

    public static class DetailItem extends ApiResponseData {
        public String orderId;
        public String title;
        public String time;
        public double amount;
        public String statusStr;
    }
}
