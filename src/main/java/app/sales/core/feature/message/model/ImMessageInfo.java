package app.sales.core.feature.message.model;

import framework.model.ApiResponseData;

/**
 * The state of a pushed message on the server: messageStatus 0 it exists, 1 it was deleted, -1 there
 * is no such message.
 */
public class ImMessageInfo extends ApiResponseData {
    public int messageStatus;
}
