/*
 * Carries one batch of ChatMessage and SystemMessage results in two separate lists.
 */
package app.chat.model;

import framework.model.ApiResponseData;

import java.util.List;

public class MessageSyncResult extends ApiResponseData {
    public List<ChatMessage> chatMessageDTOS;
    public List<SystemMessage> systemMessageDTOS;
}
