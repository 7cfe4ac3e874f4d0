package app.module.core.component.message.model;

import framework.model.ApiResponseData;

/**
 * The signed-in user's unread count that the server keeps (the messages that are not in the local
 * chat store).
 */
public class UnreadCountInfo extends ApiResponseData {
    public int total;
}
