/*
 * One icon entry: a drawable id, a name and an int num.
 */
package app.home.model;

import framework.model.ApiResponseData;

public class IconItem extends ApiResponseData {
    public int drawableId;
    public String name;
    public int num;
}
