/*
 * Holds business-opportunity sale amounts and rates, overall and for the profitable part, along
 * with the current, past and closed profitable amounts, a detail link and one show flag for each
 * of the two rates.
 */
package app.home.model;

import framework.model.ApiResponseData;

public class BusinessOpportunity extends ApiResponseData {
    public double cash;//商机转化销售额
    public double cashFinishRate;//商机转化率
    public double profitableCash;//盈利商机转化销售额
    public double profitableCashFinishRate;//盈利商机转化率
    public double profitableCurrCash;//本期生成盈利商机
    public double profitablePastCash;//本期完成盈利商机
    public double profitableClosedCash;//关闭盈利商机
    public String businessOpportunityUrl;//商机详情
    public boolean showCashRate;
    public boolean showProfitableCashRate;
}
