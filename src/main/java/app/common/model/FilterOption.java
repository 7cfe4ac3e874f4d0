package app.common.model;

import framework.model.ApiResponseData;

/**
 * An option of a filter row that the server gives: key is the value the filter sends, value the
 * text shown.
 */
public class FilterOption extends ApiResponseData {
    public String key;
    public String value;
}
