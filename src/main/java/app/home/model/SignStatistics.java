/*
 * Sign-in statistics: today's sign count, signed stores, the ac counts, effDays, a double login
 * percentage, and links to the sign log and the statistics page.
 */
package app.home.model;

import framework.model.ApiResponseData;

public class SignStatistics extends ApiResponseData {

    public int todaySignCnt;
    public int signedStoreCnt;
    public int acUsernum;
    public int acDrugstore;
    public int acUsertimes;
    public int effDays;
    public double loginPer;
    public String signLogUrl;
    public String signStatUrl;
}
