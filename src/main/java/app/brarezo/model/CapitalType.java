package app.brarezo.model;

import framework.model.ApiResponseData;

/**
 * A capital source that the store filters offer (ApiUrls.CAPITAL_TYPE_LIST): its name and the
 * value the filter sends.
 */
public class CapitalType extends ApiResponseData {
    public String capitalType;
    public int capitalTypeValue;
}
