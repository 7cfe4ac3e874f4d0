/*
 * One named sales series: a double total and a list of points, each with a date string, an int
 * timestamp and a double amount.
 */
package app.home.model;

import framework.model.ApiResponseData;

import java.util.List;

public class CashTrend extends ApiResponseData {

    public String cashName;
    public double totalCash; //总计
    public List<CashTrendPoint> cashTrendList;

    public static class CashTrendPoint extends ApiResponseData {

        public String payDate; //日期
        public int timestamp;
        public double cash; //成交额
    }
}
