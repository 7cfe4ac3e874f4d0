/*
 * Child-area response record; SubAreaFragment maps its id and name into AreaItem.
 */
package app.location.select;

import framework.model.ApiResponseData;

public class AreaData extends ApiResponseData {

    public int id;
    public String name;
    public int code;
}
