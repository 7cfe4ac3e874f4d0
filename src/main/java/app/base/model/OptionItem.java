package app.base.model;

import framework.model.ApiResponseData;

/**
 * One option of a filter group: the text shown, the value sent, and whether it is chosen.
 */
public class OptionItem extends ApiResponseData {
    public String optionDisplayName;
    public int optionValue;
    public boolean isSelected;
}
