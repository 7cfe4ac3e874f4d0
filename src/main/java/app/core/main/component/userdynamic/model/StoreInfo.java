package app.core.main.component.userdynamic.model;

import framework.model.ApiResponseData;

/**
 * The store of a user-dynamic batch: its name and address, and the store user who acted, with
 * the phone that the detail's call button dials.
 */
public class StoreInfo extends ApiResponseData {
    public int storeId;
    public String storeName;
    public String storeAddress;
    public String storeUserName;
    public String storeUserPhone;
}
