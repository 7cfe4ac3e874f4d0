/*
 * Holds one store's detail: location names, address, tax and invoice settings, licence pictures,
 * salesman, certification states and business scope flags. Four helpers turn int codes into
 * display text. getSubType is static; getCertString, getGspCertificationString and
 * getInvoiceTypeString are instance methods that still read only their argument, never the fields.
 * Each helper returns an empty string for any code it does not list.
 */
package app.model.store;

import framework.model.ApiResponseData;

import java.util.List;

public class StoreDetail extends ApiResponseData {
    public int storeId;
    public String streetName;
    public String cityName;
    public String districtName;
    public String address;
    public String busiScope;
    public String taxNo;
    public int taxFlag;
    public String fullName;
    public String erp;
    public int areaId;
    public int subType;
    public int salesmenUid;
    public String salesmenUname;
    public String provinceName;
    public List<StorePic> pics;
    public int certStatus;
    /**
     * The coordinates are strings, unlike the double coordinates in NewStoreListResp, so they must
     * be parsed before any numeric use.
     */
    public String longitude;
    public String latitude;
    public String district;
    public int invoiceType;
    public int gspCertification;
    public String deliveryAddress;
    public String storeTitle;
    //自定义，表示证件状态string
    public String certStatusStr;
    //自定义，“000000”-空,其他
    public String caPlatState;
    public int showBusiScope;
    public String claimTime;
    public String activateTime;
    public int hasCorePapersUpdateRequest;
    //经营范围认证超时情况提示
    public String businessValidityInfo;
    //是否展示经营范围认证超时情况提示
    public boolean showBusinessValidityInfo;

    /**
     * Starts certStatusStr as an empty string rather than null, so text built from it before it is
     * set shows nothing instead of "null".
     */
    public StoreDetail() {
        certStatusStr = "";
    }

    /**
     * One licence picture with its number, title, url and validity dates; expireTag is an int flag
     * whose values are not defined here.
     */
    public static class StorePic extends ApiResponseData {
        public String no;
        public String picTitle;
        public String picUrl;
        public String beginDate;
        public String endDate;
        //超期标志
        public int expireTag;
    }

    /**
     * Maps a store sub type code to its name. Only 0 to 5 and 8 are listed, so getSubType(8) gives
     * the medical device store label while getSubType(6) or getSubType(7) gives "".
     */
    public static String getSubType(int st) {
        switch (st) {
            case 5:
                return "商业公司";
            case 0:
                return "零售单体";
            case 1:
                return "第三终端";
            case 2:
                return "连锁门店";
            case 3:
                return "连锁加盟";
            case 4:
                return "连锁总部";
            case 8:
                return "医疗器械经营店";
            default:
                return "";
        }
    }

    /**
     * Maps only its argument, not the certStatus field. Codes 0 to 5 get a label and anything
     * else, for example -1, returns "".
     */
    public String getCertString(int status) {
        switch (status) {
            case 0:
                return "无三证图片";
            case 1:
                return "上传未审核";
            case 2:
                return "审核通过";
            case 3:
                return "扫描版三证齐全";
            case 4:
                return "审核未通过";
            case 5:
                return "特殊原因予以通过";
            default:
                return "";
        }
    }


    /**
     * Starts from an empty string and overwrites it only for 0, 1 or 2, so any other value, for
     * example 7, returns "".
     */
    public String getGspCertificationString(int gspCertification) {
        String gspCertificationString = "";
        switch (gspCertification) {
            case 0:
                gspCertificationString = "未认证";
                break;
            case 1:
                gspCertificationString = "已认证";
                break;
            case 2:
                gspCertificationString = "特殊认证";
                break;
        }
        return gspCertificationString;
    }

    /**
     * Follows the same pattern with codes 0 to 3. The parameter shadows the invoiceType field, so
     * the field is used only if the caller passes it in.
     */
    public String getInvoiceTypeString(int invoiceType) {
        String invoiceTypeString = "";
        switch (invoiceType) {
            case 0:
                invoiceTypeString = "未设置";
                break;
            case 1:
                invoiceTypeString = "普票";
                break;
            case 2:
                invoiceTypeString = "专票";
                break;
            case 3:
                invoiceTypeString = "无要求";
                break;
        }
        return invoiceTypeString;
    }
}
