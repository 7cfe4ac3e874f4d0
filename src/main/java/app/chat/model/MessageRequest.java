/*
 * Holds a user id, user type and body string; ChatMessage uses it as alertMsgContentModel.
 */
package app.chat.model;

import framework.model.ApiResponseData;

public class MessageRequest extends ApiResponseData {
    public int userId;
    public int userType;
    public String body;
}
