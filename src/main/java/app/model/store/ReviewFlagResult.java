/*
 * Carries a single boolean telling whether review is needed.
 */
package app.model.store;

import framework.model.ApiResponseData;

public class ReviewFlagResult extends ApiResponseData {

    /**
     * 是否审方字段
     */
    public boolean needReview;
}
