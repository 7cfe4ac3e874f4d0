/*
 * Response data for one after-sale application. It holds the request's type, reason, description
 * and pictures, the drugs it concerns, a snapshot of the original order, and two process trails.
 * It also carries a return countdown given both as formatted text and as seconds. The nested types
 * describe the order, each drug, each process step and each picture.
 */
package app.model.store;

import java.util.List;

import framework.model.ApiResponseData;

public class AfterSaleApply extends ApiResponseData {
    public int afterId;
    public int afterServiceType;
    public String afterServiceTypeName;
    public List<AfterSaleImage> afterUrls;
    public String applyDesc;
    /**
     * applyPics is a single string; the pictures as structured items arrive separately in
     * afterUrls.
     */
    public String applyPics;
    public String applyReason;
    public String applyReasonName;
    public String applyTime;
    public List<AfterSaleProcess> businessProcessInfos;
    public AfterSaleOrder afterOrder;// 售后返回的订单信息
    public String countDown;// 退货倒计时时分秒
    public int countDownSecond;// 退货倒计时秒数
    public int drugId;
    public AfterSaleDrug drugInfo; // 申请售后的药品信息
    /**
     * drugInfo holds one drug while drugInfoList holds several, so code reading the drugs may need
     * to check both.
     */
    public List<AfterSaleDrug> drugInfoList; // 申请售后的药品信息
    public String mtime;
    public String mtimeSecond;
    public String note;
    public int orderId;
    public String orderSn;
    /**
     * processInfos uses the shared ProcessLog type, while businessProcessInfos uses the nested
     * AfterSaleProcess.
     */
    public List<ProcessLog> processInfos;
    public int processStatus;
    public String processStatusName;
    public int providerId;
    public String tipsForMore;
    public boolean showNote;
    /**
     * processFlag starts at 0 explicitly.
     */
    public int processFlag = 0;


    /**
     * Order snapshot embedded in the application: ids, serial number, float cash, buyer and
     * salesman names, status code with its text and special tags.
     */
    public static class AfterSaleOrder extends ApiResponseData {
        public float cash;
        public int drugstoreBranchId;
        public int orderId;
        public String orderSn;
        public String orderTimeStr;
        public String orderUid;
        public String orderUname;
        public String orderUphone;
        public String payTime;
        public int providerId;
        public String providerName;
        public String providerOfficialName;
        public int salesmenId;
        public String salesmenName;
        public String singleKaName;
        public String storeTitle;
        public int teamOrderFlag;
        public List<String> specialTags;
        public int status;
        public String statusAsStr;
        /**
         * orderTime is an int here, next to the preformatted orderTimeStr.
         */
        public int orderTime;
    }

    /**
     * One drug in the request: name, picture, spec, maker text, and the after-sale count next to
     * the bought count.
     */
    public static class AfterSaleDrug extends ApiResponseData {
        public String drugName;
        public String drugPic;
        public String drugSpec;
        public String drugFact;
        public int afterCnt;
        public int buyCnt;
    }

    /**
     * One business process step: info text, note, time string and an int type.
     */
    public static class AfterSaleProcess extends ApiResponseData {
        public String processInfo;
        public String processNote;
        public String processTime;
        public int type;
    }

    /**
     * One picture: a thumbnail url, the full url and an int type.
     */
    public static class AfterSaleImage extends ApiResponseData {
        public String thumbnailUrl;
        public int type;
        public String url;
    }
}
