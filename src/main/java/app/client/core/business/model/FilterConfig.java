package app.client.core.business.model;

import java.util.List;

import framework.model.ApiResponseData;

/**
 * The modules of a list filter panel, in order.
 */
public class FilterConfig extends ApiResponseData {
    public List<FilterModule> moduleList;

    public static class FilterModule extends ApiResponseData {
        public String moduleName;
        public String moduleDisplayName;
        public int moduleType;
        /** 1: several options may be chosen. */
        public int multiChoice;
        /** The request parameter that the module's choice goes in. */
        public String paramsName;
    }
}
