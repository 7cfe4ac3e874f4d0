package app.client.main.component.blanknote.model;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * One blank-note loan: who applied, the loan's number, amount, interest, refunded amount, pay time
 * and state, and its repayment records (list).
 */
public class LoanDetailData extends ApiResponseData {
    public String applierName;
    public String applierPhone;
    public String loanNumber;
    public String loanPayTime;
    public String loanStatus;
    public double loanPrice;
    public double loanInterest;
    public double loanRefund;
    public List<RepayItem> list;

    public static class RepayItem extends ApiResponseData {
        public String repayTime;
        public double repayAmount;
        public String statusStr;
    }
}
