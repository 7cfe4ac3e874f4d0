package app.base.model;

import framework.model.ApiResponseData;

/**
 * One option of a filter group: the text shown, the value sent, whether it is chosen, and the
 * filter module it belongs to.
 */
public class OptionItem extends ApiResponseData {
    public String moduleName;
    public String optionDisplayName;
    public int optionValue;
    public boolean isSelected;
}
