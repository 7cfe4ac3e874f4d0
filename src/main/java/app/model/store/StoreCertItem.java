/*
 * CertInfo plus store id, title and user id; UploadCertClickListener sends storeId and ysbUserId
 * as intent extras.
 */
package app.model.store;

public class StoreCertItem extends CertInfo {
    public int corein;
    /** 认领时需要 */
    public int storeId;
    /** 认领时需要 */
    public String storeTitle;
    public int ysbUserId;
}
