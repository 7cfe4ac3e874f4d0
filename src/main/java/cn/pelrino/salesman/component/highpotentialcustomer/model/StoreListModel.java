package cn.pelrino.salesman.component.highpotentialcustomer.model;

import java.io.Serializable;
import java.util.List;

import framework.model.ApiResponseData;

/**
 * The answer of the high-potential store list: the period and totals that the header shows, the
 * counts of the sprint and sign-in warning tabs, and one page of stores.
 */
public class StoreListModel extends ApiResponseData {
    public String period;
    public int totalCnt;
    public double totalCash;
    public double gmvTarget;
    /** Share of the target reached, 1 = 100 %. */
    public double finishRate;
    public int sprintCnt;
    public int signWarningCnt;
    public List<Store> storeList;

    /** One high-potential store with the columns that the sort bar orders by. */
    public static class Store implements Serializable {
        public String storeId;
        public String storeName;
        public String salesName;
        public double totalCash;
        public int signInDays;
        public int orderDays;
        public int sku;
    }
}
