/*
 * Response carrying one flag, canApply, false until set.
 */
package app.model.store;

import framework.model.ApiResponseData;

public class CanApplyInfo extends ApiResponseData {
    public boolean canApply;// 是否允许发起证件更换申请
}
