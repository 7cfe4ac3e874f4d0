/*
 * Province and city codes and names of one location, plus a belonging-city flag.
 */
package app.model.store;

import framework.model.ApiResponseData;

public class CityInfo extends ApiResponseData {
    public int cityCode;
    public String cityName;
    /** 是否有辖区归属城市 */
    public boolean hasBelongCity;
    public int provinceCode;
    public String provinceName;
}
