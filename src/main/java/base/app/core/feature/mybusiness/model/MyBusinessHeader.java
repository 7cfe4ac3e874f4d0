package base.app.core.feature.mybusiness.model;

import framework.model.ApiResponseData;

/**
 * The head of the my-business list: how many businesses the filters select.
 */
public class MyBusinessHeader extends ApiResponseData {
    public int total;
}
