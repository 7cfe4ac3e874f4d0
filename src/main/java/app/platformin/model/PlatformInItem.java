/*
 * Plain public fields of one appeal; the list adapter shows the names, orderId, statusName and
 * addTime, and passes on applyId and detailId.
 */
package app.platformin.model;

import framework.model.ApiResponseData;

/**
 * One appeal of the appeal list.
 */
public class PlatformInItem extends ApiResponseData {
    public int applyId;
    public int detailId;
    public int orderId;
    public String storeName;
    public String providerName;
    public String addTime;
    public int status;
    public String statusName;
}
