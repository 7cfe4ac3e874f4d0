/*
 * Notification and broadcast counts with a total, plus a jump link and two service links. The
 * total is its own field, and nothing here sums the two counts.
 */
package app.home.model;

import framework.model.ApiResponseData;

public class ServiceNotice extends ApiResponseData {
    public int notification; //通知
    public int broadcast; // 播报
    public int total;
    public String jumpUrl; // 跳转链接
    public String serviceUrl;
    public String serviceUrlV2;
}
