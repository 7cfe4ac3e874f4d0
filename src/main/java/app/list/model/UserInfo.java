package app.list.model;

import framework.model.ApiResponseData;

/**
 * A salesman of the user's team, as a filter offers them for choice.
 */
public class UserInfo extends ApiResponseData {
    public int userId;
    public String name;
    public String areaName;
}
