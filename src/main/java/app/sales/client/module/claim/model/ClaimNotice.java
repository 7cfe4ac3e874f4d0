package app.sales.client.module.claim.model;

import framework.model.ApiResponseData;

/**
 * The answer to a claim: when show is set, notifyMsg must be confirmed before the sign-in.
 */
public class ClaimNotice extends ApiResponseData {
    public boolean show;
    public String notifyMsg;
}
