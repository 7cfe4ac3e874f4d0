/*
 * Minimal store reference with city, name and both an id and a storeId.
 */
package app.model.store;

import framework.model.ApiResponseData;

public class StoreBrief extends ApiResponseData {
    public String city;
    public int id;
    public String name;
    public int storeId;
}
