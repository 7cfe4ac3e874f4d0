/*
 * Top team-buy store count and its share, a performance link, and two flags for showing the stat
 * and the share.
 */
package app.home.model;

import framework.model.ApiResponseData;

public class TeambuyPerformance extends ApiResponseData {
    public int topTeambuyStoreCnt;
    public double storePercent;
    public String teambuyPerformanceUrl;
    public boolean showTeambuyStat;
    public boolean showTeambuyStorePercent;
}
