package app.userdynamic.model.store;

import framework.model.ApiResponseData;

/**
 * One action of a batch: when it happened (seconds), what kind it was, and what it was about.
 */
public class UserDynInfo extends ApiResponseData {
    public long opTime;
    public String opType;
    public String content;
}
