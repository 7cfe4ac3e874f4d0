/*
 * Holds a link together with the salesman and store names that go with it.
 */
package app.model.store;

import framework.model.ApiResponseData;

/**
 * 发票抬头跳转链接实体类
 */
public class StoreLinkInfo extends ApiResponseData {

    /**
     * 营养品跳转链接
     */
    public String link;
    public String salesName;
    public String storeName;
}
