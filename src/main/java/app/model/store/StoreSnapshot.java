package app.model.store;

import framework.model.ApiResponseData;

import java.math.BigDecimal;

/**
 * @Description：强动销终端首页
 */
public class StoreSnapshot extends ApiResponseData {

    /**
     * 是否开启云检：0-未开启，1-开启
     */
    public boolean isCloudCheckEnabled;

    /**
     * 终端标签ID
     * 终端标签ID：1-品种维护店 2-数据中断店 3-强回访店 4-需查询动销店
     */
    public int storeTagId;

    /**
     * 终端名称
     */
    public String storeName;

    /**
     * 终端id
     */
    public int storeId;

    /**
     * 终端标签名称
     */
    public String storeTagName;

    /**
     * 终端地址
     */
    public String address;

    /**
     * 距逾期时间(单位:天)
     */
    public int countdown;

    /**
     * 本月累计直送采购
     */
    public BigDecimal purchase;

    /**
     * 本月累计直送有利采购
     */
    public BigDecimal profitablePurchase;

    /**
     * 上月累计直送采购
     */
    public BigDecimal lastMonthPurchase;

    /**
     * 上月累计直送有利采购
     */
    public BigDecimal lastMonthProfitablePurchase;
}
