package app.brarezo.model;

import framework.model.ApiResponseData;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the blank-note complaint list (ApiUrls.complaintListUrl): the complaints, and the
 * counts behind the tabs' red dots (complaints with a new reply, closed complaints not yet read).
 */
public class ComplaintResult extends ApiResponseData {
    public int newReplyNumber;
    public int closeUnreadNumber;
    public List<ComplaintItem> items = new ArrayList<>();

    /** One complaint of the list. */
    public static class ComplaintItem extends ApiResponseData {
        public int qaId;
        public int storeId;
        public String storeName;
        public String processType;
        public String note;
        public String commitTime;
        public int processStatus;
    }
}
