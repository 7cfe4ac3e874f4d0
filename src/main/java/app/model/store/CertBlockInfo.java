/*
 * Holds one business-scope block: its id and name, the certificates that belong to it, and the
 * scope options a user can pick. BlockCert differs from CertApplyInfo.CertOption only in the extra
 * local Uri.
 */
package app.model.store;

import android.net.Uri;

import java.util.List;

import framework.model.ApiResponseData;

public class CertBlockInfo extends ApiResponseData {
    public int blockId;
    public List<BlockCert> bsCertList;
    public String blockName;
    public List<BsOption> bsOptionList;

    public static class BsOption extends ApiResponseData {
        public String bsName;
        /**
         * Boxed, so it can be null; check before unboxing.
         */
        public Integer bsType;
        /** 是否选中，默认关闭 */
        public boolean chose;
        public int id;

    }

    public static class BlockCert extends ApiResponseData {
        public int certId;
        public String certName;
        public String certNo;
        public String certNoName;
        public boolean certNoShow;
        public String certUrl;
        public String expiredDate;//图片有效期
        public boolean showPermanent;// 是否长期有效
        /**
         * Local picture Uri held alongside the remote certUrl string.
         */
        public Uri certUri;
    }


}
