package app.client.main.module.blanknote.model;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * The stores of the blank-note capital list, each with the capital type it may open.
 */
public class CapitalData extends ApiResponseData {
    public List<CapitalItem> list;

    /** A store and its capital type: the store's id and name, the type's name and value. */
    public static class CapitalItem extends ApiResponseData {
        public int storeId;
        public String storeName;
        public String capitalType;
        public int capitalTypeValue;
    }
}
