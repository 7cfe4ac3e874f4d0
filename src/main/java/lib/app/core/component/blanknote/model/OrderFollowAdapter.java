package lib.app.core.component.blanknote.model;

import java.util.List;

/**
 * The fields of a new blank-note complaint as the form collects them: capital provider and process
 * in question, the customer and store, when it happened, the note, pictures and video.
 */
public class OrderFollowAdapter {
    public int capitalType = -1;
    public String capitalTypeName;
    public int processType = -1;
    public String processTypeName;
    public int ysbUserId;
    public String account;
    public int storeId;
    public String storeName;
    public String happenTime;
    public String note;
    public List<String> imgUrls;
    public String videoUrl;
    public String videoThumbnailUrl;
}
