/*
 * Four store counts about certificates: expiring soon, expired, unqualified and uploaded papers.
 */
package app.home.model;

import framework.model.ApiResponseData;

public class CertStatistics extends ApiResponseData {
    public int certExpiredSoonStoreCount;
    public int certExpiredStoreCount;
    public int certUnqualifiedStoreCount;
    public int certUploadPaperCount;
}
