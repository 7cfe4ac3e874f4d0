package app.salesman.core.module.platformin.model;

import framework.model.ApiResponseData;

/**
 * One appeal status of the list's status filter.
 */
public class PlatformInListModel extends ApiResponseData {
    public int status;
    public String statusName;
    public boolean isSelected;
}
