/*
 * One existence flag; the explicit false matches the default a boolean field already has.
 */
package app.home.model;

import framework.model.ApiResponseData;

public class ExistenceFlag  extends ApiResponseData{
    public boolean exist =false;

}
