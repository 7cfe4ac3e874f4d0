/*
 * Landing screen for a push notification. It is reached either through an intent whose
 * IM_ENTER_SOURCE is 10, handled in onCreate, or through the push library's onSysNoticeOpened
 * callback. Both paths build an ImJumpExtra from the payload and keep it in imPushMessage, which
 * routeToHome later reads. When fromId is "-11", the id parameter of the jump target is looked up
 * with PersonaLoader, and the callback decides whether to route home. For any other fromId the
 * activity routes home and finishes at once.
 */
package cn.pelrino.salesman.component.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.event.EventBusHelper;
import app.common.util.ToastUtil;
import app.chat.event.ImEvent;
import core.app.main.module.im.model.ImJumpExtra;
import app.sales.core.feature.message.api.PersonaLoader;
import app.sales.core.feature.message.model.ImMessageInfo;
import com.alibaba.sdk.android.push.AndroidPopupActivity;

import cn.pelrino.salesman.component.home.activity.HomeActivity;
import cn.pelrino.salesman.component.home.activity.HomeActivityV2;
import cn.pelrino.salesman.component.start.StartActivity;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import lib.frame.ActivityStack;
import app.common.debug.log.Logger2;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;
import app.util2.Utils;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 从厂商通道跳转的页面
 */
public final class ThirdPushPopupActivity extends AndroidPopupActivity {
    /**
     * Payload shared by onCreate, onSysNoticeOpened and routeToHome. In onCreate it stays null
     * when IM_EXTRA_STRING is empty; if JSON parsing throws, the partly filled object is still
     * kept.
     */
    public ImJumpExtra imPushMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(ThirdPushPopupActivity.class.getName());
        super.onCreate(savedInstanceState);
        Logger2.log(ThirdPushPopupActivity.class, "onCreate", false);

