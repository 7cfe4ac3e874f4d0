package lib.app.core.component.blanknote.model;

import framework.model.ApiResponseData;

/**
 * A store found by its id on the complaint form: id and name.
 */
public class StoreInfo extends ApiResponseData {
    public int storeId;
    public String storeName;
}
