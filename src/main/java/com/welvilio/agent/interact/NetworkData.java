/*
 * Plain data holder for one network request, with two URLs, the thread id, start and end times in
 * milliseconds and a uuid, plus a readable toString.
 */
package com.welvilio.agent.interact;

import com.welvilio.agent.model.BaseModel;

public final class NetworkData extends BaseModel {
    public String loadUrl;
    public String url;
    public long   threadId;
    public long   startTimeMs;
    public long   endTimeMs;
    public String uuid;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Both URLs are printed in single quotes, numbers and uuid without quotes; a null field
        // prints as null.
        sb.append("NetworkData{").append("loadUrl='").append(this.loadUrl).append('\'').append(", url='").append(this.url)
        .append('\'').append(", threadId=").append(this.threadId).append(", startTimeMs=").append(this.startTimeMs)
        .append(", endTimeMs=").append(this.endTimeMs).append(", uuid=").append(this.uuid).append('}');
        return sb.toString();
    }
}
