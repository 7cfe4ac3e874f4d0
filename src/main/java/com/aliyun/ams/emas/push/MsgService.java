/*
 * Handles push-notification events delivered as service commands with the NOTIFY_ACTION action,
 * switching on the "action_type" extra. A notification open forwards a NOTIFICATION_OPENED intent
 * inside this package, brings the app forward according to the open type and reports the click
 * through TaobaoRegister. A notification delete forwards NOTIFICATION_REMOVED and reports the
 * dismissal. Plain message open and delete only report. Intents with other actions go to the
 * parent MsgDistributeService.
 */
package com.aliyun.ams.emas.push;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.taobao.accs.data.MsgDistributeService;
import com.taobao.accs.utl.ALog;
import com.taobao.agoo.TaobaoRegister;

import d.t.k_2;

import e.a.a.a.a.h_2;
import e.a.a.a.a.i.f_2;

import java.util.Iterator;

/**
 * EMAS云推送
 */
public class MsgService extends MsgDistributeService {
    private final String TAG = "MPS:MsgService";
    private final String LISTENER_TAG = "MPS:CPushServiceListener";
    public f_2 notificationHelper = new f_2();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an empty action is handed to the parent unchanged.
        if (intent == null) {
            ALog.d(TAG, "intent null");
            return super.onStartCommand(intent, flags, startId);
        }
        if (TextUtils.isEmpty(intent.getAction())) {
            return super.onStartCommand(intent, flags, startId);
        }
        ALog.d(TAG, "MsgService onStartCommand begin..." + "action=" + intent.getAction());
        if (TextUtils.equals(intent.getAction(), "com.alibaba.sdk.android.push.NOTIFY_ACTION")) {
            Context context = getApplicationContext();
            // Chooses how forwarded intents are delivered: a package-limited broadcast when h_2.a
            // is null, otherwise an explicit start of that service class.
            Class<?> targetClass = h_2.a;
            if ("notification_open".equals(intent.getStringExtra("action_type"))) {
                //打开通知
                Intent realIntent = (Intent) intent.getExtras().get("realIntent");
                realIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                String msgId = realIntent.getStringExtra("msgId");
                String title = realIntent.getStringExtra("title");
                String summary = realIntent.getStringExtra("summary");
                // extData comes from the outer intent, while the other fields come from the
                // wrapped launch intent.
                String extData = intent.getStringExtra("extData");
                // A missing open type defaults to 1, which takes the reorder-or-launch path below;
                // a missing notification id defaults to 0.
                int openType = realIntent.getIntExtra("notificationOpenType", 1);
                int notificationId = realIntent.getIntExtra("notificationId", 0);
                String extraMap = realIntent.getStringExtra("extraMap");
                try {
                    Intent openedIntent = new Intent();
                    openedIntent.setPackage(context.getPackageName());
                    openedIntent.setAction("com.alibaba.push2.action.NOTIFICATION_OPENED");
                    openedIntent.putExtra("messageId", msgId);
                    openedIntent.putExtra("title", title);
                    openedIntent.putExtra("summary", summary);
                    openedIntent.putExtra("extraMap", extraMap);
                    openedIntent.putExtra("notificationOpenType", openType);
                    openedIntent.putExtra("notificationId", notificationId);
                    // Lets the broadcast reach receivers of a package in the stopped state.
                    openedIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                    if (targetClass == null) {
                        context.sendBroadcast(openedIntent);
                    } else {
                        openedIntent.setClass(context, targetClass);
                        context.startService(openedIntent);
                    }
                    // For a MAIN launch intent, when k_2.e(context) returns true, nothing is
                    // started and only a log line is written.
                    if ("android.intent.action.MAIN".equals(realIntent.getAction()) && k_2.e(context)) {
                        ALog.i(LISTENER_TAG, "[AMS]app is in front, action:" + realIntent.getAction(), new Object[0]);
                    } else if (openType == 4) {
                        ALog.i(LISTENER_TAG, "open with no action");
                    } else {
                        // 找到本应用正在运行的任务时直接切到前台，不再启动页面
                        boolean movedToFront = false;
                        // Type 1 first tries to bring an existing task of this package to the
                        // front; types 2 and 3 only log. In every case the launch intent is
                        // started below unless a task was moved.
                        if (openType == 1) {
                            ALog.i(LISTENER_TAG, "open app");
                            // Both permissions must be granted (0 is PERMISSION_GRANTED);
                            // otherwise no task lookup is attempted and the launch intent is
                            // started.
                            if (ContextCompat.checkSelfPermission(context, "android.permission.GET_TASKS") == 0
                                    && ContextCompat.checkSelfPermission(context, "android.permission.REORDER_TASKS") == 0) {
                                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                                Iterator<ActivityManager.RunningTaskInfo> iterator = activityManager.getRunningTasks(Integer.MAX_VALUE)
                                        .iterator();
                                while (iterator.hasNext()) {
                                    ActivityManager.RunningTaskInfo info = iterator.next();
                                    if (!info.topActivity.getPackageName().equals(context.getPackageName())) {
                                        continue;
                                    }
                                    ALog.d(LISTENER_TAG, "move task to front");
                                    // A failed move on one task is logged and the loop tries the
                                    // next matching task. The first success stops the search and
                                    // suppresses the activity launch.
                                    try {
                                        activityManager.moveTaskToFront(info.id, 0);
                                    } catch (Throwable e) {
                                        ALog.w(LISTENER_TAG, "move task to front fail", e, new Object[0]);
                                        continue;
                                    }
                                    movedToFront = true;
                                    break;
                                }
                                if (!movedToFront) {
                                    ALog.w(LISTENER_TAG,
                                            "do not find corresponing running task, start app with launch activity");
                                }
                            } else {
                                ALog.d(LISTENER_TAG,
                                        "no get tasks and reorder tasks permission, start app with launch activity");
                            }
                        } else if (openType == 2) {
                            ALog.d(LISTENER_TAG, "open activity");
                        } else if (openType == 3) {
                            ALog.d(LISTENER_TAG, "open url");
                        }
                        if (!movedToFront) {
                            context.startActivity(realIntent);
                        }
                    }
                } catch (Throwable e) {
                    ALog.e(LISTENER_TAG, "startActivity error", e, new Object[0]);
                } finally {
                    ALog.i(LISTENER_TAG, "[AMS]Open msg(" + msgId + ")");
                    TaobaoRegister.clickMessage(context, msgId, extData);
                }
            } else if ("notification_delete".equals(intent.getStringExtra("action_type"))) {
                //删除通知
                String msgId = intent.getStringExtra("msgId");
                intent.getStringExtra("task_id");
                String extData = intent.getStringExtra("extData");
                try {
                    Intent removedIntent = new Intent();
                    removedIntent.setPackage(context.getPackageName());
                    removedIntent.setAction("com.alibaba.push2.action.NOTIFICATION_REMOVED");
                    removedIntent.putExtra("messageId", msgId);
                    removedIntent.putExtra("title", intent.getStringExtra("title"));
                    removedIntent.putExtra("summary", intent.getStringExtra("summary"));
                    removedIntent.putExtra("extraMap", intent.getStringExtra("extraMap"));
                    // Without an open type in the extras, 1 is forwarded. The removed intent
                    // carries no notification id, unlike the opened one.
                    removedIntent.putExtra("notificationOpenType", intent.getIntExtra("notificationOpenType", 1));
                    removedIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                    if (targetClass == null) {
                        context.sendBroadcast(removedIntent);
                    } else {
                        removedIntent.setClass(context, targetClass);
                        context.startService(removedIntent);
                    }
                } catch (Throwable e) {
                    // A failed send is only logged; the dismissal is still reported in finally.
                    ALog.e(LISTENER_TAG, "send intent failed.", e, new Object[0]);
                } finally {
                    ALog.i(LISTENER_TAG, "[AMS]Delete msg(" + msgId + ")");
                    TaobaoRegister.dismissMessage(context, msgId, extData);
                }
            } else if ("message_open".equals(intent.getStringExtra("action_type"))) {
                //打开消息
                TaobaoRegister.clickMessage(context, intent.getStringExtra("msgId"), intent.getStringExtra("extData"));
            } else if ("message_delete".equals(intent.getStringExtra("action_type"))) {
                //忽略消息
                TaobaoRegister.dismissMessage(context, intent.getStringExtra("msgId"), intent.getStringExtra("extData"));
            }
            // Every NOTIFY_ACTION intent ends here, including one with an unrecognised
            // action_type, so the system does not restart the service for it after killing it.
            return Service.START_NOT_STICKY;
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
