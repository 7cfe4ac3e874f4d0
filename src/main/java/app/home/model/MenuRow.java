/*
 * One menu row: a name, a drawable id, an arrow flag, number text with a yellow flag, and an int
 * add.
 */
package app.home.model;

import framework.model.ApiResponseData;

public class MenuRow extends ApiResponseData {
    public String name;
    public int drawableId;
    public boolean titleArrow;
    public String num;
    public boolean numYellow;
    public int add;
}
