package app.core.main.component.dispatch.model;

import framework.model.ApiResponseData;

/**
 * The query of a link that opens the app: its "params" value, JSON text of what the link asks
 * for (its webType and that page's parameters).
 */
public class UrlModel extends ApiResponseData {
    public String params;
}
