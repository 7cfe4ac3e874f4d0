/*
 * Handles callbacks from the Alibaba push SDK for IM messages. Tapping a notification opens
 * ThirdPushPopupActivity with the title, summary and raw extra string. When a notification arrives
 * and the home screen exists, its map is parsed into an ImJumpExtra. Jump type 36 then fetches a
 * user profile, and type 44 fetches room info, each to create a local conversation only when none
 * exists yet. customNotificationUI builds the SDK's default notification and hands it to
 * NotificationHelper before returning it.
 */
package cn.pelrino.salesman.component.im.service;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import app.chat.api.ChatApi;
import app.chat.room.ImChatRepository;
import app.core.base.feature.im.chat.NotificationHelper;
import app.chat.room.RoomChatCallback;
import app.chat.model.Conversation;
import core.app.main.module.im.model.ImJumpExtra;
import app.session.UserSession;

import cn.pelrino.salesman.SalesmanApplication;
import cn.pelrino.salesman.component.home.activity.HomeActivity;
import cn.pelrino.salesman.component.home.activity.HomeActivityV2;
import cn.pelrino.salesman.component.im.activity.ThirdPushPopupActivity;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import app.util2.Utils;

import java.util.Collection;
import java.util.Map;

/**
 * 处理第三方推送来的IM消息
 */
public final class ImMessageReceiver extends MessageReceiver {
	/**
	 * 点击通知栏时触发
	 */
	@Override
	public void onNotificationOpened(Context context, String title, String summary, String extraMap) {

		// Without a context no activity can be started, so a null context makes the tap do
		// nothing.
		if (context != null) {
			Intent intent = new Intent(context, ThirdPushPopupActivity.class);
			// The receiver is not an Activity, so Android requires FLAG_ACTIVITY_NEW_TASK to start
			// an activity from this context.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("IM_TITLE", title);
			intent.putExtra("IM_CONTENT", summary);
			// The extra string is passed on unparsed; the popup receives the same raw value the
			// SDK delivered.
			intent.putExtra("IM_EXTRA_STRING", extraMap);
			intent.putExtra("IM_ENTER_SOURCE", 10);
			context.startActivity(intent);
		}
	}

	@Override
	public void onMessage(Context context, CPushMessage cPushMessage) {
	}


	@Override
	public void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
	}

	/**
	 * 收到通知回调
	 */
	@Override
	public void onNotification(Context context, String s, String s1, Map<String, String> map) {
        // 首页未启动时不处理推送
        boolean flag = (boolean) Utils.getPref("app_show_new_vision_home", boolean.class, false);
        // The preference picks which home activity must be alive; it defaults to false, so
        // HomeActivity is checked unless the flag was stored as true. If the chosen home activity
        // is not found, the push is dropped.
        if (flag) {
            SalesmanApplication salesmanApplication = SalesmanApplication.getInstance();
            if (salesmanApplication.findActivity(HomeActivityV2.class) == null) {
                return;
            }
        } else {
            SalesmanApplication salesmanApplication = SalesmanApplication.getInstance();
            if (salesmanApplication.findActivity(HomeActivity.class) == null) {
                return;
            }
        }




        ImJumpExtra pushModel = new ImJumpExtra();
        // setModelByMap fills jumpType and jumpTarget from the push map; jump types other than 36
        // and 44 fall through the switch and do nothing.
        pushModel.setModelByMap(map);
        switch (pushModel.jumpType) {
            case 36:
                //先判断当前本地是否有相同的会话
                Collection<?> mDupConversation = ImChatRepository.getInstance().findConversations(pushModel.jumpTarget, String.valueOf(UserSession.getUserId()));
                // A match for both the target and the current user means the conversation already
                // exists locally, so no profile request is made.
                if (mDupConversation != null && mDupConversation.size() > 0) {
                    return;
                }

                Conversation conversation = new Conversation();
                conversation.userType = 3;
                conversation.userId = pushModel.jumpTarget;
                conversation.belongUserId = String.valueOf(UserSession.getUserId());
                // The conversation is only saved later by UserInfoCallback, after the profile
                // request succeeds.
                ChatApi.fetchUserInfo(pushModel.jumpTarget, new UserInfoCallback(conversation));
                //获取用户信息，userId： userType:3
                break;
            case 44:
                // Room conversations are looked up by target alone, with no user id.
                Collection<?> mDupRoomConversation = ImChatRepository.getInstance().findConversations(pushModel.jumpTarget);
                //等于空为无会话  null也为无会话
                if (mDupRoomConversation == null || mDupRoomConversation.isEmpty()) {
                    // jumpTarget must be numeric here; a non-numeric target makes parseInt throw
                    // NumberFormatException.
                    int roomId = Integer.parseInt(pushModel.jumpTarget);
                    ChatApi.fetchRoomInfo(roomId, null, new RoomChatCallback(roomId));
                }

                break;
        }


	}

    @Override
    public void onNotificationRemoved(Context context, String s) {

    }

    @Override
    public void onNotificationReceivedInApp(Context context, String s, String s1, Map<String, String> map,
                                               int i, String s2, String s3) {

    }

	@Override
	public Notification customNotificationUI(Context context, Map<String, String> map) {
        // The notification built by the superclass is returned whether or not a context was given;
        // only the NotificationHelper call depends on the context.
        Notification notification = super.customNotificationUI(context, map);
        if (context != null) {
            NotificationHelper.getInstance().showNotification(context, notification);
        }
        return notification;
    }
}
