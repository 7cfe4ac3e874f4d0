/*
 * Order statistics split into buckets, each with a string key and a long timestamp, drug, pay-date
 * and provider counts, and two amounts kept as strings. It also has a jump url.
 */
package app.model.store;

import java.util.List;

import framework.model.ApiResponseData;

public class OrderBuckets extends ApiResponseData {
    public List<OrderBucket> buckets;
    public String jumpUrl;

    public static class OrderBucket extends ApiResponseData {
        public int cntDrug;
        public int cntPayDate;
        public int cntProvider;
        public String key;
        public long keyAsTs;
        public String sumDrugPriceUserReal;
        public String sumWsCashR;

    }
}
