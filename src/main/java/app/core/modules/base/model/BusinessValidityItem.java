package app.core.modules.base.model;

import framework.model.ApiResponseData;

/**
 * One choice of a status or validity list that a picker shows: its text and its value.
 */
public class BusinessValidityItem extends ApiResponseData {
    public String name;
    public int value;
}
