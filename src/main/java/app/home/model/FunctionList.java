/*
 * A list of function entries, each naming a function and its parent module, with a flag for
 * showing a red point.
 */
package app.home.model;

import framework.model.ApiResponseData;

import java.util.List;

public class FunctionList extends ApiResponseData {
    public List<FunctionEntry> dataList;

    public static class FunctionEntry extends ApiResponseData {
        public String functionName;
        public String parentModuleName;
        public boolean showRedPoint;
    }
}
