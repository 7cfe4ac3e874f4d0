/*
 * Store address with two latitude and longitude pairs, address and map, both held as strings, plus
 * area id, name and sub type.
 */
package app.model.store;

import framework.model.ApiResponseData;

public class StoreAddress extends ApiResponseData {
    public String address;
    public String addressLatitude;
    public String addressLongitude;
    public int areaId;
    public String fullName;
    public String mapLatitude;
    public String mapLongitude;
    public int storeId;
    public int subType;

}
