package app.main.core.feature.account.model;

import framework.model.ApiResponseData;

/**
 * Whether the account's password expires soon, and in how many days.
 */
public class PasswordExpireInfo extends ApiResponseData {
    public boolean expiredSoon;
    public int expiredRemainDay;
}
