/*
 * History of certificate changes. Each record pairs new number, end date and picture url with the
 * old ones, and names the scopes opened and closed. It also keeps operator, time, picture title
 * and note.
 */
package app.model.store;

import java.util.List;

import framework.model.ApiResponseData;

public class StoreCertUpdates extends ApiResponseData {
    public List<CertUpdateRecord> storeCertUpdateInfos;
    public static class CertUpdateRecord extends ApiResponseData{
        public String closeBusiScope;
        public String endDate;
        public String modifyTypes;
        public String no;
        public String note;
        public String oldEndDate;
        public String oldNo;
        public String oldPicUrl;
        public String opTime;
        public String opUserName;
        public String openBusiScope;
        public String picTitle;
        public String picUrl;
    }
}
