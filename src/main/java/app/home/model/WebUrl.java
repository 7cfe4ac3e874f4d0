/*
 * Holds a single url string.
 */
package app.home.model;

import framework.model.ApiResponseData;

public class WebUrl extends ApiResponseData {
    public String url;
}
