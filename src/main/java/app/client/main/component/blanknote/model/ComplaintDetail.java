package app.client.main.component.blanknote.model;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * One blank-note complaint: the store it is about, the capital provider and process in question,
 * the customer's account, when it happened and was sent, its note, screenshots and video, its
 * processing log and its process status (1 = more complaints may be added).
 */
public class ComplaintDetail extends ApiResponseData {
    public int qaId;
    public int storeId;
    public String storeName;
    /** 0 single retail, 1 third terminal, 2 chain store, 3 chain franchise, 4 chain head office, 5 trading company */
    public int storeSubType;
    public String capitalType;
    public String processType;
    public String account;
    public String happenTime;
    public String note;
    public String commitTime;
    public List<String> imgUrls;
    public String videoUrl;
    public String videoThumbnailUrl;
    public List<QaLog> qaLogs;
    public int processStatus;

    /** One step of the complaint's processing: who did it, when, and what was said. */
    public static class QaLog extends ApiResponseData {
        public String operator;
        public String time;
        public String content;
    }
}
