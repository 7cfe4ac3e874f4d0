package cn.pelrino.salesman.component.im.service;

import app.event.EventBusHelper;
import app.chat.room.ImChatRepository;
import app.chat.event.ImEvent;
import app.chat.model.Conversation;
import app.home.model.UserProfile;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

/**
 * Completes a conversation that was created before its peer's profile was known. On success it
 * copies the head URL and providerName into the conversation, saves it to ImChatRepository and
 * posts an ImEvent with code 1 so listeners refresh. Failure and error callbacks do nothing, so
 * the conversation is then never saved.
 */
public final class UserInfoCallback implements RequestCallback {


    public final Conversation conversation;

    public UserInfoCallback(Conversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public boolean onResponse(ApiResponse response) {
        return true;
    }

    @Override
    public void onSuccess(String apiName, Object data, List list, String header, String body) {
        UserProfile userProfile = (UserProfile) data;
        // Null data skips both the save and the event.
        if (userProfile != null) {
            //更新头像和名字
            conversation.headUrl = userProfile.headUrl;
            conversation.username = userProfile.providerName;
            ImChatRepository.getInstance().saveConversation(conversation);
            EventBusHelper.post(new ImEvent(1, conversation));
        }

    }

    @Override
    public void onFailure(String s, String s1, String s2) {

    }

    @Override
    public void onError(String s) {

    }
}
