/*
 * Store sign-in status: today's signs, waiting and total enter-store counts for this week and last
 * week, the month count and rates, a log link, a rate flag, a report flag and a warning count.
 */
package app.home.model;

import framework.model.ApiResponseData;

public class StoreSignStatus extends ApiResponseData {
    public int todaySignCnt;
    public int thisWeekWaitEnterStoreCnt;
    public int thisWeekEnterStoreTotalCnt;
    public int lastWeekWaitEnterStoreCnt;
    public int lastWeekEnterStoreTotalCnt;
    public int monthEnterStoreCnt;
    public double monthEnterStoreRate;
    public double monthLoginRate;
    public String signLogUrl;
    public boolean showStoreRate;
    public boolean finishAccompanyMonthReport;
    public int signWarning;//签到预警
}
