/*
 * Whether to show a popup, and the address of its picture.
 */
package app.home.model;

import framework.model.ApiResponseData;

public class PopupInfo extends ApiResponseData {
    public boolean showPopup;
    public String picUrl;
}
