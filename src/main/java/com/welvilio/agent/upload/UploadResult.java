package com.welvilio.agent.upload;

/**
 * The outcome of one request to the agent's server: the HTTP status (-1 when the request
 * failed before an answer) and the answer's text.
 */
public final class UploadResult {

    private final int code;
    private final String body;

    public UploadResult(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }
}
