/*
 * Store id, name and address, plus a certificate status string whose display meaning is given on
 * the field.
 */
package app.model.store;

import framework.model.ApiResponseData;

public class StoreBasicInfo extends ApiResponseData {
    public String address;
    /** 证件状态，(null,-1,--)
     * string:审核不通过，显示红色；
     * null，-1：未提交，显示*
     * --审核中，-未审核，显示灰色
     * */
    public String certStatus;
    public int storeId;
    public String storeName;
}
