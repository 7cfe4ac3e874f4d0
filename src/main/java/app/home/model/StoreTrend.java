/*
 * A store-count series: a long total, a name, and points that each hold a date string, an int
 * timestamp and a long count.
 */
package app.home.model;

import framework.model.ApiResponseData;

import java.util.List;

public class StoreTrend extends ApiResponseData {

    public long totalStoreCount; //总计
    public String storeName;
    public List<StoreTrendItem> storeTrendList;

    public static class StoreTrendItem extends ApiResponseData {

        public String payDate; //日期
        public int timestamp;
        public long storeCount;
    }
}
