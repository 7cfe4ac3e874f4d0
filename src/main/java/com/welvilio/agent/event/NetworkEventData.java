package com.welvilio.agent.event;

import com.welvilio.agent.trace.TraceEvent;

/**
 * A finished network request as the start-up timing keeps it: URL and host, start and end
 * (SystemClock.uptimeMillis()), the HTTP status and the error code. A network-type trace event.
 */
public class NetworkEventData extends TraceEvent {

    public String url;
    /** The URL as the request was made (before redirects), and the request's id. */
    public String loadUrl;
    public String uuid;
    public String host;
    public long startTime;
    public long endTime;
    public int statusCode;
    public int errorCode;

    public NetworkEventData() {
        this.methodType = 1;
    }
}
