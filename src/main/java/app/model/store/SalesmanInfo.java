/*
 * Holds a salesman's name and id, plus a city code string.
 */
package app.model.store;

import framework.model.ApiResponseData;

public class SalesmanInfo extends ApiResponseData {
    public String name;

    public int salesId;

    /**
     * NONT_BELONG: 未分配；	ZS/SZ/JX： 直属
     */
    public String city;
}
