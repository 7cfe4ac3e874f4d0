package app.model.store;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * @Description：强动销终端云检标签列表
 */
public class StoreSnapshotListResp extends ApiResponseData {

    /**
     * 终端列表
     */
    public List<StoreSnapshot> storeSnapshotList;

    /**
     * 本月累计直送采购
     */
    public double totalCash;

    /**
     * 本月累计有利直送采购
     */
    public double totalProfitableCash;

}
