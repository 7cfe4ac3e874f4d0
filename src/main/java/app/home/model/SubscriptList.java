/*
 * Badge counts per function: each entry names a function and its parent module, and holds
 * subscriptCount beside a separate count field.
 */
package app.home.model;

import framework.model.ApiResponseData;

import java.util.List;

public class SubscriptList extends ApiResponseData {
    public List<SubscriptEntry> dataList;

    public static class SubscriptEntry extends ApiResponseData {
        public String functionName;
        public String parentModuleName;
        public int subscriptCount; //角标数字
        public int count;
    }
}
