/*
 * Holds per-provider summary cards, each with a name, logo, estimated total price, provider id and
 * total wholesale amount.
 */
package app.model.store;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * @Description：意向商家汇总接口
 */
public class ProviderCardResp extends ApiResponseData {

    public List<ProviderCardInfo> providerCardInfos;

    public static class ProviderCardInfo extends ApiResponseData {
        public String providerName;
        public String providerLogo;
        public float estimateTotalPrice;
        public int providerId;
        public int totalWholesaleAmount;
    }
}
