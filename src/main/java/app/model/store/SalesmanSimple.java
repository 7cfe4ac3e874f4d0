/*
 * Holds a salesman id as a nullable Integer together with a name.
 */
package app.model.store;

import framework.model.ApiResponseData;

public class SalesmanSimple extends ApiResponseData {

    public Integer salesId;

    public String salesName;
}
