package app.core.salesman.module.sign.model;

import framework.model.ApiResponseData;

/**
 * The risk check of a sign-in at a store (ApiUrls.SIGN_RISK_CHECK): whether the sign-in is at risk
 * and the warning to show then.
 */
public class SignRiskInfo extends ApiResponseData {
    public boolean risk;
    public String tip;
}
