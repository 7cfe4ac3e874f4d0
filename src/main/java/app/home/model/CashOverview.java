/*
 * A sales summary with totals, a seven-day average, and yesterday and last-week comparisons, each
 * given as an int plus a preformatted rate string. It also holds a trend link and a list of dated
 * float amounts.
 */
package app.home.model;

import framework.model.ApiResponseData;

import java.util.List;

public class CashOverview extends ApiResponseData {
    public double cash;
    public double profitableCash;
    public double recent7DayAvgCash;
    public int yesterdayCashCompare;
    public String yesterdayCashCompareRate;
    public int lastWeekCashCompare;
    public String lastWeekCashCompareRate;
    public String trendUrl;
    public List<CashOverviewItem> trendList;

    public static class CashOverviewItem extends ApiResponseData {
        public String payDate;
        public float cash;
    }
}
