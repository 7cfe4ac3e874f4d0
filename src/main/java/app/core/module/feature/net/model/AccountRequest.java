package app.core.module.feature.net.model;

import framework.model.ApiResponseData;

/**
 * The answer of the privacy-policy request on the login screen: the address of the policy page.
 */
public class AccountRequest extends ApiResponseData {
    public String title;
    public String url;
}
