/*
 * Response data for a certificate change application. It holds the application id, the block's
 * certificates, and business scope options split into closed and opened lists. Each option carries
 * its own chose flag for the selection screen.
 */
package app.model.store;

import java.util.List;

import framework.model.ApiResponseData;

public class CertApplyInfo extends ApiResponseData {
    public int applyId;
    public List<CertOption> bsCertList;
    public List<BusinessScopeOption> closedBsList;
    public List<BusinessScopeOption> openedBsList;
    public String blockName;

    public static class BusinessScopeOption extends ApiResponseData{
        public String bsName;
        /**
         * bsType is a boxed Integer and may be null; unboxing it to int without a check throws
         * NullPointerException.
         */
        public Integer bsType;
        /** 是否选中，默认关闭 */
        public boolean chose;
        public int id;

    }

    /**
     * One certificate in the application: id, name, number with its label and a show flag, picture
     * url, expiry date and a long-term flag.
     */
    public static class CertOption extends ApiResponseData {
        public int certId;
        public String certName;
        public String certNo;
        public String certNoName;
        public boolean certNoShow;
        public String certUrl;
        public String expiredDate;//图片有效期
        public boolean showPermanent; // 是否长期有效
    }
}
