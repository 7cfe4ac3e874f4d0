package app.claim.request;

import framework.model.ApiResponseData;

/**
 * One employee of the employee list (ApiUrls.employeeList) that national managers choose from.
 */
public class EmployeeInfoApi extends ApiResponseData {
    public int id;
    public String name;
    public String city;
}
