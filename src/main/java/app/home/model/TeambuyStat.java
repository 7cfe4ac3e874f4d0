/*
 * Team-buy figures for one period: amount, store count, share and a reference value, with a flag
 * for showing the share and reference, and a jump URL.
 */
package app.home.model;

import framework.model.ApiResponseData;

public class TeambuyStat extends ApiResponseData {

    public boolean showStorePercentAndReference;
    public String timePeriod; // 时间段描述
    public double totalCash; // 金额
    public long storeCount; // 门店
    public double storePercent; // 占比
    public long referenceValue; // 参考值
    public String teambuyStatUrl;//跳转url
}
