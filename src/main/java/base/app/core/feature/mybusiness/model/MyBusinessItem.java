package base.app.core.feature.mybusiness.model;

import framework.model.ApiResponseData;

/**
 * One business (provider) of the my-business list: who it is, who runs it for us and where it is.
 */
public class MyBusinessItem extends ApiResponseData {
    public int providerId;
    public int providerType;
    public String providerName;
    public String operatorName;
    public String address;
}
