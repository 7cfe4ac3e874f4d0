/*
 * Holds one store's map position and labels; longitude and latitude are boxed Doubles and may be
 * null.
 */
package app.model.store;

import framework.model.ApiResponseData;

public class StoreLocation extends ApiResponseData {
    public Double longitude;     //经度
    public Double latitude;      //纬度
    public String storeName;     //合同名
    public String address;       //地址
    public String salesName;      //业务员名
    public int subType;        //子类型
    public int storeId;        //终端ID
}
