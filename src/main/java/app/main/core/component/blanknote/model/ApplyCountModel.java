package app.main.core.component.blanknote.model;

import framework.model.ApiResponseData;

/**
 * How many white-list stores each tab holds: may apply, applying, not passed.
 */
public class ApplyCountModel extends ApiResponseData {
    public int canApplyCount;
    public int applyingCount;
    public int rejectedCount;
}
