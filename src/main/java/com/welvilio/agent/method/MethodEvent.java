package com.welvilio.agent.method;

import com.welvilio.agent.trace.TraceEvent;

/**
 * A traced method call (MethodInfo): a click (type 5) on a view of a class, or a network request
 * (method type 1, with its URL and request id).
 */
public class MethodEvent extends TraceEvent {

    public static final int TYPE_METHOD = 0;
    public static final int TYPE_CLICK = 5;

    public int type;
    /** For a click: the view's id name and text, and the item position or tag. */
    public String parameter;
    public String value;
    public String tag;
    public String url;
    public String uuid;
    public String requestId;

    public MethodEvent(String className, String methodName, int type, int phase) {
        super(className, methodName, phase);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getEventType() {
        return phase;
    }

    public String getParameter() {
        return parameter;
    }

    public String getValue() {
        return value;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    public String getRequestId() {
        return requestId;
    }
}
