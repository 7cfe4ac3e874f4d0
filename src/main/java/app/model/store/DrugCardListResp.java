/*
 * Wraps one list of DrugCardInfo entries in the drugCardInfos field.
 */
package app.model.store;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * @Description：意向商家详情列表
 */
public class DrugCardListResp extends ApiResponseData {
    public List<DrugCardInfo> drugCardInfos;
}
