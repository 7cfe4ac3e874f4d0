/*
 * Carries one entrance target address as a string.
 */
package app.home.model;

import framework.model.ApiResponseData;

public class EntranceModel extends ApiResponseData {
    public String entranceUrl;//入口跳转目标地址
}
