package app.main.core.component.blanknote.model;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * One page of the blank-note white-list stores of a tab (0 may apply, 1 applying, 2 not passed).
 */
public class StoreItemModel extends ApiResponseData {
    public List<Item> storeList;
    public int total;

    /** A store of the white list: its id, name, account, address, buyer adviser and state. */
    public static class Item extends ApiResponseData {
        public int storeId;
        public String storeName;
        public String account;
        public String address;
        public String salesmanName;
        public String statusStr;
    }
}
