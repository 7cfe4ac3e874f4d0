package app.userdynamic.model.behavior;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * A provider of a browse or cart group and its drugs.
 */
public class ProviderWholesaleList extends ApiResponseData {
    public String providerName;
    public String providerLogo;
    public List<WholesaleItem> userDynWholesaleInfos;
}
