package app.client.core.business.model;

import java.util.List;

import app.base.model.OptionItem;
import framework.model.ApiResponseData;

/**
 * The option groups of a list filter (AreaApi.getFilterOptions): each group's options by module.
 */
public class OptionConfig extends ApiResponseData {
    public List<OptionGroup> optionGroupList;

    public static class OptionGroup extends ApiResponseData {
        public String moduleName;
        /** 2: chosen on another screen (a jump row); 3: chosen inline. */
        public int moduleType;
        public String paramsName;
        public List<OptionItem> optionItems;
    }
}
