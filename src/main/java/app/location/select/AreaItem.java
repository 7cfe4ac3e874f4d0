/*
 * One list row: area id, code, name, and whether it is highlighted.
 */
package app.location.select;

import framework.model.ApiResponseData;

public class AreaItem extends ApiResponseData {

    public int areaId;
    public int areaCode;
    public String name;
    public boolean isSelected = false;
}
