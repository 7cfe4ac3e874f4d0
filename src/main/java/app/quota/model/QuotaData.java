package app.quota.model;

import framework.model.ApiResponseData;

/**
 * The salesman's quota, as the server answers ApiUrls.QUOTA_DATA.
 */
public class QuotaData extends ApiResponseData {
}
