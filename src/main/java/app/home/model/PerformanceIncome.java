/*
 * Income figures, three of which each have a flag for whether it met its standard, plus a rules
 * description and links for the profitable and flagship commissions.
 */
package app.home.model;

import framework.model.ApiResponseData;

public class PerformanceIncome extends ApiResponseData {
    public double totalIncome;//总收益
    public double estimatePerformance;//有效销量
    public double profitableCommission;//盈利预估佣金
    public double flagshipCommission;//旗舰店预估佣金
    public boolean performanceUpToStandard; //有效销量是否达标
    public boolean profitableUpToStandard; //盈利预估佣金是否达标
    public boolean flagShipUpToStandard; //旗舰店预估佣金是否达标
    public String regulationDesc;
    public String profitableCommissionUrl;
    public String flagshipCommissionUrl;
}
