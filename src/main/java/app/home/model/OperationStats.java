/*
 * Counts of stores, active users and orders, with a link for the active-user figure.
 */
package app.home.model;

import framework.model.ApiResponseData;

public class OperationStats extends ApiResponseData {

    public int storeCount;
    public int activeUserCount;
    public String activeUserUrl;
    public int orderCount;
}
