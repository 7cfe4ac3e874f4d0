package com.welvilio.agent.android.engine.network.websocket;

/**
 * A text message from an H5 page's timing script.
 */
public class WebSocketMessage {

    private final String text;

    public WebSocketMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
