/*
 * Generic selectable option: name, int type, untyped value and a selected flag; the two-argument
 * constructor sets only name and value, so isSelected starts false.
 */
package app.widget.select;

import framework.model.ApiResponseData;

public class SelectableItem extends ApiResponseData {
    public boolean isSelected;
    public String name;
    public int type;
    public Object value;

    public SelectableItem() {
    }

    public SelectableItem(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
