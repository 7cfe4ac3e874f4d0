package app.main.core.component.blanknote.model;

import framework.model.ApiResponseData;

/**
 * The white-list application's notes: the title the screen shows and the page that explains the
 * application.
 */
public class ApplyDetailModel extends ApiResponseData {
    public String title;
    public String ruleUrl;
}
