/*
 * List of expired stores by id and name; the list starts as an empty ArrayList and each name as an
 * empty string.
 */
package app.model.store;

import java.util.ArrayList;
import java.util.List;

import framework.model.ApiResponseData;

public class ExpiredStoreList extends ApiResponseData {
    public List<ExpiredStore> expiredStoreList  = new ArrayList<>();

    public static class ExpiredStore extends ApiResponseData {
        public int storeId;
        public String storeName ="";
    }
}