        Intent intent = getIntent();
        // An intent without IM_ENTER_SOURCE (read as -1) or with another value skips all handling
        // in onCreate.
        if (intent != null && intent.getIntExtra("IM_ENTER_SOURCE", -1) == 10) {
            String title = intent.getStringExtra("IM_TITLE");
            String content = intent.getStringExtra("IM_CONTENT");
            String extra = intent.getStringExtra("IM_EXTRA_STRING");
            if (!TextUtils.isEmpty(extra)) {
                try {
                    imPushMessage = new ImJumpExtra();
                    imPushMessage.setModelByJson(extra);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            //fromId区分处理
            if (imPushMessage != null && imPushMessage.fromId != null && imPushMessage.fromId.equals("-11")) {
                // For example, a jumpTarget with id=42 leads to idList [42] and
                // PersonaLoader.load(42, ...); with id=abc, parseId returns null and the branch is
                // skipped.
                Map urlMap = AppUtils.parseUrlParams(imPushMessage.jumpTarget);
                // Without an integer "id" parameter nothing is loaded and the activity stays open.
                if (urlMap.containsKey("id") && parseId(urlMap.get("id")) != null) {
                    ArrayList<Integer> idList = new ArrayList<>();
                    Object id = urlMap.get("id");
                    // The id has been checked above to be an integer string, so Integer.parseInt
                    // does not throw here.
                    idList.add(Integer.parseInt(String.valueOf(id)));
                    // The result is handled by ThirdPushCallback; the activity stays open while
                    // the request runs.
                    PersonaLoader.load(
                            Integer.parseInt(String.valueOf(id)), new ThirdPushCallback(idList, this)
                    );
                }
            } else {
                // Any fromId other than "-11", including a null payload or a null fromId, routes
                // home and finishes right away.
                routeToHome();
                finish();
            }
        }
        ActivityInfo.endTraceActivity(ThirdPushPopupActivity.class.getName());
    }

    /**
     * Follows the same flow as the "-11" branch of onCreate, but reads the payload from extraMap.
     * The inline callback below behaves the same as ThirdPushCallback.
     */
    @Override
    public void onSysNoticeOpened(String title, String content, Map<String, String> extraMap) {

        Logger2.log(
                ThirdPushPopupActivity.class,
                "Receive ThirdPush notification, title: " + title + ", content: " + content + ", extraMap: " + extraMap,
                false
        );

        // Always set here, replacing any payload onCreate stored.
        imPushMessage = new ImJumpExtra();
        imPushMessage.setModelByMap(extraMap);

        //fromId区分处理
        if (imPushMessage.fromId != null && imPushMessage.fromId.equals("-11")) {
            Map urlMap = AppUtils.parseUrlParams(imPushMessage.jumpTarget);
            if (urlMap.containsKey("id") && parseId(urlMap.get("id")) != null) {
                ArrayList<Integer> idList = new ArrayList<>();
                Object id = urlMap.get("id");
                idList.add(Integer.parseInt(String.valueOf(id)));
                PersonaLoader.load(
                        Integer.parseInt(String.valueOf(id)), new RequestCallback() {
                            @Override
                            public void onSuccess(String url, Object data, List rawData, String msg, String TAG) {
                                ImMessageInfo result = (ImMessageInfo) data;
                                if (result != null) {
                                    switch (result.messageStatus) {
                                        case 0:
                                            EventBusHelper.post(new ImEvent(17, idList));
                                            routeToHome();
                                            finish();
                                            break;
                                        case 1:
                                            ToastUtil.show("消息已删除", new Object[0]);
                                            break;
                                        case -1:
                                            ToastUtil.show("消息不存在", new Object[0]);
                                            break;
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String url, String message, String TAG) {
                                ToastUtil.show(message, new Object[0]);
                            }

                            @Override
                            public void onError(String url) {
                            }

                            @Override
                            public boolean onResponse(ApiResponse apiResponse) {
                                return true;
                            }

                        }
                );
            }
        } else {
            // Any fromId other than "-11", including null, routes home and finishes right away.
            routeToHome();
            finish();
        }
    }

    /**
     * The pref app_show_new_vision_home (default false) decides whether HomeActivityV2 or
     * HomeActivity is looked for in ActivityStack. If that activity is not found, StartActivity is
     * launched with the payload under IM_EXTRA. If it is found, the payload goes straight to
     * AppUtils.handleImJump and this method starts no activity itself; with a null payload nothing
     * happens. Any exception is printed and swallowed, so callers still go on to finish().
     */
    public final void routeToHome() {
        try {
            Boolean showNewHome = Utils.getPref("app_show_new_vision_home", boolean.class, false);
            if (showNewHome) {
                HomeActivityV2 home = (HomeActivityV2) ActivityStack.instance.findActivity(HomeActivityV2.class);
                if (home == null) {
                    Intent intent = new Intent(this, StartActivity.class);
                    if (imPushMessage != null) {
                        intent.putExtra("IM_EXTRA", imPushMessage);
                    }
                    startActivity(intent);
                } else {
                    if (imPushMessage != null) {
                        AppUtils.handleImJump(this, imPushMessage);
                    }
                }
            } else {
                HomeActivity ahome = (HomeActivity) ActivityStack.instance.findActivity(HomeActivity.class);

                if (ahome == null) {
                    Intent intent = new Intent(this, StartActivity.class);
                    if (imPushMessage != null) {
                        intent.putExtra("IM_EXTRA", imPushMessage);
                    }
                    startActivity(intent);
                } else {
                    if (imPushMessage != null) {
                        AppUtils.handleImJump(this, imPushMessage);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null instead of throwing when the value is not an integer string. For example, "42"
     * gives 42, while "4a" and "99999999999" (overflow) give null. A null value becomes "null"
     * through String.valueOf and also gives null.
     */
    private static Integer parseId(Object id) {
        try {
            return Integer.parseInt(String.valueOf(id));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
    }

}
