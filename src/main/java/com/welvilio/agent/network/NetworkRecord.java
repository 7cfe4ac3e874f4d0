package com.welvilio.agent.network;

/**
 * One finished network request: URL and host, the thread it ran on, start and end as
 * SystemClock.uptimeMillis(), the HTTP status and an error code (0 when none).
 */
public class NetworkRecord {

    public String url;
    public String loadUrl;
    public String host;
    public String requestId;
    public long threadId;
    public long startTime;
    public long endTime;
    public int statusCode;
    public int errorCode;

    public String getUrl() {
        return url;
    }

    /** The page or request that loaded this URL; the URL itself when nothing else is known. */
    public String getLoadUrl() {
        return loadUrl != null ? loadUrl : url;
    }

    public String getHost() {
        return host;
    }

    public String getRequestId() {
        return requestId;
    }

    public long getThreadId() {
        return threadId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
