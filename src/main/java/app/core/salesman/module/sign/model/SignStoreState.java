package app.core.salesman.module.sign.model;

import framework.model.ApiResponseData;

/**
 * What the sign-in screen tells about the store before a sign-in (ApiUrls.SIGN_STORE_STATE): a tip
 * and a second, smaller line (either may be empty).
 */
public class SignStoreState extends ApiResponseData {
    public String tip;
    public String subTip;
}
