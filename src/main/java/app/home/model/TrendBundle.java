/*
 * A named set of trends: main, second and third sales series and a store series, each null until
 * assigned.
 */
package app.home.model;

import framework.model.ApiResponseData;

public class TrendBundle extends ApiResponseData {
    public String performanceName;
    public CashTrend cashTrendModel;
    public StoreTrend storeTrendModel;
    public CashTrend viceCashTrendModel;
    public CashTrend thirdCashTrendModel;
}
