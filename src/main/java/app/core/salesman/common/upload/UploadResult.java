package app.core.salesman.common.upload;

import framework.model.ApiResponseData;

/**
 * An uploaded picture: the address under which the server keeps it.
 */
public class UploadResult extends ApiResponseData {
    public String url;

    public String getUrl() {
        return url;
    }
}
