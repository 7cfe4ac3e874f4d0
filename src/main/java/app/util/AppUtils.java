/*
 * Static helpers used across the app: screen launchers that pack ids and filter maps into intent
 * extras, builders of default query filter maps whose time bounds are in Unix seconds, date,
 * number and text formatters, image and file helpers, and support code for logging configuration
 * and stack traces. Push intents go from handlePushMessage, which parses the body and applies the
 * do-not-disturb window, into dispatchPushMessage and then showNotificationWithImage. IM jumps go
 * from handleImJump through handleJumpAction to the open* launchers, which may also mark the
 * message read and post an ImEvent. The one piece of shared state is serverTimeOffset:
 * refreshServerTimeOffset resets it and fills it from a server response, and getServerDate reads
 * it, using the device clock and starting a refresh while it is unset.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import androidx.fragment.app.FragmentActivity;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.filter.activity.FilterSelectResultActivity;
import cn.pelrino.salesman.base.webview.activity.WebViewActivity;
import cn.pelrino.salesman.component.aftersale.activity.AfterSaleListActivity;
import cn.pelrino.salesman.component.aftersale.activity.AfterSaleListWithoutSearchActivity;
import cn.pelrino.salesman.component.aftersale.activity.CertUnSubmitListActivity;
import cn.pelrino.salesman.component.aftersale.activity.ComplainDetailActivity;
import cn.pelrino.salesman.component.aftersale.activity.ComplainListActivity;
import cn.pelrino.salesman.component.home.activity.HomeActivity;
import cn.pelrino.salesman.component.home.activity.HomeActivityV2;
import cn.pelrino.salesman.component.home.activity.PerformanceDetailActivity;
import cn.pelrino.salesman.component.libs.pdf.PdfViewerActivity;
import cn.pelrino.salesman.component.order.activity.OrderDetailActivity;
import cn.pelrino.salesman.component.order.activity.OrderManagerActivity;
import cn.pelrino.salesman.component.order.activity.RefundListActivity;
import cn.pelrino.salesman.component.order.activity.SpecRefundListActivity;
import cn.pelrino.salesman.component.platformin.activity.PlatformInApplyActivity;
import cn.pelrino.salesman.component.platformin.activity.PlatformInDetailActivity;
import cn.pelrino.salesman.component.platformin.activity.PlatformInListActivity;
import cn.pelrino.salesman.component.self.activity.SelfCenterActivity;
import cn.pelrino.salesman.component.shop.activity.BusinessScopeListActivity;
import cn.pelrino.salesman.component.shop.activity.CertCoreActivity;
import cn.pelrino.salesman.component.shop.activity.ChooseEmployeeActivity;
import cn.pelrino.salesman.component.shop.activity.ClaimStoreActivity;
import cn.pelrino.salesman.component.shop.activity.ClerkActivity;
import cn.pelrino.salesman.component.shop.activity.ExpiredCertActivity;
import cn.pelrino.salesman.component.shop.activity.ChangeStoreLocationActivity;
import cn.pelrino.salesman.component.shop.activity.MyStoreActivity;
import cn.pelrino.salesman.component.shop.activity.PurchaseStoreActivity;
import cn.pelrino.salesman.component.shop.activity.StoreBasicInfoActivity;
import cn.pelrino.salesman.component.shop.activity.StoreDetailActivity;
import cn.pelrino.salesman.component.shop.activity.StoreOrderHistoryListActivity;
import cn.pelrino.salesman.component.singlesaler.activity.SinglePurchaseStoreActivity;
import cn.pelrino.salesman.component.start.StartActivity;
import cn.pelrino.salesman.component.userdynamic.activity.UserDynamicActivity;
import cn.pelrino.salesman.component.userdynamic.activity.UserDynamicDetailActivityV2;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.taobao.accs.common.ThreadPoolExecutorFactory;
import com.taobao.accs.utl.ALog;
import com.taobao.accs.utl.JsonUtility;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.titandroid.common.PermissionUtil;

import app.event.EventBusHelper;
import app.base.model.OptionItem;
import app.main.core.base.network.ApiRequest;
import core.app.main.common.permission.PermissionGuide;
import core.app.main.common.permission.PermissionRequestListener;
import core.app.main.common.permission.PermissionResultCallback;
import core.app.main.common.util.DateUtils;
import app.common.util.ToastUtil;
import core.app.main.common.util.span.IconSpan;
import app.config.ApiUrls;
import core.app.main.config.AppConfig;
import app.session.UserSession;
import core.app.main.module.bind.BindNavigator;
import app.salesman.core.module.chat.params.ChatHistoryParams;
import app.chat.event.ImEvent;
import core.app.main.module.im.manager.ChatRoomHelper;
import core.app.main.module.im.manager.ImJumpHandler;
import core.app.main.module.im.manager.ImSessionManager;
import app.chat.model.ChatMessage;
import core.app.main.module.im.model.ImJumpExtra;
import core.app.main.module.im.support.JumpMessage;
import core.app.main.module.im.support.ServerDateCallback;
import core.app.main.module.im.support.ServerDateResponseHandler;
import app.home.event.LocationListEvent;
import core.app.main.module.media.preview.adapter.LocalMediaPreviewSource;
import core.app.main.module.media.preview.dialog.PhotoPreviewDialog;
import core.app.main.module.media.preview.item.PhotoItem;
import app.photo.model.MediaItem;
import core.app.main.module.media.share.WeChatShare;
import app.core.modules.feature.platformin.model.ApplyModel;
import app.model.store.StoreInfo;
import app.model.store.CertInfo;
import app.model.store.OcrResult;

import logkit.lib.core.base.FileStreamAppender;
import logkit.lib.core.base.LoggingContext;
import logkit.lib.core.base.StreamAppender;
import logkit.lib.core.base.android.SystemPropertiesAccessor;
import logkit.lib.core.base.config.action.ContextType;
import logkit.lib.core.base.config.bean.PropertyDescriptor;
import logkit.lib.core.base.config.spi.InterpretationContext;
import logkit.lib.core.base.config.spi.NestedComponentRegistry;
import logkit.lib.core.base.loader.DynamicClassLoadingException;
import logkit.lib.core.base.loader.IncompatibleClassException;
import logkit.lib.core.base.loader.LoaderUtil;
import logkit.lib.core.base.net.ssl.KeyManagerFactoryConfig;
import logkit.lib.core.base.net.ssl.KeyStoreConfig;
import logkit.lib.core.base.net.ssl.SecureRandomConfig;
import logkit.lib.core.base.net.ssl.SslComponent;
import logkit.lib.core.base.net.ssl.SslConfig;
import logkit.lib.core.base.net.ssl.SslParametersConfig;
import logkit.lib.core.base.net.ssl.TrustManagerFactoryConfig;
import logkit.lib.core.base.pattern.CompositeConverter;
import logkit.lib.core.base.pattern.Converter;
import logkit.lib.core.base.pattern.StartableConverter;
import logkit.lib.core.base.rolling.RolloverFailure;
import logkit.lib.core.base.spi.ContextAware;
import logkit.lib.core.classic.TextLayout;
import logkit.lib.core.classic.encoder.LayoutEncoder;
import logkit.lib.core.classic.trace.StackTraceElementProxy;

import thirdparty.anim.view.ViewPropertyHelper;
import thirdparty.anim.view.proxy.ViewAnimationProxy;
import lib.frame.ActivityStack;
import thirdparty.base.date.DateFormatUtil;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.luck.picture.lib.entity.LocalMedia;
import thirdparty.push.sdk.android.handler.DoNotDisturbSetting;
import thirdparty.push.sdk.android.handler.NotificationImageTask;
import thirdparty.push.sdk.android.handler.NotificationShowTask;
import thirdparty.push.sdk.android.handler.NotificationUiCallback;
import thirdparty.push.sdk.android.handler.PushArriveReporter;
import thirdparty.push.sdk.android.handler.PushHandlerState;
import thirdparty.push.sdk.android.handler.PushMessageCallback;
import thirdparty.push.sdk.android.handler.message.CustomMessage;
import thirdparty.push.sdk.android.handler.message.NotificationMessage;
import thirdparty.push.sdk.android.handler.message.PushMessageParser;
import app.util2.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.android.agoo.common.Config;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils{

    // 本地时间与服务器时间的差值（毫秒），-9001 表示尚未获取
    public static int serverTimeOffset;

    /**
     * Reads a push intent's id and JSON body, turns the body into a string map, takes the integer
     * "type" from it and adds the intent's task id, extra data and source plus the body's "msg_id"
     * to the map. It then drops the message inside the do-not-disturb window or passes it to
     * dispatchPushMessage. A missing id or empty body logs and returns; other failures land in the
     * outer Throwable catch and are logged, so nothing reaches the caller.
     */
    public static void handlePushMessage(Context context, Intent intent, NotificationUiCallback callback,
                                         PushMessageCallback userCallback) {
        try {
            String messageId = intent.getStringExtra("id");
            if (TextUtils.isEmpty(messageId)) {
                ALog.e("AgooPushHandler", "handle message Null messageId!");
                return;
            }
            String json_body = intent.getStringExtra("body");
            String taskId = intent.getStringExtra("task_id");
            String extData = intent.getStringExtra("extData");
            String messageSource = intent.getStringExtra("message_source");
            Map<String, String> params = null;
            if (TextUtils.isEmpty(json_body)) {
                ALog.e("AgooPushHandler", "handle message json body is Empty!");
                return;
            }
            // If the body is not valid JSON, params stays null; the params.get below then throws,
            // and that catch logs "Wrong message Type" and returns.
            try {
                params = JsonUtility.toMap(new JSONObject(json_body));
            } catch (JSONException e) {
                ALog.e("AgooPushHandler", "Parse json error:", e, new Object[0]);
            }

            int messageType;
            // The type must be a decimal integer string; a missing "type" key makes parseInt(null)
            // throw, which also ends handling here.
            try {
                messageType = Integer.parseInt(params.get("type"));
            } catch (Throwable throwable) {
                ALog.e("AgooPushHandler", "Wrong message Type Define!", throwable, new Object[0]);
                return;
            }

            StringBuilder successReport = new StringBuilder("handle message, messageId:");
            successReport.append(messageId).append(", type:").append(messageType).append(", msg receive:").append(json_body);

            PushHandlerState.logger.d(successReport.toString());
            for (Map.Entry<String, String> entry : params.entrySet()) {
                PushHandlerState.logger.d(entry.getKey() + " --> " + entry.getValue());
            }

            // These keys are added after the debug dump above, so the logged entries show only
            // what the body itself carried.
            String msgID = params.get("msg_id");
            params.put("task_id", taskId);
            params.put("extData", extData);
            params.put("message_source", messageSource);
            params.put("_ALIYUN_NOTIFICATION_MSG_ID_", msgID);

            boolean isInDoNotDisturb = false;
            DoNotDisturbSetting dnd = PushHandlerState.doNotDisturb;
            if (dnd.enabled) {
                //notification DND
                Calendar now = Calendar.getInstance();
                // Times are compared as minutes since midnight, with both ends inclusive. A
                // same-day window 09:00–18:00 is 540–1080, so a push at 18:00 (1080) is suppressed
                // and one at 18:01 (1081) is not.
                int startMinutes = dnd.startHour * 60 + dnd.startMinute;
                int endMinutes = dnd.endHour * 60 + dnd.endMinute;
                int nowMinutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
                if (startMinutes <= endMinutes) {
                    if (nowMinutes >= startMinutes && nowMinutes <= endMinutes) {
                        isInDoNotDisturb = true;
                    }
                } else {
                    // start is behind end, means DND covers two days
                    if (!(nowMinutes<startMinutes && nowMinutes>endMinutes)) {
                        // Example of a window that wraps midnight: start 22:00 (1320), end 07:00
                        // (420). At 23:00 (1380) the test 1380<1320 fails, so the push is
                        // suppressed. At 12:00 (720) both 720<1320 and 720>420 hold, so it goes
                        // through.
                        isInDoNotDisturb = true;
                    }
                }
            }

            // A suppressed push is neither reported as arrived nor handed to a callback; it only
            // produces a debug line.
            if (isInDoNotDisturb) {
                // in do-not-disturb time window, ignore this message
                PushHandlerState.logger.d("Push received in DoNotDisturb time window, ignored.");
            } else {
                dispatchPushMessage(context, callback, userCallback, messageId, params, messageType);
            }
        } catch (Throwable e) {
            ALog.e("AgooPushHandler", "onHandleCallException", e, new Object[0]);
        }
    }


    /**
     * Opens the preview dialog on the given photo items at currentPosition, with the page
     * indicator shown at zero offset. The dialog is added to the activity's support fragment
     * manager under its class's simple name.
     */
    public static void showSelectionDialog(FragmentActivity fragmentActivity, List<PhotoItem> data, int currentPosition, boolean isFilter) {
        PhotoPreviewDialog orderFilterDialog = new PhotoPreviewDialog();
        orderFilterDialog.setItems(data,currentPosition);
        orderFilterDialog.showIndicator = true;
        orderFilterDialog.indicatorOffset = 0;
        orderFilterDialog.isFilter = isFilter;
        orderFilterDialog.show(fragmentActivity.getSupportFragmentManager(),PhotoPreviewDialog.class.getSimpleName());
    }

    /**
     * Puts each view back into a rest state: visible, fully opaque, pivot at the centre of its
     * measured size, no translation, scale 1 and no rotation. The pivot uses the measured size, so
     * a view that has not been measured yet gets pivot 0,0. When ViewAnimationProxy.needsProxy is
     * set, translation Y and rotation X go through the proxy, and it is invalidated only when the
     * value was non-zero, so views already at rest are not redrawn.
     */
    public static void resetViewsAnimation(List<? extends View> viewList) {
        for (View view : viewList) {
            view.setVisibility(View.VISIBLE);
            ViewPropertyHelper.setAlpha(view, 1);
            ViewPropertyHelper.setPivotX(view, view.getMeasuredWidth() * 0.5f);
            ViewPropertyHelper.setPivotY(view, view.getMeasuredHeight() * 0.5f);

            ViewPropertyHelper.setTranslationX(view, 0);
            if (ViewAnimationProxy.needsProxy) {
                ViewAnimationProxy proxy = ViewAnimationProxy.wrap(view);
                if (proxy.translationY != 0.0f) {
                    proxy.prepareForUpdate();
                    proxy.translationY = 0.0f;
                    proxy.invalidateAfterUpdate();
                }
            } else {
                view.setTranslationY(0.0f);
            }
            ViewPropertyHelper.setScaleX(view, 1);
            ViewPropertyHelper.setScaleY(view, 1);
            if (ViewAnimationProxy.needsProxy) {
                ViewAnimationProxy proxy = ViewAnimationProxy.wrap(view);
                if (proxy.rotationX != 0.0f) {
                    proxy.prepareForUpdate();
                    proxy.rotationX = 0.0f;
                    proxy.invalidateAfterUpdate();
                }
            } else {
                view.setRotationX(0.0f);
            }

            ViewPropertyHelper.setRotationY(view, 0);
            ViewPropertyHelper.setRotation(view, 0);
        }
    }

    /**
     * Finds local midnight agoDay2Today days before today. Today is formatted as "yyyy/MM/dd" and
     * parsed back, which drops the time of day; the calendar then steps back that many days and
     * the time fields are zeroed. For 7 the result is midnight seven days ago, so a window from it
     * to the end of today spans eight calendar days. A negative argument moves forward. A parse
     * failure is printed and 0 is returned.
     */
    public static long getDayStartMillisAgo(int agoDay2Today) {
        String currentDate = DateFormatUtil.formatMillis(new Date().getTime(), "yyyy/MM/dd");
        long toDayStartMillis = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(currentDate));
            // Calendar.add carries across month and year boundaries, so stepping back past the
            // first of a month lands in the previous month.
            calendar.add(Calendar.DAY_OF_MONTH, -agoDay2Today);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            toDayStartMillis = calendar.getTime().getTime();
        } catch (Exception err) {
            err.printStackTrace();
        }
        return toDayStartMillis;
    }

    /**
     * Returns [month, day] for the date agoDay2Today days before today, with the month shifted
     * from Calendar's 0-based value to 1–12. After a parse failure the list is empty, so callers
     * that index it need to check its size.
     */
    public static List<Integer> getMonthAndDayBefore(int agoDay2Today) {
        String currentDate = DateFormatUtil.formatMillis(new Date().getTime(), "yyyy/MM/dd");
        List<Integer> monthDayList = new ArrayList<>();
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(currentDate));
            calendar.add(Calendar.DAY_OF_MONTH, -agoDay2Today);
            monthDayList.add(calendar.get(Calendar.MONTH) + 1);
            monthDayList.add(calendar.get(Calendar.DAY_OF_MONTH));
        } catch (Exception err) {
            err.printStackTrace();
        }
        return monthDayList;
    }


    /**
     * Day of the month, 1–31, in the device's default time zone.
     */
    public static int getCurrentDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Adds 1 because Calendar months start at 0, giving 1–12.
     */
    public static int getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * Opens the single-purchaser store list when UserSession.isSingleSaler() is true and the
     * regular purchase store list otherwise. Both receive filterMap under "FILTER_MAP", so the
     * map's values must be Serializable to travel in the intent.
     */
    public static void openPurchaseStore(Context context, HashMap filterMap){
        // 判断是单采员还是普通业务员
        if(UserSession.isSingleSaler()){
            Intent intent = new Intent(context, SinglePurchaseStoreActivity.class);
            intent.putExtra("FILTER_MAP", filterMap);
            context.startActivity(intent);
        }else{
            Intent intent = new Intent(context, PurchaseStoreActivity.class);
            intent.putExtra("FILTER_MAP", filterMap);
            context.startActivity(intent);
        }
    }
    /**
     * Sends an existing local file to WeChat through the shared WeChatShare API, using the current
     * activity from ActivityStack as the context. An empty path, a file that does not exist, no
     * current activity or an API that is not set up each make it return silently. The request is
     * titled with the file name and tagged with transaction "file".
     */
    public static void shareFileToWeChat(String path) {
        if(TextUtils.isEmpty(path)){
            return;
        }
        final File file = new File(path);
        if (!file.exists()) {
            return;
        }
        Context httpContext = ActivityStack.instance.getCurrent();
        if(httpContext == null){
            return;
        }
        IWXAPI api = WeChatShare.api == null ? null : WeChatShare.api;
        if (api == null) {
            return;
        }
        WXFileObject fileObject = new WXFileObject();
        // 较新版本的微信需通过 FileProvider 共享文件
        if(api.getWXAppSupportAPI() >= 654314752) {
            Uri uri = FileProvider.getUriForFile(httpContext, httpContext.getPackageName() + ".fileprovider", file);
            httpContext.grantUriPermission("com.tencent.mm",uri,Intent.FLAG_GRANT_READ_URI_PERMISSION);
            path = uri.toString();
        }
        fileObject.filePath = path;
        WXMediaMessage wxMediaMessage = new WXMediaMessage(fileObject);
        wxMediaMessage.title = file.getName();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "file";
        req.message = wxMediaMessage;
        api.sendReq(req);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Sets the offset to the -9001 "unknown" value and asks the server for its time. When the
     * response arrives, the callback stores local minus server milliseconds. Example: a local
     * clock of 1,000,500 ms and a server time of 1,000,000 ms give an offset of 500. A null
     * response leaves -9001 in place, so getServerDate keeps using the device clock and starts
     * another request on each call.
     */
    public static void refreshServerTimeOffset() {
        serverTimeOffset = -9001;
        ServerDateCallback callback =  (response) -> {
            if (response == null) {
                return;
            }
            long now = System.currentTimeMillis();
            // The device time is read when the response arrives, so the time the response spent in
            // transit becomes part of the offset; the difference is cast to int.
            serverTimeOffset = (int)(now - response.getTime());
        };
        HashMap<String, Object> params = new HashMap<>();
        new ApiRequest().send(Long.class, ApiUrls.serverDate, params, new ServerDateResponseHandler(callback));
    }

    /**
     * Scans the running services that ActivityManager reports and returns true at the first whose
     * class name exactly equals the IM service name. The method is synchronized on the AppUtils
     * class, so concurrent callers run one at a time. ActivityStack.instance supplies
     * getSystemService.
     */
    public static synchronized boolean isImServiceRunning() {
        ActivityManager manager = (ActivityManager) ActivityStack.instance.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceNames = manager.getRunningServices(Integer.MAX_VALUE);
        int length = serviceNames.size();
        boolean found = false;
        for (int i = 0; i < length; i++) {
            ActivityManager.RunningServiceInfo one = serviceNames.get(i);
            String name = "com.brivovik.im.service.IMService";
            if (one.service.getClassName().equals(name)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Wraps the sign-in store list in a LocationListEvent and posts it through EventBusHelper. The
     * list is assigned, not copied, so subscribers see any later changes the caller makes to it.
     */
    public static void postListEvent(List<app.salesman.signin.model.StoreInfo> stores){
        LocationListEvent locationListEvent = new LocationListEvent();
        locationListEvent.stores = stores;
        EventBusHelper.post(locationListEvent);
    }

    /**
     * Looks the key up first in the Java system properties and, if it is absent there, through the
     * reflective get method held by SystemPropertiesAccessor. It returns null when neither source
     * has a value, when the reflective class or method is unavailable, when the platform value is
     * empty, or when an IllegalArgumentException or SecurityException is thrown.
     */
    public static String getSystemProperty(String key) {
        try {
            String value = System.getProperty(key);
            if (value != null) {
                return value;
            }
            // 通过反射读取系统属性
            SystemPropertiesAccessor accessor = SystemPropertiesAccessor.instance;
            Class systemPropertiesClass = accessor.systemPropertiesClass;
            if (systemPropertiesClass == null) {
                return null;
            }
            Method getMethod = accessor.getMethod;
            if (getMethod == null) {
                return null;
            }
            value = null;
            try {
                // An IllegalArgumentException is rethrown so the outer catch returns null; any
                // other invocation failure is swallowed and leaves value null.
                value = (String) getMethod.invoke(systemPropertiesClass, key, null);
            } catch (IllegalArgumentException e) {
                throw e;
            } catch (Exception ignored) {
            }
            return ((value == null) || (value.length() == 0)) ? null : value;
        } catch (IllegalArgumentException e) {
            return null;
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Handles a parsed push by its type: 1 is a notification, 2 is a custom message, and other
     * values are only logged. Both known types parse the map with the app key from Config.b and,
     * if PushHandlerState.arriveReporter is set, report the arrival before any UI or callback
     * work. Failures while parsing or calling back in either branch are caught and logged here.
     */
    public static void dispatchPushMessage(Context context, final NotificationUiCallback callback,
                                           final PushMessageCallback userCallback, final String messageId, Map<String, String> params, int messageType) {
        PushMessageParser parser = new PushMessageParser();

        switch (messageType) {
            case 1:
                try {
                    String appKey = Config.b(context);
                    NotificationMessage notifyData = parser.parseNotification(params, appKey, messageId);

                    if (notifyData == null) {
                        ALog.e("AgooPushHandler", "Notify title is null or server push data Error appId =  " + appKey);
                        return;
                    }

                    // What reportPushArrive receives is the parsed message's messageId, whatever
                    // the local variable is called.
                    String deviceToken = notifyData.messageId;
                    PushArriveReporter pushMessageReporter = PushHandlerState.arriveReporter;
                    if (pushMessageReporter != null) {
                        pushMessageReporter.reportPushArrive(context, deviceToken, messageType);
                    }
                    // The UI callback decides for each message. True builds and shows the
                    // notification, possibly after loading an image. False skips the notification
                    // and hands the title, summary, extras and open settings to the user callback.
                    boolean willShow = callback.showNotificationNow(context, params);

                    if (willShow) {
                        showNotificationWithImage(context, callback, params, new NotificationShowTask(notifyData, parser, context, userCallback));
                    } else {
                        PushHandlerState.logger.i("do not build notification as user request");
                        userCallback.onNotificationReceivedWithoutShow(context, notifyData.title, notifyData.summary, notifyData.extraMap, notifyData.openType, notifyData.openActivity, notifyData.openUrl);
                    }
                } catch (Throwable e) {
                    ALog.e("AgooPushHandler", "Notify message error:", e, new Object[0]);
                }
                break;
            case 2: {
                String appKey = Config.b(context);
                try {
                    CustomMessage message = parser.parseCustomMessage(params, appKey, messageId);

                    // A custom message that cannot be parsed returns quietly, with no arrival
                    // report and no log.
                    if (message == null) {
                        return;
                    }
                    String deviceToken = message.messageId;
                    PushArriveReporter pushMessageReporter = PushHandlerState.arriveReporter;
                    if (pushMessageReporter != null) {
                        pushMessageReporter.reportPushArrive(context, deviceToken, messageType);
                    }
                    // The info log has its own try so that a logging failure cannot prevent
                    // onMessageArrived below from being called.
                    try {
                        StringBuilder builder = new StringBuilder();
                        builder.append("messageId=").append(message.messageId).append(";appId=").append(message.appId).append(";messageType=msg");
                        ALog.i("AgooPushHandler", builder.toString(), null, 1);
                    } catch (Throwable e) {
                        ALog.e("AgooPushHandler", "ut log error", e, new Object[0]);
                    }
                    userCallback.onMessageArrived(context, message);
                } catch (Throwable e) {
                    ALog.e("AgooPushHandler", "Custom message parse error:", e, new Object[0]);
                }
                break;
            }
            default:
                ALog.e("AgooPushHandler", "Wrong message Type Define!");
                break;
        }
    }

    /**
     * Asks each header parser in list order for the image type and returns the first answer other
     * than UNKNOWN. It returns UNKNOWN for a null stream or when no parser recognises the data.
     * The stream is marked with a 5 MiB read limit and reset after each parser, even one that
     * throws, so each parser starts from the same byte.
     */
    public static ImageType getImageType(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return ImageType.UNKNOWN;
        }

        // Only streams that support mark can be reset, so others are first wrapped in a
        // RecyclableBufferedInputStream backed by the byte-array pool; without this, the reset
        // after the first parser would throw.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // Mark the input stream so it can be reset after each parser has read it.
        is.mark(5 * 1024 * 1024);

        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageType type;
            try {
                type = parser.getType(is);
            } finally {
                // Need to reset the input stream for the next parser, and for the subsequent decoder.
                is.reset();
            }
            if (type != ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageType.UNKNOWN;
    }


    /**
     * Saves the bitmap as a quality-100 JPEG named "IMG_" plus a timestamp to the second. From
     * Android Q it inserts a MediaStore image row under Pictures/<app folder> and streams the JPEG
     * into it. Earlier versions write straight into the public Pictures directory without the app
     * subfolder, which needs storage permission to have been granted. On that older path a second
     * save in the same second overwrites the first file.
     */
    public static void saveBitmapToGallery(Context context, Bitmap bmp) {
        String filePath = "IMG_" + DateFormatUtil.formatDate(new Date(), "yyyyMMddHHmmss") + ".jpg";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.TITLE, filePath);
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, filePath);
            // DATE_MODIFIED is stored in seconds, which is why the milliseconds are divided by
            // 1000.
            values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);//保存时间
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + AppConfig.getAppFolderName());

            ContentResolver contentResolver = context.getContentResolver();
            Uri insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                OutputStream outputStream = contentResolver.openOutputStream(insert);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                // After a failed write, the half-made row is deleted and the failure toast shown
                // only from Android R on; on Q itself the error is just printed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    contentResolver.delete(insert, null);
                    ToastUtil.show("保存失败");
                }
            }
        } else {
            File appDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES);
            File file = new File(appDir, filePath);
            try {
                FileOutputStream fos = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.show("保存失败");
            }
        }
    }

    /**
     * Pairs each host class and nested property name with a class for that nested element:
     * "layout" with TextLayout and "encoder" with LayoutEncoder under both appender types, "ssl"
     * with SslConfig under SslComponent, and the SSL sub-settings under SslConfig. "keyStore" and
     * "trustStore" both map to KeyStoreConfig.
     */
    public static void registerComponentClasses(NestedComponentRegistry engine) {
        engine.add(StreamAppender.class, "layout", TextLayout.class);
        engine.add(FileStreamAppender.class, "layout", TextLayout.class);

        engine.add(StreamAppender.class, "encoder", LayoutEncoder.class);
        engine.add(FileStreamAppender.class, "encoder", LayoutEncoder.class);

        engine.add(SslComponent.class, "ssl", SslConfig.class);
        engine.add(SslConfig.class, "parameters", SslParametersConfig.class);
        engine.add(SslConfig.class, "keyStore", KeyStoreConfig.class);
        engine.add(SslConfig.class, "trustStore", KeyStoreConfig.class);
        engine.add(SslConfig.class, "keyManagerFactory", KeyManagerFactoryConfig.class);
        engine.add(SslConfig.class, "trustManagerFactory", TrustManagerFactoryConfig.class);
        engine.add(SslConfig.class, "secureRandom", SecureRandomConfig.class);
    }


    /**
     * When write storage permission is missing, it starts a request for both write and read
     * permissions and returns false. The outcome of that request reaches callback through a
     * PermissionRequestListener with the guide enabled and savePath as the tip. When write
     * permission is already held, it returns true and calls callback with true at once. A missing
     * read permission is then requested on its own with no listener, so that result is not
     * reported. callback may be null.
     */
    public static boolean requestStoragePermission(Context context, String savePath, PermissionResultCallback callback) {
        boolean hasStoragePermission = false;
        if (!PermissionUtil.a(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestPermissions(context, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    savePath,
                    callback, null, true);
        } else {
            hasStoragePermission = true;
            if (!PermissionUtil.a(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (context != null && !PermissionUtil.a(context, (Manifest.permission.READ_EXTERNAL_STORAGE))) {
                    PermissionUtil.a(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},null);
                }
            }
            if (callback != null) {
                callback.onResult(true);
            }
        }
        return hasStoragePermission;
    }

    /**
     * Creates a destination URI for a new JPEG named "IMG_" plus a timestamp to the second. From
     * Android Q it inserts a MediaStore row under Pictures/<AppConfig.getAppFolderName()> and
     * returns its content URI. Earlier versions make sure Pictures/<AppConfig.appFolderName>
     * exists and return a FileProvider URI for a file path that has not been created yet. Any
     * exception is printed and null is returned.
     */
    public static Uri createImageUri(Context context) {
        Uri imageUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                String imageTitle = "IMG_" + timeStamp + ".jpg";
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.ImageColumns.TITLE, imageTitle);
                values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, imageTitle);
                values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);//保存时间
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + AppConfig.getAppFolderName());
                imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (Exception err) {
                err.printStackTrace();
            }
        } else {
            try {
                // 在公共图片目录下创建图片文件
                File pictureDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppConfig.appFolderName);
                if (!pictureDir.exists()) {
                    pictureDir.mkdirs();
                }
                File file = new File(pictureDir + File.separator + "IMG_" + DateFormatUtil.formatDate(new Date(), "yyyyMMddHHmmss") + ".jpg");
                Uri.fromFile(file);
                imageUri = getFileUri(context, file);
            } catch (Exception err) {
                err.printStackTrace();
            }
        }

        return imageUri;
    }

    /**
     * Builds a clickable, centred 14sp tag label with 7dp horizontal and 5dp vertical padding. Its
     * background comes from Utils.createRoundDrawable, built from two colour resources and a 20dp
     * value. Colours are read through the deprecated getColor(int), which is what the suppression
     * covers.
     */
    @SuppressWarnings("deprecation")
    public static TextView createTagView(Context context, String tag, View.OnClickListener listener) {
        TextView view = new TextView(context);
        view.setTextColor(context.getResources().getColor(R.color.qiangPrimary2));
        view.setTextSize(14);
        view.setText(tag);

        int horizontalPadding = Utils.dpToPx(context, 7);
        int verticalPadding = Utils.dpToPx(context, 5);
        view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        Drawable drawable = Utils.createRoundDrawable(
                Integer.valueOf(context.getResources().getColor(R.color.viewBgWhite)),
                Integer.valueOf(context.getResources().getColor(R.color.qiangPrimaryColor5)),
                Integer.valueOf(Utils.dpToPx(context, 20)));
        view.setBackground(drawable);
        view.setText(tag);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(listener);

        return view;
    }

    /**
     * Shows one image path in the preview dialog: the path becomes a single PhotoItem of type 1,
     * the same type showMultiSelectDialog uses, and the dialog opens at index 0.
     */
    public static void showSingleSelectDialog(FragmentActivity activity, String items, boolean isFilter){
        ArrayList<PhotoItem> dailyList = new ArrayList<>();
        PhotoItem item = new PhotoItem();
        item.path = items;
        item.type = 1;
        dailyList.add(item);

        PhotoPreviewDialog dialog = new PhotoPreviewDialog();
        dialog.setItems(dailyList, 0);
        dialog.isFilter = isFilter;
        dialog.show(activity.getSupportFragmentManager(), PhotoPreviewDialog.class.getSimpleName());
    }
    /**
     * Wraps each path, in order, as a type-1 PhotoItem and opens the preview at selectIndex.
     * Unlike showSelectionDialog, the indicator settings are left at the dialog's defaults.
     */
    public static void showMultiSelectDialog(FragmentActivity activity, List<String> items, int selectIndex, boolean isFilter){
        ArrayList<PhotoItem> dailyList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            PhotoItem item = new PhotoItem();
            item.path = items.get(i);
            item.type = 1;
            dailyList.add(item);
        }

        PhotoPreviewDialog dialog = new PhotoPreviewDialog();
        dialog.setItems(dailyList, selectIndex);
        dialog.isFilter = isFilter;
        dialog.show(activity.getSupportFragmentManager(), PhotoPreviewDialog.class.getSimpleName());
    }


    /**
     * Renders t and its cause chain into list in the usual Java stack-trace text, one entry per
     * line. For a cause, previous holds the enclosing throwable's frames; frames shared at the
     * bottom of both traces are counted from the end and replaced by one "... n common frames
     * omitted" line. Example: a cause with 10 frames whose last 3 equal the enclosing trace's last
     * 3 yields its header, 7 "\tat" lines and "... 3 common frames omitted". The top call passes
     * previous as null, so nothing is omitted and no "Caused by: " prefix is written.
     */
    public static void appendStackTrace(List<String> list,
                                        Throwable t,
                                        StackTraceElement[] previous) {
        StackTraceElement[] elements = t.getStackTrace();

        int equals = 0;
        if (previous != null) {
            int i = elements.length - 1;
            int j = previous.length - 1;
            // Counting stops at the first mismatch, so only an unbroken run of equal frames at the
            // bottom is omitted.
            while (i >= 0 && j >= 0) {
                if (elements[i].equals(previous[j])) {
                    equals++;
                } else {
                    break;
                }
                --i;
                --j;
            }
        }

        String caused = previous != null ? "Caused by: " : "";

        StringBuilder builder = new StringBuilder();
        builder.append(caused);
        builder.append(t.getClass().getName());
        if (t.getMessage() != null) {
            builder.append(": ")
                    .append(t.getMessage());
        }
        list.add(builder.toString());
        for (int i = 0; i < elements.length - equals; i++) {
            list.add("\tat " + elements[i].toString());
        }
        if (equals != 0) {
            list.add("\t... " + equals + " common frames omitted");
        }

        Throwable cause = t.getCause();
        if (cause != null) {
            appendStackTrace(list, cause, elements);
        }
    }

    /**
     * Probes the parsers the same way getImageType does, but asks each for the orientation and
     * returns the first value other than -1. It also returns -1 for a null stream or when no
     * parser finds an orientation.
     */
    public static int getImageOrientation(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return -1;
        }

        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // Mark the input stream so it can be reset after each parser has read it.
        is.mark(5 * 1024 * 1024);

        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            int orientation;
            try {
                orientation = parser.getOrientation(is, byteArrayPool);
            } finally {
                // Need to reset the input stream for the next parser, and for the subsequent decoder.
                is.reset();
            }
            if (orientation != -1) {
                return orientation;
            }
        }

        return -1;
    }

    /**
     * Builds one PropertyDescriptor per property name found among the class's public methods,
     * inherited ones included. A name that starts with "get" or "set" and is longer than three
     * characters gives the property from the rest with its first letter lowered, so "getName" and
     * "setName" both map to "name". A one-argument setter sets the write method and the type,
     * replacing a type taken from a getter. A no-argument getter sets the type only when none is
     * set yet. Object's public getClass adds a "class" property. The result follows HashMap
     * iteration order.
     */
    public static PropertyDescriptor[] getBeanProperties(Class<?> clazz) {
        Map<String, PropertyDescriptor> propertyMap = new HashMap<>();
        Method[] methods = clazz.getMethods();
        for (Method method : methods) {
            String name = method.getName();
            boolean isGetter = name.startsWith("get") && name.length() > 3;
            boolean isSetter = name.startsWith("set") && name.length() > 3;
            if (isGetter || isSetter) {
                String propertyName = lowerFirstChar(name.substring(3));
                PropertyDescriptor pd = propertyMap.get(propertyName);
                if (pd == null) {
                    pd = new PropertyDescriptor(propertyName);
                    propertyMap.put(propertyName, pd);
                }
                Class<?>[] params = method.getParameterTypes();
                if (isSetter) {
                    if (params.length == 1) {
                        pd.writeMethod = method;
                        pd.propertyType = params[0];
                    }
                } else {
                    // is getter
                    if (params.length == 0 && pd.propertyType == null) {
                        pd.propertyType = method.getReturnType();
                    }
                }
            }
        }
        return propertyMap.values().toArray(new PropertyDescriptor[0]);
    }

    /**
     * Loads typeName through the class loader tied to the logging context, checks that it can be
     * assigned to referenceType, and creates it with its public no-argument constructor. An
     * incompatible class raises IncompatibleClassException. Other failures, such as a class not
     * found, a missing constructor or a constructor that throws, are wrapped in
     * DynamicClassLoadingException with the cause attached. A null typeName throws
     * NullPointerException after the class loader has been looked up.
     */
    public static Object newInstanceOfType(String typeName, Class<?> referenceType,
                                           LoggingContext context) throws IncompatibleClassException, DynamicClassLoadingException {
        ClassLoader classLoader = LoaderUtil.getClassLoaderOfContext(context);
        if (typeName == null) {
            throw new NullPointerException();
        }

        Object instance = null;
        try {
            Class clazz = classLoader.loadClass(typeName);
            if (!referenceType.isAssignableFrom(clazz)) {
                throw new IncompatibleClassException(referenceType, clazz);
            }
            instance = clazz.getConstructor().newInstance();
        } catch (IncompatibleClassException inst) {
            throw inst;
        } catch (Throwable t) {
            throw new DynamicClassLoadingException(
                    "Failed to instantiate type " + typeName, t);
        }
        return instance;
    }

    /**
     * Routes an IM jump message to a screen according to jumpType; unknown types do nothing. For
     * types 38, 39, 42, 43, 45 and 46, a non-null target opens the screen and, when postReadEvent
     * is set, the message is marked read in ImSessionManager and an ImEvent with code 2 and the
     * message id is posted. Types that need an id parse jumpTarget with Integer.parseInt, so a
     * non-numeric target throws NumberFormatException to the caller.
     */
    public static void handleJumpAction(final Context context, JumpMessage jumpMessage) {
        switch (jumpMessage.jumpType) {
            // Type 1 marks the message read unconditionally, before opening the page, and appends
            // the login token to the URL. A message from sender "-11" posts an ImEvent with code 9
            // and no id instead of code 2.
            case 1:
                ImSessionManager.getInstance().markRead(jumpMessage.msgId);
                AppUtils.openWebViewWithToken(context, jumpMessage.jumpTarget);
                if (jumpMessage.fromId != null && jumpMessage.fromId.equals("-11")) {
                    if (jumpMessage.postReadEvent) {
                        EventBusHelper.post(new ImEvent(9, null));
                    }
                } else {
                    if (jumpMessage.postReadEvent) {
                        EventBusHelper.post(new ImEvent(2, jumpMessage.msgId));
                    }
                }
                break;
            // Type 36 opens the chat room with jumpTarget as the provider id; it neither marks the
            // message read nor posts an event, and passes a null target through.
            case 36:
                ChatHistoryParams feedBack = new ChatHistoryParams();
                feedBack.setProviderId(jumpMessage.jumpTarget);
                ChatRoomHelper.open(context, feedBack);
                break;
            case 38:
                if (jumpMessage.jumpTarget != null) {
                    AppUtils.openStoreBasicInfo(context, Integer.parseInt(jumpMessage.jumpTarget));
                    if (jumpMessage.postReadEvent) {
                        ImSessionManager.getInstance().markRead(jumpMessage.msgId);
                        EventBusHelper.post(new ImEvent(2, jumpMessage.msgId));
                    }
                }
                break;
            case 39:
                if (jumpMessage.jumpTarget != null) {
                    AppUtils.openExpiredCert(context, Integer.parseInt(jumpMessage.jumpTarget));
                    if (jumpMessage.postReadEvent) {
                        ImSessionManager.getInstance().markRead(jumpMessage.msgId);
                        EventBusHelper.post(new ImEvent(2, jumpMessage.msgId));
                    }
                }
                break;
            case 42:
                if (jumpMessage.jumpTarget != null) {
                    AppUtils.openOrderDetailById(context, Integer.parseInt(jumpMessage.jumpTarget));
                    if (jumpMessage.postReadEvent) {
                        ImSessionManager.getInstance().markRead(jumpMessage.msgId);
                        EventBusHelper.post(new ImEvent(2, jumpMessage.msgId));
                    }
                }
                break;
            case 43:
                if (jumpMessage.jumpTarget != null) {
                    AppUtils.openStoreDetail(context, Integer.parseInt(jumpMessage.jumpTarget));
                    if (jumpMessage.postReadEvent) {
                        ImSessionManager.getInstance().markRead(jumpMessage.msgId);
                        EventBusHelper.post(new ImEvent(2, jumpMessage.msgId));
                    }
                }
                break;
            case 44:
                if (jumpMessage.jumpTarget != null) {
                    // Type 44 hands the id to ImJumpHandler, which is given no context, and leaves
                    // the read state alone.
                    ImJumpHandler.instance.open(Integer.parseInt(jumpMessage.jumpTarget), null, false);
                }
                break;
            // Type 45 uses the target as a search key for the claim-store list, not as an id.
            case 45:
                if (jumpMessage.jumpTarget != null) {
                    HashMap params = new HashMap();
                    params.put("searchKey", jumpMessage.jumpTarget);
                    AppUtils.openClaimStore(context, params);
                    if (jumpMessage.postReadEvent) {
                        ImSessionManager.getInstance().markRead(jumpMessage.msgId);
                        EventBusHelper.post(new ImEvent(2, jumpMessage.msgId));
                    }
                }
                break;
            case 46:
                // Type 46 requires a target but opens the self centre without using it.
                if (jumpMessage.jumpTarget != null) {
                    openSelfCenter(context);
                    if (jumpMessage.postReadEvent) {
                        ImSessionManager.getInstance().markRead(jumpMessage.msgId);
                        EventBusHelper.post(new ImEvent(2, jumpMessage.msgId));
                    }
                }
                break;
            case 56:
                if (jumpMessage.jumpTarget != null) {
                    AppUtils.openClerkPage(context, Integer.parseInt(jumpMessage.jumpTarget));
                }
                break;
            // Type 57 opens the bind screen whatever the target is; like 36, 44 and 56, it never
            // marks the message read.
            case 57:
                BindNavigator.open(context);
                break;
            default:
                break;
        }
    }

    /**
     * Stores key/value in one of three places, chosen by the ordinal of scope. Ordinal 0 writes
     * the trimmed value into the interpretation context's local property map, ordinal 1 writes
     * into the logging context's properties, and ordinal 2 sets a Java system property through
     * setSystemPropertySafely. The branch depends on declaration order, so reordering
     * ContextType's constants changes where each scope writes. Only the ordinal-0 branch throws
     * NullPointerException itself for a null ic and silently skips a null key or value.
     */
    public static void setPropertyByScope(InterpretationContext ic, String key, String value, ContextType scope) {
        // 按作用域的声明顺序决定写入位置
        switch (scope.ordinal()) {
            case 0:
                if (ic == null) {
                    throw new NullPointerException();
                }
                if (key != null && value != null) {
                    ic.propertiesMap.put(key, value.trim());
                }
                break;
            case 1:
                ic.getContext().putProperty(key, value);
                break;
            case 2:
                setSystemPropertySafely(ic, key, value);
                break;
            default:
                break;
        }
    }

    /**
     * Starts every converter in the linked chain that begins at head, following next. A
     * CompositeConverter first has its child chain started recursively and then starts itself, so
     * its children are running before it. Converters that are neither composite nor
     * StartableConverter are skipped, and a null head does nothing.
     */
    @SuppressWarnings("unchecked")
    public static <E> void startConverters(Converter<E> head) {
        for (Converter<E> converter = head; converter != null; converter = converter.next) {
            StartableConverter startable;
            if (converter instanceof CompositeConverter) {
                CompositeConverter composite = (CompositeConverter) converter;
                startable = composite;
                startConverters(composite.childConverter);
            } else if (converter instanceof StartableConverter) {
                startable = (StartableConverter) converter;
            } else {
                continue;
            }
            startable.start();
        }
    }


    /**
     * Returns f2 only when f1 is strictly greater, so equal inputs return f1. Unlike Math.min, a
     * NaN in f2 is ignored, because f1 > NaN is false.
     */
    public static float minFloat(float f1, float f2) {
        return f1 > f2 ? f2 : f1;
    }

    // 向上取整（适用于大于 -16384 的值）
    public static int roundToIntPrecise(float f) {
        // Adding just under 16385 before the truncating int cast keeps the sum positive, so
        // truncation becomes rounding up. Example: 2.3 becomes 16387.29…, which truncates to 16387
        // and gives 3. For -2.3 the sum truncates to 16382, giving -2. An exact 2.0 gives
        // 16386.999…, which truncates to 16386, giving 2.
        return (int) (f + 16384.999999999996) - 16384;
    }

    /**
     * Month of the instant in the device's default zone, as 1–12.
     */
    public static int getMonthOfMillis(long millis) {
        Calendar c = Calendar.getInstance();

        c.setTime(new Date(millis));

        return c.get(Calendar.MONTH) + 1;
    }

    /**
     * dp转px
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dpToPx(Context context, float dpValue) {
        // Converts with the display density and truncates toward zero: 7dp at density 2.625 is
        // 18.375 and becomes 18.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Find the next dot or $ in string starting at pointer. If neither is found, return -1.
     */
    public static int indexOfDotOrDollar(final String string, int pointer) {
        // Example: in "a$b.c", searching from 0 finds '$' at 1 before '.' at 3 and returns 1;
        // searching from 2 finds only the '.' and returns 3. A pointer at or past the end returns
        // -1.
        int dot = string.indexOf('.', pointer);
        int dollar = string.indexOf('$', pointer);
        if ((dot == -1) && (dollar == -1)) {
            return -1;
        } else if (dot == -1) {
            return dollar;
        } else if (dollar == -1) {
            return dot;
        } else {
            return (dot >= dollar) ? dollar : dot;
        }
    }

    /**
     * Counts backwards from the end of both arrays how many frames of steArray equal the frames
     * wrapped in omittedArray, stopping at the first mismatch; a null array gives 0. Example:
     * traces ending W,Y,Z and X,Y,Z give 2.
     */
    public static int countCommonFrames(StackTraceElement[] steArray,
                                        StackTraceElementProxy[] omittedArray) {
        if (omittedArray == null || steArray == null)
            return 0;
        int i = steArray.length - 1;
        int j = omittedArray.length - 1;
        int count = 0;

        while (i >= 0 && j >= 0) {
            if (steArray[i].equals(omittedArray[j].ste)) {
                count++;
            } else {
                break;
            }
            i--;
            j--;
        }
        return count;
    }

    /**
     * 获取指定日期的结束时间毫秒数
     */
    public static long getEndOfDayMillis(String time, String zone) {

        // The date must be "yyyy/MM/dd". A null or empty zone means GMT+8, and an unknown zone id
        // falls back to GMT, as TimeZone.getTimeZone does. An unparsable string gives 0 from
        // parseDateMillis, so the result is the end of the epoch's day in tz rather than an error.
        TimeZone tz = TimeZone.getTimeZone(TextUtils.isEmpty(zone) ? "GMT+8" : zone);
        long timeMillis = parseDateMillis(time, tz);
        Calendar today = Calendar.getInstance(tz);
        today.setTimeInMillis(timeMillis);
        today.set(Calendar.HOUR_OF_DAY, 23);
        today.set(Calendar.MINUTE, 59);
        today.set(Calendar.SECOND, 59);
        today.set(Calendar.MILLISECOND, 999);
        return today.getTimeInMillis();
    }

    /**
     *
     * @param view
     * @return
     */
    public static Bitmap viewToBitmap(View view){
        //1、测量控件大小
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // The UNSPECIFIED spec is used for both width and height, so the view takes its full
        // content size with no parent limit. It is then laid out at the origin and drawn into its
        // drawing cache, and the view's cache bitmap is returned.
        view.measure(width, width);
        //2、对该控件进行布局
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        //3、将控件内容显示到bitmap上
        view.buildDrawingCache();
        //4 返回bitmap对象
        return view.getDrawingCache();
    }

    public static Drawable createGradientDrawable(int colors[], GradientDrawable.Orientation orientation, float cornerRadius) {
        // Colours run in array order along orientation; cornerRadius is in pixels and applies to
        // all four corners.
        GradientDrawable gradientDrawable = new GradientDrawable(orientation, colors);
        //设置圆角大小
        gradientDrawable.setCornerRadius(cornerRadius);
        //设置线性渐变
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return gradientDrawable;
    }
    /**
     * Writes the bitmap as a quality-100 JPEG with a random UUID name into the app-specific
     * external Pictures directory, then returns a FileProvider URI for it from getFileUri. An
     * IOException is only printed, so the URI is returned even when the file was not fully
     * written. External storage must be available for the directory to be obtained.
     */
    public static Uri saveBitmapToCache(Context context, Bitmap image) {
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!directory.exists()) {
            directory.mkdir();
        }
        String filename = UUID.randomUUID().toString() + ".jpg";
        File myPath = new File(directory, filename);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(myPath);
            // 压缩图片
            image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return getFileUri(context, myPath);
    }


    /**
     * 获得文件Uri
     *
     * @param context
     * @param imagePath 本地图片文件路径
     * @return
     */
    public static Uri getFileUri(Context context, File imagePath) {
        // The authority comes from the common_provider_auth string. It must name a FileProvider
        // declared for this app whose paths cover the file, or getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getResources().getString(R.string.common_provider_auth), imagePath);
    }

    public static SpannableString spanDrawableIcon(Context context, int drawableRes,
            CharSequence content, int iconStartPosition) {
        // Puts three spaces in front of the content as room for the icon, then draws the drawable
        // at its intrinsic size over characters 0 to iconStartPosition. With 3 the icon covers
        // exactly those spaces; a larger value also covers the start of content, and a value past
        // the text's length makes setSpan throw.
        String text = "   " + content;
        SpannableString spannableString = new SpannableString(text);
        Drawable drawable = context.getResources().getDrawable(drawableRes);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        IconSpan span = new IconSpan(drawable);
        spannableString.setSpan(span, 0, iconStartPosition, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString spanBitmapIcon(Context context, Bitmap bitmap, CharSequence content,
            int dataIndex) {
        // Appends three spaces and puts the bitmap over the text from content.length()+dataIndex
        // to the end. dataIndex 0 covers all three spaces, 2 covers only the last one, and a value
        // above 3 puts the start after the end.
        String chatDes = content + "   ";
        SpannableString spannableString = new SpannableString(chatDes);
        IconSpan span = new IconSpan(context, bitmap);
        spannableString.setSpan(span, content.length() + dataIndex, spannableString.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Builds "[店铺] <name> [画像]" and covers both bracketed tags with drawables at their minimum
     * size. The first span covers indexes 0–4, the five characters of the leading tag and its
     * space. The second starts one past the leading tag plus name, skipping the separating space,
     * and runs to the end. For a name "AB" the text has 12 characters and the second span runs
     * from 8 to 12.
     */
    public static SpannableString spanStoreTags(Context context, CharSequence storeName, int tag1Res, int tag2Res){
        String chatDes = "[店铺] "+storeName + " [画像]";
        SpannableString spannableString = new SpannableString(chatDes);

        Drawable tag1 = context.getResources().getDrawable(tag1Res);
        tag1.setBounds(0,0,tag1.getMinimumWidth(),tag1.getMinimumHeight());
        IconSpan spanTag1 = new IconSpan(tag1);
        spannableString.setSpan(spanTag1, 0, 5,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        Drawable tag2 = context.getResources().getDrawable(tag2Res);
        tag2.setBounds(0,0,tag2.getMinimumWidth(),tag2.getMinimumHeight());
        IconSpan spanTag2 = new IconSpan(tag2);
        spannableString.setSpan(spanTag2, ("[店铺] " + storeName).length() + 1, chatDes.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static <T> T requireNonNull(T obj, String message){
        if(obj == null){
            throw new NullPointerException(message);
        }else{
            return obj;
        }
    }

    /**
     * Gives exactly two decimals with at least one integer digit, rounding half-up: 3.14159 gives
     * "3.14" and 0.5 gives "0.50". The decimal separator comes from the default locale.
     */
    public static String formatTwoDecimals(double value) {
        String result = "";
        try {
            DecimalFormat df = new DecimalFormat("#0.00");
            df.setRoundingMode(RoundingMode.HALF_UP);
            result = df.format(value);
        } catch (Exception err) {

        }
        return result;
    }

    /**
     * Groups digits in threes with no decimals, e.g. 1234567 gives "1,234,567" and -1234 gives
     * "-1,234".
     */
    public static String formatThousands(int value) {
        String result = "";
        try {
            DecimalFormat df = new DecimalFormat("###,###,###");
            df.setRoundingMode(RoundingMode.HALF_UP);
            result = df.format(value);
        } catch (Exception err) {

        }
        return result;
    }

    /**
     * Takes seconds since the epoch. A time after the start of today prints as "HH:mm", which also
     * holds for times on later days; anything earlier prints as "yyyy/MM/dd HH:mm". Null gives "".
     */
    public static String formatTimestamp(Long seconds) {
        if (seconds == null) {
            return "";
        }
        Date date = new Date(seconds.longValue() * 1000L);
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        // 今天的时间只显示时分
        return DateFormatUtil.formatDate(date, todayStart.getTime().before(date) ? "HH:mm" : "yyyy/MM/dd HH:mm");
    }

    /**
     * Builds a window from getDayStartMillisAgo(7) to DateUtils.endOfDay of now, both in seconds,
     * with order field 1, orderType false and bar position 1. The contents match
     * defaultApplyFilters.
     */
    public static HashMap defaultSearchFilters() {
        HashMap filterMap = new HashMap();
        filterMap.put("applyTimeGte", DateUtils.startOfDay(AppUtils.getDayStartMillisAgo(7), null)/1000);
        filterMap.put("applyTimeLte", DateUtils.endOfDay(System.currentTimeMillis(), null)/1000);
        filterMap.put("orderField", 1);
        filterMap.put("orderType", false);
        filterMap.put("FILTER_DATE_BAR_POSITION", 1);
        return filterMap;
    }

    /**
     * Writes a join-cart time window, in seconds, into the given map and returns that same map.
     * Ranges 3, 8, 15 and 30 end at DateUtils.endOfDay(now) and start at DateUtils.startOfDay(now,
     * dayRange − 1). Range 1 uses startOfDay(now, null), and 31 starts at
     * DateUtils.getMonthStartMillis(). Ranges 8 and 15 share bar position 2, and 30 and 31 share
     * 3. Any other value writes 0 for both bounds and leaves the bar position as it was.
     */
    public static HashMap applyJoinCartDateFilter(HashMap filterMap, int dayRange) {
        long now = System.currentTimeMillis();
        long startTime;
        long endTime;
        switch (dayRange) {
            case 1:
                // 今天
                startTime = DateUtils.startOfDay(System.currentTimeMillis(), null) / 1000;
                endTime = DateUtils.endOfDay(now, null) / 1000;
                filterMap.put("FILTER_DATE_BAR_POSITION", 0);
                break;
            case 3:
                endTime = DateUtils.endOfDay(now, null) / 1000;
                startTime = DateUtils.startOfDay(now, 2) / 1000;
                filterMap.put("FILTER_DATE_BAR_POSITION", 1);
                break;
            case 8:
                endTime = DateUtils.endOfDay(now, null) / 1000;
                startTime = DateUtils.startOfDay(now, 7) / 1000;
                filterMap.put("FILTER_DATE_BAR_POSITION", 2);
                break;
            case 15:
                endTime = DateUtils.endOfDay(now, null) / 1000;
                startTime = DateUtils.startOfDay(now, 14) / 1000;
                filterMap.put("FILTER_DATE_BAR_POSITION", 2);
                break;
            case 30:
                endTime = DateUtils.endOfDay(now, null) / 1000;
                startTime = DateUtils.startOfDay(now, 29) / 1000;
                filterMap.put("FILTER_DATE_BAR_POSITION", 3);
                break;
            case 31:
                // 当月
                endTime = DateUtils.endOfDay(now, null) / 1000;
                startTime = DateUtils.getMonthStartMillis() / 1000;
                filterMap.put("FILTER_DATE_BAR_POSITION", 3);
                break;
            default:
                startTime = 0L;
                endTime = 0L;
                break;
        }
        filterMap.put("joinCartTimeGte", startTime);
        filterMap.put("joinCartTimeLte", endTime);
        filterMap.put("orderType", false);
        filterMap.put("orderField", 1);
        return filterMap;
    }

    /**
     * Wraps each LocalMedia, in order, as a preview source; a null or empty list gives an empty
     * list, not null.
     */
    public static List<MediaItem> toPreviewSources(List<LocalMedia> mediaList) {
        ArrayList<MediaItem> sources = new ArrayList<>();
        if (isNotEmptyCollection(mediaList)) {
            for (LocalMedia media : mediaList) {
                sources.add(new LocalMediaPreviewSource(media));
            }
        }
        return sources;
    }

    /**
     * Copies the elements whose indexes run from start up to but not including end, skipping
     * indexes at or past the list's size. For a 5-element list, start 3 and end 10 give elements 3
     * and 4, and start 6 gives an empty list. A negative start makes list.get throw.
     */
    public static <T> List<T> sliceList(List<T> list, int start, int end) {
        ArrayList<T> result = new ArrayList<>();
        for (; start < end; start++) {
            if (start < list.size()) {
                result.add(list.get(start));
            }
        }
        return result;
    }

    /**
     * Starts the filter-choice screen for a result under requestCode, passing the title, option
     * list, multi-choice flag and whether it is opened from the 24-hour order page.
     */
    public static void openFilterSelect(Activity activity, int requestCode, String title, ArrayList<OptionItem> list,
                                              boolean multiChoice, boolean from24HoursOrderPage) {
        Intent intent = new Intent(activity, FilterSelectResultActivity.class);
        intent.putExtra("INTENT_TITLE", title);
        intent.putExtra("INTENT_LIST", list);
        intent.putExtra("multiChoice", multiChoice);
        intent.putExtra("FROM_24HOURS_ORDER_PAGE", from24HoursOrderPage);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the page only when the untrimmed url begins with "http:" or "https" and its trimmed
     * form is at least five characters long; otherwise nothing starts and no result comes back.
     * The right-side close button is always requested.
     */
    public static void openWebViewForResult(Activity activity, String url, int requestCode) {
        if (url != null && !url.isEmpty() && url.trim().length() >= 5 && (url.startsWith("http:") || url.startsWith("https"))) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("EXTRA_RIGHT_CLOSE", true);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void openCertCorePage(Context context, int storeId) {
        Intent intent = new Intent(context, CertCoreActivity.class);
        intent.putExtra("EXTRA_ID", storeId);
        context.startActivity(intent);
    }

    /**
     * Passes both orderId and providerId, unlike openOrderDetailById, which sends only the order
     * id.
     */
    public static void openOrderDetail(Context context, int orderId, int providerId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("providerId", providerId);
        context.startActivity(intent);
    }

    public static void openPerformanceDetail(Context context, int areaCodeOrSalesId, int statType, String name, boolean isToday) {
        Intent intent = new Intent(context, PerformanceDetailActivity.class);
        intent.putExtra("area_code_or_sales_id", areaCodeOrSalesId);
        intent.putExtra("stat_type", statType);
        intent.putExtra("name", name);
        intent.putExtra("is_today", isToday);
        context.startActivity(intent);
    }

    /**
     * Same as openPerformanceDetail but without the "stat_type" extra.
     */
    public static void openPerformanceDetailByName(Context context, int areaCodeOrSalesId, String name, boolean isToday) {
        Intent intent = new Intent(context, PerformanceDetailActivity.class);
        intent.putExtra("area_code_or_sales_id", areaCodeOrSalesId);
        intent.putExtra("name", name);
        intent.putExtra("is_today", isToday);
        context.startActivity(intent);
    }

    /**
     * Passes the notification's title, summary and extra-map string to callback, with open type 1
     * when the intent has no "notificationOpenType". The message id is only logged, and any
     * exception is caught and logged.
     */
    public static void handleNotificationOpened(Context context, Intent intent, PushMessageCallback callback) {
        try {
            String messageId = intent.getStringExtra("messageId");
            String title = intent.getStringExtra("title");
            String summary = intent.getStringExtra("summary");
            String extraMap = intent.getStringExtra("extraMap");
            int openType = intent.getIntExtra("notificationOpenType", 1);
            PushHandlerState.logger.d("notification opened " + messageId);

            callback.onNotificationOpened(context, title, summary, extraMap, openType);
        } catch (Throwable e) {
            ALog.e("AgooPushHandler", "Handle notification open action failed.", e, new Object[0]);
        }
    }

    /**
     * A null extra is ignored. postReadEvent is set to true, so the id-based jumps mark the
     * message read and post the read event.
     */
    public static void handleImJump(Context context, ImJumpExtra extra) {
        if (extra != null) {
            JumpMessage jumpMessage = new JumpMessage();
            jumpMessage.msgId = extra.msgId;
            jumpMessage.jumpType = extra.jumpType;
            jumpMessage.jumpTarget = extra.jumpTarget;
            jumpMessage.fromId = extra.fromId;
            jumpMessage.postReadEvent = true;
            handleJumpAction(context, jumpMessage);
        }
    }

    /**
     * Sets isShowChangeLocation on the caller's StoreInfo before the change-location screen
     * starts, so the caller's object keeps the flag afterwards.
     */
    public static void openLocation(Context context, StoreInfo storeModel) {
        Intent intent = new Intent(context, ChangeStoreLocationActivity.class);
        intent.putExtra("EXTRA_STORE_MODEL", storeModel);
        storeModel.isShowChangeLocation = true;
        context.startActivity(intent);
    }

    /** Navigates to a store: a map app opens at its coordinates, labelled with its name. */
    public static void startNavigation(Context context, StoreInfo address) {
        startNavigation(context, address.latitude + "," + address.longitude, address.fullName);
    }

    /** A map app opens at the position ("latitude,longitude"), labelled; a toast when there is none. */
    public static void startNavigation(Context context, String position, String label) {
        // Example: position "30.25,120.16" and label "A B" give
        // geo:30.25,120.16?q=30.25,120.16(A%20B), with the label URI-encoded so spaces and
        // brackets in names do not break the query.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + position + "?q=" + position + "(" + Uri.encode(label) + ")"));
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            ToastUtil.show("未找到地图应用");
        }
    }

    /**
     * Passes the apply model under "extra_model".
     */
    public static void openPlatformInApply(Context context, ApplyModel model) {
        Intent intent = new Intent(context, PlatformInApplyActivity.class);
        intent.putExtra("extra_model", model);
        context.startActivity(intent);
    }

    /**
     * When neither "image" nor "big_picture" is set, the callback's custom UI is shown at once on
     * the calling thread. Otherwise a NotificationImageTask runs on the ThreadPoolExecutorFactory
     * pool with a Handler for the calling thread's looper, or null when that thread has none.
     */
    public static void showNotificationWithImage(Context context, NotificationUiCallback callback, Map<String, String> params,
                                                 NotificationShowTask showTask) {
        String image = params.get("image");
        String bigPicture = params.get("big_picture");
        if (TextUtils.isEmpty(image) && TextUtils.isEmpty(bigPicture)) {
            showTask.show(callback.customNotificationUI(context, params));
        } else {
            // 有图片时在线程池中加载后再展示
            Handler handler = Looper.myLooper() != null ? new Handler(Looper.myLooper()) : null;
            ThreadPoolExecutorFactory.execute(new NotificationImageTask(callback, context, params, handler, showTask));
        }
    }

    public static void openPdfFile(Context context, File file, String title, ChatMessage chatModel, boolean pageType) {
        if (context != null && file != null) {
            try {
                Uri uri = Uri.fromFile(file);
                Intent intent = new Intent(context, PdfViewerActivity.class);
                intent.putExtra("_uri", uri);
                intent.putExtra("_title", title);
                intent.putExtra("EXTRA_ChatModel", chatModel);
                intent.putExtra("_pageType", pageType);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes the store name, store id, dynamic type, time type and recommend URL as separate
     * extras.
     */
    public static void openUserDynamicDetail(Context context, String storeName, int storeId, int dynType, int timeType, String recommendUrl) {
        Intent intent = new Intent(context, UserDynamicDetailActivityV2.class);
        intent.putExtra("store_name", storeName);
        intent.putExtra("store_id", storeId);
        intent.putExtra("dyn_type", dynType);
        intent.putExtra("time_type", timeType);
        intent.putExtra("recommend_url", recommendUrl);
        context.startActivity(intent);
    }

    /**
     * Parses url as given into a URI for the PDF viewer; a null context or a null or empty url
     * does nothing.
     */
    public static void openPdfUrl(Context context, String url, String title) {
        if (context != null && !Utils.isNullOrEmptyString(url)) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(context, PdfViewerActivity.class);
                intent.putExtra("_uri", uri);
                intent.putExtra("_title", title);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The first five characters of the trimmed URL must be exactly "http:" or "https", so only
     * lowercase schemes pass, and URLs shorter than five characters after trimming are ignored.
     * The untrimmed url is what is passed on.
     */
    public static void openWebView(Context context, String url, boolean rightClose) {
        if (url != null && !url.isEmpty() && url.trim().length() >= 5) {
            String scheme = url.trim().substring(0, 5);
            if (scheme.equals("http:") || scheme.equals("https")) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("EXTRA_RIGHT_CLOSE", rightClose);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Same check as openWebView, with an extra flag saying whether the page was opened from the
     * opening screen.
     */
    public static void openWebViewFromSplash(Context context, String url, boolean rightClose, boolean fromOpenScreen) {
        if (url != null && !url.isEmpty() && url.trim().length() >= 5) {
            String scheme = url.trim().substring(0, 5);
            if (scheme.equals("http:") || scheme.equals("https")) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("EXTRA_RIGHT_CLOSE", rightClose);
                intent.putExtra("EXTRA_FROM_OPEN_SCREEN", fromOpenScreen);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Opens the after-sale list with filterMap under "FILTER_MAP".
     */
    public static void openAfterSaleList(Context context, HashMap filterMap) {
        Intent intent = new Intent(context, AfterSaleListActivity.class);
        intent.putExtra("FILTER_MAP", filterMap);
        context.startActivity(intent);
    }

    /**
     * A null context or a null or empty permission array does nothing, and in that case callback
     * is never called. Otherwise the request goes through PermissionUtil.a with a
     * PermissionRequestListener that carries the guide flag, tip, guide listener and callback.
     */
    public static void requestPermissions(Context context, String[] permissions, String tip, PermissionResultCallback callback,
                                          PermissionGuide.Listener guideListener, boolean showGuide) {
        if (context != null && permissions != null && permissions.length != 0) {
            PermissionUtil.a(context, permissions, new PermissionRequestListener(showGuide, context, permissions, tip, guideListener, callback));
        }
    }

    /**
     * Runs clearTextInfoBindtoPic on certInfo first, then copies each OCR value only when it is
     * non-empty. Dates are taken only when they parse strictly as "yyyy-MM-dd" and are stored with
     * the dashes removed, leaving just the digits. Certificate type 4 also fills the name,
     * address, proxy operator and begin date; type 6 fills only the name; other types get just the
     * number and expiry date.
     */
    public static void fillCertInfo(CertInfo certInfo, OcrResult ocrResult) {
        certInfo.clearTextInfoBindtoPic();

        if (!TextUtils.isEmpty(ocrResult.certNo)) {
            certInfo.certNo_showed = ocrResult.certNo;
        }

        if (isValidDateFormat(ocrResult.expireDate) && !TextUtils.isEmpty(ocrResult.expireDate)) {
            certInfo.validDate_showed = ocrResult.expireDate.replace("-", "");
        }
        int certType = ocrResult.certType;
        if (certType != 4) {
            if (certType == 6 && !TextUtils.isEmpty(ocrResult.picName)) {
                certInfo.picName_showed = ocrResult.picName;
            }
        } else {
            if (!TextUtils.isEmpty(ocrResult.picName)) {
                certInfo.picName_showed = ocrResult.picName;
            }
            if (!TextUtils.isEmpty(ocrResult.picAddress)) {
                certInfo.picAddress_showed = ocrResult.picAddress;
            }
            if (!TextUtils.isEmpty(ocrResult.proxyOperName)) {
                certInfo.proxyOperName_showed = ocrResult.proxyOperName;
            }
            if (isValidDateFormat(ocrResult.beginDate) && !TextUtils.isEmpty(ocrResult.beginDate)) {
                certInfo.beginDate_showed = ocrResult.beginDate.replace("-", "");
            }
        }
    }

    /**
     * A SecurityException is reported through context.addError instead of propagating. A null key
     * or value makes System.setProperty throw NullPointerException, which is not caught here.
     */
    public static void setSystemPropertySafely(ContextAware context, String key, String value) {
        try {
            System.setProperty(key, value);
        } catch (SecurityException e) {
            String msg = "Failed to set system property [" + key + "]";
            context.addError(msg, e);
        }
    }

    /**
     * A count of zero or less appends nothing.
     */
    public static void appendTabs(StringBuilder sb, int tabCount) {
        for (int i = 0; i < tabCount; i++) {
            sb.append('\t');
        }
    }

    /**
     * Used to validate method preconditions.
     *
     * @param b            predicated used in the check
     * @param errorMessage message to include with any error
     */
    public static void checkArgument(boolean b, String errorMessage) {
        if (!b)
            throw new IllegalArgumentException(errorMessage);
    }

    /**
     * True when neither dimension is Integer.MIN_VALUE, width is at most 512 and height is at most
     * 384. There is no lower bound, so 0 and other negative sizes pass.
     */
    public static boolean isValidSize(int w, int h) {
        return w != Integer.MIN_VALUE && h != Integer.MIN_VALUE && w <= 512 && h <= 384;
    }

    /**
     * 复制到粘贴版
     *
     * @param context
     * @param content
     */
    public static boolean copyToClipboard(Context context, String content) {
        // Puts the text on the clipboard as a plain-text clip labelled "copy_notes". Any
        // exception, such as a missing clipboard service, returns false instead of propagating.
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("copy_notes", content);
            clipboard.setPrimaryClip(clip);
            return true;
        } catch (Exception err) {

        }
        return false;
    }

    public static boolean isMediaUri(Uri uri) {
        // True only for content URIs whose authority is exactly "media", the MediaStore provider.
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /**
     * @throws RolloverFailure
     */
    public static boolean isSameFileStore(File fileA, File fileB) throws RolloverFailure {
        // Both files must already exist, otherwise IllegalArgumentException is thrown before any
        // lookup. It then compares the FileStore of each file's path. java.nio.file is reached
        // through reflection, so a runtime without those classes yields RolloverFailure instead of
        // a linkage error, and any exception from the reflective calls is wrapped the same way.
        if (!fileA.exists()) {
            throw new IllegalArgumentException("File [" + fileA + "] does not exist.");
        }
        if (!fileB.exists()) {
            throw new IllegalArgumentException("File [" + fileB + "] does not exist.");
        }

        try {
            Class<?> pathClass = Class.forName("java.nio.file.Path");
            Class<?> filesClass = Class.forName("java.nio.file.Files");

            Method toPath = File.class.getMethod("toPath");
            Method getFileStore = filesClass.getMethod("getFileStore", pathClass);

            Object pathA = toPath.invoke(fileA);
            Object pathB = toPath.invoke(fileB);
            return getFileStore.invoke(null, pathA).equals(getFileStore.invoke(null, pathB));
        } catch (Exception e) {
            throw new RolloverFailure("Failed to check file store equality for [" + fileA
                    + "] and [" + fileB + "]", e);
        }
    }
    /**
     * Parses strictly as "yyyy-MM-dd" with leniency off, so an out-of-range month or day fails,
     * and null fails because parse throws. parse(String) does not require the whole string to be
     * used, so characters after a valid date still pass.
     */
    public static boolean isValidDateFormat(String strDate) {
        boolean isSuccess = false;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            dateFormat.setLenient(false);
            dateFormat.parse(strDate);
            isSuccess = true;
        } catch (Exception err) {
            err.toString();
        }
        return isSuccess;
    }

    /**
     * Trims and compares without regard to case: " TRUE " gives true, while "yes" or "1" give
     * defaultValue.
     */
    public static boolean parseBooleanOr(String s, boolean defaultValue) {
        if (s == null)
            return defaultValue;
        s = s.trim();
        if ("true".equalsIgnoreCase(s))
            return true;
        if ("false".equalsIgnoreCase(s))
            return false;
        return defaultValue;
    }

    public static boolean isEmptyCollection(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    // 向下取整（适用于大于 -16384 的值）
    public static int roundToIntHalf(float f) {
        // Adding 16384 keeps the sum positive, so the truncating cast rounds down. Example: 2.7
        // gives 16386.7, which truncates to 16386, giving 2; -2.3 gives 16381.7, which truncates
        // to 16381, giving -3.
        return (int) (f + 16384.0) - 16384;
    }

    /**
     * Year of the instant in the device's default zone.
     */
    public static int getYear(long millis) {
        Calendar c = Calendar.getInstance();

        c.setTime(new Date(millis));

        return c.get(Calendar.YEAR);
    }

    /**
     * Parses "yyyy/MM/dd" as midnight in the device's default zone; null or unparsable input gives
     * 0.
     */
    public static long parseDateMillis(String time) {
        return parseDateMillis(time, TimeZone.getDefault());
    }

    /**
     * A new SimpleDateFormat is made on each call because instances are not thread-safe. A 0
     * result means either failure or the epoch itself; callers cannot tell the two apart.
     */
    private static long parseDateMillis(String time, TimeZone tz) {
        long timeMillis = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            format.setTimeZone(tz);
            timeMillis = format.parse(time).getTime();
        } catch(Exception e){
            e.printStackTrace();
        }
        return timeMillis;
    }

    /**
     * 获取指定日期的时间毫秒数
     */
    public static long getStartOfDayMillis(String time, String zone) {

        // Uses the same zone default and the same 0-on-failure rule as getEndOfDayMillis; the
        // result is midnight of the parsed day in tz.
        TimeZone tz = TimeZone.getTimeZone(TextUtils.isEmpty(zone) ? "GMT+8" : zone);
        long timeMillis = parseDateMillis(time, tz);
        Calendar today = Calendar.getInstance(tz);
        today.setTimeInMillis(timeMillis);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis();
    }

    /**
     * Groups thousands and keeps exactly two decimals, half-up: 1234.5 gives "1,234.50", 0.5 gives
     * "0.50" and 1234567.891 gives "1,234,567.89".
     */
    public static String formatPreciseMoney(double value) {
        String result = "";
        try {
            DecimalFormat df = new DecimalFormat("###,##0.00");
            df.setRoundingMode(RoundingMode.HALF_UP);
            result = df.format(value);
        } catch (Exception err) {

        }
        return result;
    }

    /**
     * Covers only today (DateUtils start to end of day, in seconds), with the after-sale status
     * list 0, 6, 13, 14 and bar position 0.
     */
    public static HashMap defaultAfterSaleFilters(){
        HashMap filterMap = new HashMap();
        filterMap.put("applyTimeGte",DateUtils.startOfDay(System.currentTimeMillis(), null)/1000);
        filterMap.put("applyTimeLte",DateUtils.endOfDay(System.currentTimeMillis(), null)/1000);
        filterMap.put("orderField", 1);
        filterMap.put("orderType", false);
        List<Integer> quoteList = new ArrayList<>();
        quoteList.add(0);
        quoteList.add(6);
        quoteList.add(13);
        quoteList.add(14);
        filterMap.put("afterStatusList", quoteList);
        filterMap.put("FILTER_DATE_BAR_POSITION", 0);
        return filterMap;
    }

    /**
     * Uses the key "pageNo" with page size 20, while defaultPageParams uses "pageNum", so the two
     * maps are not interchangeable.
     */
    public static HashMap<String, Object> storeIdPagedParams(int storeId){
        HashMap<String,Object> params = new HashMap<>();
        params.put("storeId", storeId);
        params.put("pageNo", 1);
        params.put("pageSize",20);
        return params;
    }

    /**
     * To Home
     */
    public static void openHomePage(Context context) {
        // When called from the start screen, forwards that screen's "IM_EXTRA" to the home screen
        // if it is an ImJumpExtra. The "app_show_new_vision_home" preference, false by default,
        // decides between HomeActivityV2 and HomeActivity.
        ImJumpExtra extra = null;
        if (context instanceof StartActivity) {
            Intent intent = ((StartActivity) context).getIntent();
            Serializable serializableExtra = intent.getSerializableExtra("IM_EXTRA");
            if (serializableExtra instanceof ImJumpExtra) {
                extra = (ImJumpExtra) serializableExtra;
            }
        }
        Intent intent;
        if (Utils.getPref("app_show_new_vision_home", Boolean.class, Boolean.valueOf(false)).booleanValue()) {
            intent = new Intent(context, HomeActivityV2.class);
        } else {
            intent = new Intent(context, HomeActivity.class);
        }
        if(extra != null){
            intent.putExtra("IM_EXTRA", extra);
        }
        context.startActivity(intent);
    }

    /**
     * context must be an Activity, otherwise the cast below throws ClassCastException; the pick
     * comes back under requestCode.
     */
    public static void openChooseEmployee(Context context, int requestCode) {
        Intent intent = new Intent(context, ChooseEmployeeActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Passes the platform-in id as "ID" and the apply id as "APPLY_ID".
     */
    public static void openPlatformInDetail(Context context, int platformInId, int applyId) {
        Intent intent = new Intent(context, PlatformInDetailActivity.class);
        intent.putExtra("ID", platformInId);
        intent.putExtra("APPLY_ID", applyId);
        context.startActivity(intent);
    }

    /**
     * Works like handleNotificationOpened but also passes the message id to onNotificationRemoved.
     */
    public static void handleNotificationRemoved(Context context, Intent intent, PushMessageCallback callback) {
        try {
            String messageId = intent.getStringExtra("messageId");
            String title = intent.getStringExtra("title");
            String summary = intent.getStringExtra("summary");
            String extraMap = intent.getStringExtra("extraMap");
            int openType = intent.getIntExtra("notificationOpenType", 1);
            StringBuilder builder = new StringBuilder();
            builder.append("notification deleted ").append(messageId);
            PushHandlerState.logger.d(builder.toString());

            callback.onNotificationRemoved(context, title, summary, extraMap, openType, messageId);
        } catch (Throwable e) {
            ALog.e("AgooPushHandler", "Handle notification delete action failed.", e, new Object[0]);
        }
    }

    /**
     * Adds the session token as a query parameter, "&token=" when the URL already contains '?' and
     * "?token=" otherwise, and opens it with the right-side close button. An empty url does
     * nothing, and non-http URLs are then dropped by openWebView.
     */
    public static void openWebViewWithToken(Context context, String url) {
        if(TextUtils.isEmpty(url)){
            return;
        }
        boolean hasParam = url.contains("?");
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        sb.append(hasParam ? "&token=": "?token=");
        sb.append(UserSession.getToken());
        openWebView(context, sb.toString(), true);
    }

    public static void openAfterSaleListNoSearch(Context context, HashMap pramMap) {
        Intent intent = new Intent(context, AfterSaleListWithoutSearchActivity.class);
        intent.putExtra("FILTER_MAP", pramMap);
        context.startActivity(intent);
    }

    public static boolean isNotEmptyCollection(Collection collection) {
        return !isEmptyCollection(collection);
    }

    public static boolean isEmptyList(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Keeps up to two decimals and drops trailing zeros, rounding half-up: 3.0 gives "3", 2.50
     * gives "2.5" and 2.456 gives "2.46".
     */
    public static String formatDecimal(double value) {
        String result = "";
        try {
            DecimalFormat df = new DecimalFormat("#.##");
            df.setRoundingMode(RoundingMode.HALF_UP);
            result = df.format(value);
        } catch (Exception err) {

        }
        return result;
    }

    /**
     * Lowers only the first character; Locale.US keeps the result the same on every device locale,
     * e.g. in Turkish, where 'I' would otherwise become a dotless i. "Name" gives "name" and "URL"
     * gives "uRL".
     */
    public static String lowerFirstChar(String str) {
        if (str == null || str.length() == 0) {
            return str;
        }
        String firstChar = str.substring(0, 1).toLowerCase(Locale.US);
        return str.length() > 1 ? firstChar + str.substring(1) : firstChar;
    }

    /**
     * 默认分页参数
     * @return
     */
    public static HashMap<String, Object> defaultPageParams(){
        // First page with 20 items, under the key "pageNum".
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", 1);
        params.put("pageSize", 20);
        return params;
    }

    /**
     * 门店订单参数
     * @param storeId
     * @return
     */
    public static HashMap<String, Object> storeOrderParams(int storeId){
        // Covers the current month up to now: from DateUtils.getMonthStartMillis() to the present,
        // in seconds, first page of 10 under "pageNo".
        HashMap<String, Object> params = new HashMap<>();
        params.put("storeId", storeId);
        params.put("pageNo", 1);
        params.put("pageSize", 10);

        Calendar calendar = Calendar.getInstance();
        params.put("orderTimeGte", DateUtils.getMonthStartMillis() / 1000);
        params.put("orderTimeLte", calendar.getTime().getTime() / 1000);
        return params;
    }

    public static void openPlatformInList(Context context) {
        Intent intent = new Intent(context, PlatformInListActivity.class);
        context.startActivity(intent);
    }
    /**
     * The extra key is "StoreID", unlike the "STORE_ID" used by the store detail screens.
     */
    public static void openClerkPage(Context context, int storeId) {
        Intent intent = new Intent(context, ClerkActivity.class);
        intent.putExtra("StoreID", storeId);
        context.startActivity(intent);
    }

    /**
     * ACTION_DIAL only fills the number into the dialer and needs no call permission; NEW_TASK
     * lets a non-activity context start it. When no app can handle it, the number error toast is
     * shown.
     */
    public static void dialPhone(Context context, String phoneNo) {
        try {
            Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNo));
            call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(call);
        } catch (Exception err) {
            err.printStackTrace();
            ToastUtil.show("电话号码有误");
        }
    }

    public static void openCertUnsubmitList(Context context, HashMap paramMap) {
        Intent intent = new Intent(context, CertUnSubmitListActivity.class);
        intent.putExtra("FILTER_MAP",paramMap);
        context.startActivity(intent);
    }

    /**
     * The value is treated as already being in percent and is not multiplied: 12.3 gives "12.30%",
     * 0.5 gives "0.50%".
     */
    public static String formatPercent(double value) {
        String result = "";
        try {
            DecimalFormat df = new DecimalFormat("#0.00");
            df.setRoundingMode(RoundingMode.HALF_UP);
            result = df.format(value) + "%";
        } catch (Exception err) {

        }
        return result;
    }


    /**
     * Reformats "yyyy/MM/dd HH:mm:ss" as "yyyy-MM-dd HH:mm:ss"; text that DateFormatUtil.parseDate
     * cannot read (null result) is returned unchanged.
     */
    public static String formatDateTime(String dateText) {
        Date date = DateFormatUtil.parseDate(dateText, "yyyy/MM/dd HH:mm:ss");
        String result = dateText;
        if(date != null){
            result = DateFormatUtil.formatDate(date, "yyyy-MM-dd HH:mm:ss");
        }
        return result;
    }

    /**
     * Same contents as defaultSearchFilters: from getDayStartMillisAgo(7) to today's end in
     * seconds, bar position 1.
     */
    public static HashMap defaultApplyFilters(){
        HashMap filterMap = new HashMap();
        filterMap.put("applyTimeGte",DateUtils.startOfDay(AppUtils.getDayStartMillisAgo(7), null)/1000);
        filterMap.put("applyTimeLte",DateUtils.endOfDay(System.currentTimeMillis(), null)/1000);
        filterMap.put("orderField", 1);
        filterMap.put("orderType", false);
        filterMap.put("FILTER_DATE_BAR_POSITION", 1);
        return filterMap;
    }

    public static void openSelfCenter(Context context) {
        Intent intent = new Intent(context, SelfCenterActivity.class);
        context.startActivity(intent);
    }

    public static void openComplainDetail(Context context, int complainId) {
        Intent intent = new Intent(context, ComplainDetailActivity.class);
        intent.putExtra("ID", complainId);
        context.startActivity(intent);
    }

    /**
     * Passes params under "REQ_PARAM_MODEL", the same key openMyStore uses.
     */
    public static void openClaimStore(Context context, HashMap params){
        Intent intent = new Intent(context, ClaimStoreActivity.class);
        intent.putExtra("REQ_PARAM_MODEL", params);
        context.startActivity(intent);
    }

    // 默认当天消息列表查询条件
    public static HashMap defaultMessageFilters(){
        // Covers today in seconds with message status list 0, 1, 2 and bar position 0.
        HashMap filterMap = new HashMap();
        filterMap.put("applyTimeGte",DateUtils.startOfDay(System.currentTimeMillis(), null)/1000);
        filterMap.put("applyTimeLte",DateUtils.endOfDay(System.currentTimeMillis(), null)/1000);
        filterMap.put("orderField", 1);
        filterMap.put("orderType", false);
        filterMap.put("FILTER_DATE_BAR_POSITION", 0);
        List<Integer> list = new ArrayList<>();
        list.add(0);
        list.add(1);
        list.add(2);
        filterMap.put("msgOpStatusList",list);
        return filterMap;

    }

    // keyword filter
    public static HashMap keywordFilters(String keyword){
        // Starting 179 days before today gives 180 calendar days including today, the same number
        // as FILTER_DATE_DEFAULT_START_TIME.
        HashMap filterMap = new HashMap();
        // 半年内搜索对应关键字
        filterMap.put("applyTimeGte", DateUtils.startOfDay(AppUtils.getDayStartMillisAgo(179), null)/1000);
        filterMap.put("applyTimeLte", DateUtils.endOfDay(System.currentTimeMillis(), null)/1000);
        filterMap.put("orderField", 1);
        filterMap.put("orderType", false);
        filterMap.put("keyword", keyword);
        filterMap.put("FILTER_DATE_DEFAULT_START_TIME",180);
        return filterMap;
    }


    public static void openUserDynamicList(Context context) {
        Intent intent = new Intent(context, UserDynamicActivity.class);
        context.startActivity(intent);
    }
    public static void openBusinessScope(Context context, int storeid) {
        Intent intent = new Intent(context, BusinessScopeListActivity.class);
        intent.putExtra("EXTRA_ID", storeid);
        context.startActivity(intent);
    }

    public static void openComplainList(Context context, HashMap paramMap) {
        Intent intent = new Intent(context, ComplainListActivity.class);
        intent.putExtra("FILTER_MAP",paramMap);
        context.startActivity(intent);
    }

    /**
     * 获取app和系统配置
     *
     * @param context
     * @return
     */
    public static String getAppVersionInfo(Context context) {
        // Collects the app version name and code, OS release and SDK level, manufacturer, brand,
        // model, primary ABI and session user id into a map and serialises it with Utils.toJson. A
        // missing version name is stored as the text "null". If the package lookup throws, the
        // device fields after it in the same try are skipped too, so an empty map goes to toJson.
        Map<String, String> params = new HashMap<>();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info != null) {
                String versionName = info.versionName == null ? "null" : info.versionName;
                String versionCode = "" + info.versionCode;
                params.put("versionName", versionName);
                params.put("versionCode", versionCode);
            }
            params.put("osVersion", Build.VERSION.RELEASE);
            params.put("osSDKVersion", "" + Build.VERSION.SDK_INT);
            params.put("phoneMaker", Build.MANUFACTURER);
            params.put("brand", Build.BRAND);
            params.put("phoneModel", Build.MODEL);
            params.put("cupAbi", Build.CPU_ABI);
            params.put("userId", "" + UserSession.getUserId());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return Utils.toJson(params);
    }


    /**
     * Returns null both when the variable is unset and when access to it is denied.
     */
    public static String getEnvVariable(String variableName) {
        try {
            return System.getenv(variableName);
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Works like applyJoinCartDateFilter, but writes into a new map, stores the seconds as int and
     * uses the keys payTimeGte/payTimeLte. Range 31 gets bar position 2 here rather than 3. Other
     * values write 0 for both bounds and set no bar position.
     */
    public static HashMap payTimeFilters(int barType) {
        HashMap filterMap = new HashMap();
        long now = System.currentTimeMillis();
        int startTime, endTime;
        switch(barType){
            case 1:
                // 今天
                startTime = (int)(DateUtils.startOfDay(now, null) / 1000);
                endTime = (int)(DateUtils.endOfDay(now, null)/1000);
                filterMap.put("FILTER_DATE_BAR_POSITION", 0);
                break;
            case 3:
                startTime = (int)(DateUtils.startOfDay(now, 2) / 1000);
                endTime = (int)(DateUtils.endOfDay(now, null)/1000);
                filterMap.put("FILTER_DATE_BAR_POSITION", 1);
                break;
            case 8:
                startTime = (int)(DateUtils.startOfDay(now, 7) / 1000);
                endTime = (int)(DateUtils.endOfDay(now, null)/1000);
                filterMap.put("FILTER_DATE_BAR_POSITION", 2);
                break;
            case 15:
                startTime = (int)(DateUtils.startOfDay(now, 14) / 1000);
                endTime = (int)(DateUtils.endOfDay(now, null)/1000);
                filterMap.put("FILTER_DATE_BAR_POSITION", 2);
                break;
            case 30:
                startTime = (int)(DateUtils.startOfDay(now, 29) / 1000);
                endTime = (int)(DateUtils.endOfDay(now, null)/1000);
                filterMap.put("FILTER_DATE_BAR_POSITION", 3);
                break;
            case 31:
                // 当月
                startTime = (int)(DateUtils.getMonthStartMillis() / 1000);
                endTime = (int)(DateUtils.endOfDay(now, null)/1000);
                filterMap.put("FILTER_DATE_BAR_POSITION", 2);
                break;
            default:
                startTime = 0;
                endTime = 0;
                break;
        }

        filterMap.put("payTimeGte", startTime);
        filterMap.put("payTimeLte", endTime);
        filterMap.put("filterType", 0);
        filterMap.put("sortType", false);
        return filterMap;
    }

    /**
     * Passes the certificate id under "EXPIRED_CERT".
     */
    public static void openExpiredCert(Context context, int certId) {
        Intent intent = new Intent(context, ExpiredCertActivity.class);
        intent.putExtra("EXPIRED_CERT", certId);
        context.startActivity(intent);
    }


    /**
     * Passes params under "REQ_PARAM_MODEL".
     */
    public static void openMyStore(Context context, HashMap params) {
        Intent intent = new Intent(context, MyStoreActivity.class);
        intent.putExtra("REQ_PARAM_MODEL", params);
        context.startActivity(intent);
    }

    /**
     * For an activity, compares the display's real size, which includes system decorations, with
     * the bottom edge (portrait) or right edge (landscape) of the window's visible frame, and
     * returns the absolute difference. Example, portrait: real height 2340 and visible bottom 2214
     * give 126. Other contexts give 0.
     */
    public static int getNavigationBarHeight(Context context) {
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            Display display = activity.getWindow().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            // 比起getSize，  getRealSize是包括屏幕装饰的范围（如各定制商的虚拟按键）
            display.getRealSize(size);
            View decorView = activity.getWindow().getDecorView();
            Configuration conf = context.getResources().getConfiguration();
            int realHeight;
            int screenLength;
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            if (Configuration.ORIENTATION_LANDSCAPE == conf.orientation) {
                realHeight = rect.right;
                screenLength = size.x;
            } else {
                realHeight =rect.bottom;
                screenLength = size.y;
            }
            return Math.abs(realHeight - screenLength);
        }else{
            return 0;
        }
    }

    /**
     * Takes the extension without its leading dot; an unknown extension gives null.
     */
    public static String getMimeType(String extension){
       return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
    /**
     * Sends only orderId, without the providerId that openOrderDetail adds.
     */
    public static void openOrderDetailById(Context context, int orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * The map goes under "INTENT_MAP", not the "FILTER_MAP" key the list screens use.
     */
    public static void openOrderManager(Context context, HashMap filterMap) {
        Intent intent = new Intent(context, OrderManagerActivity.class);
        intent.putExtra("INTENT_MAP",filterMap);
        context.startActivity(intent);
    }
    // 退款默认筛选条件
    public static HashMap refundFilters(){
        // Refund window from getDayStartMillisAgo(7) to the end of today in seconds, with refund
        // process status 1 and bar position 1.
        HashMap filterMap = new HashMap();
        filterMap.put("refundBeginTime", DateUtils.startOfDay(AppUtils.getDayStartMillisAgo(7), null)/1000);
        filterMap.put("refundEndTime", DateUtils.endOfDay(new Date().getTime(), null)/1000);
        filterMap.put("refundProcessStatus",1);
        filterMap.put("FILTER_DATE_BAR_POSITION", 1);
        return filterMap;
    }
    /**
     * Passes the sku id under "EXTRA_ID".
     */
    public static void openSpecRefundList(Context context, int skuId) {
        Intent intent = new Intent(context, SpecRefundListActivity.class);
        intent.putExtra("EXTRA_ID", skuId);
        context.startActivity(intent);
    }

    // The order detail's remind / alert buttons: the urge-delivery list of the order (the same
    // "order_id" extra that its urge button sends).
    public static void openUrgeDelivery(Context context, int orderId) {
        Intent intent = new Intent(context, cn.pelrino.salesman.component.urgedelivery.activity.SpecUrgeDeliveryListActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    // The address of an order's copy page (opened in the web screen with the login token).
    public static String orderCopyUrl(String orderId) {
        // Uri.encode keeps characters such as '&' or spaces in the id from breaking the query
        // value.
        return ApiUrls.domain + ApiUrls.ORDER_COPY_PAGE + "?orderId=" + Uri.encode(orderId);
    }

    // Shares an order (its id and its copy page's address) through the system's share sheet.
    public static void shareOrder(Context context, int orderId) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // createChooser makes the system show the app picker even when a default share handler is
        // set.
        intent.putExtra(Intent.EXTRA_TEXT, "\u8ba2\u5355ID\uff1a" + orderId + "\n" + orderCopyUrl("" + orderId));
        context.startActivity(Intent.createChooser(intent, "\u5206\u4eab\u8ba2\u5355"));
    }

    /**
     * With a known offset, server time is estimated as the device clock minus the offset: offset
     * 500 and a local clock of 2,000,000 ms give 1,999,500. Otherwise it returns device time and
     * starts a refresh, so calls before the response arrives are not corrected.
     */
    public static Date getServerDate() {
        Date date;
        if (serverTimeOffset != -9001) {
            long now = System.currentTimeMillis();
            date = new Date(now - serverTimeOffset);
        } else {
            date = new Date();
            refreshServerTimeOffset();
        }
        return date;
    }

    /**
     * Every '?' becomes ';', and only the text between the first and second ';' is read as
     * '&'-separated pairs, split at the first '='. Example: "page?x=1&y=a=b" gives x→"1" and
     * y→"a=b". A pair without '=' maps to itself, because indexOf gives -1 and substring(0) keeps
     * the whole text. A URL with no '?' or ';' gives an empty map. A null URL, or one ending in
     * '?', throws inside and null is returned.
     */
    public static Map parseUrlParams(String url) {
        Map<String, String> paramMap = null;

        try {
            paramMap = new HashMap<>();
            url = url.replace("?", ";");
            if(!url.contains(";")){
                return paramMap;
            }
            if (url.split(";").length > 0) {
                String[] arr = url.split(";")[1].split("&");
                for (String s : arr) {
                    String key = s.split("=")[0];
                    String value = s.substring(s.indexOf("=") + 1);
                    paramMap.put(key, value);
                }
            }
            return paramMap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Passes the store id under "STORE_ID", as openStoreDetail does.
     */
    public static void openStoreBasicInfo(Context context, int storeId) {
        Intent intent = new Intent(context, StoreBasicInfoActivity.class);
        intent.putExtra("STORE_ID", storeId);
        context.startActivity(intent);
    }

    /**
     * Opens the refund list with data under "FILTER_MAP".
     */
    public static void openRefundList(Context context, HashMap data) {
        Intent intent = new Intent(context, RefundListActivity.class);
        intent.putExtra("FILTER_MAP", data);
        context.startActivity(intent);
    }

    /**
     * Midnight of the current day as seen in GMT+8, whatever the device zone. Example: at 23:00
     * UTC it is already 07:00 the next day in GMT+8, so the result is that day's GMT+8 midnight,
     * which is 16:00 UTC of the current UTC day.
     */
    public static long getTodayStartMillisGmt8(){
        long now = System.currentTimeMillis();
        TimeZone tz = TimeZone.getTimeZone("GMT+8");
        Calendar today = Calendar.getInstance(tz);
        today.setTimeInMillis(now);
        today.set(Calendar.HOUR_OF_DAY,0);
        today.set(Calendar.MINUTE,0);
        today.set(Calendar.SECOND,0);
        today.set(Calendar.MILLISECOND,0);
        return today.getTimeInMillis();
    }

    public static void openStoreDetail(Context context, int storeId){
        Intent intent = new Intent(context, StoreDetailActivity.class);
        intent.putExtra("STORE_ID", storeId);
        context.startActivity(intent);
    }

    /**
     * Whitespace-only text is not empty here.
     */
    public static boolean isNullOrEmpty(String value){
        return value == null || "".equals(value);
    }

    /**
     * Today's month and day, zero-padded, as "MM/dd".
     */
    public static String getTodayMonthDay(){
        return DateFormatUtil.formatMillis(System.currentTimeMillis(), "MM/dd");
    }

    /**
     * Wraps the store id in a one-entry map under "REQUEST_MAP" rather than passing it as a plain
     * extra.
     */
    public static void openStoreOrderHistory(Context context, int storeId) {
        Intent intent = new Intent(context, StoreOrderHistoryListActivity.class);
        HashMap param = new HashMap();
        param.put("storeId", storeId);
        intent.putExtra("REQUEST_MAP", param);
        context.startActivity(intent);
    }

    /**
     * Matches only the all-lowercase and all-uppercase spellings; "image/Gif" returns false.
     */
    public static boolean isGifMime(String gifMime){
        return "image/gif".equals(gifMime) || "image/GIF".equals(gifMime);
    }

    public static Uri getResourceUri(Context context, int id) {
        Resources resources = context.getResources();
        StringBuilder builder = new StringBuilder();
        builder.append(ContentResolver.SCHEME_ANDROID_RESOURCE).append("://");
        builder.append(resources.getResourcePackageName(id)).append("/");
        builder.append(resources.getResourceTypeName(id)).append("/");
        builder.append(resources.getResourceEntryName(id));
        return Uri.parse(builder.toString());
    }

    // 默认今日订单查询
    public static HashMap orderManagerFilters(){
        // Today's orders in seconds, with the order-manager filter bar and header shown and bar
        // position 0.
        HashMap filterMap = new HashMap();
        filterMap.put("orderTimeGte",DateUtils.startOfDay(System.currentTimeMillis(), null)/1000);
        filterMap.put("orderTimeLte",DateUtils.endOfDay(System.currentTimeMillis(), null)/1000);
        filterMap.put("orderField",1);
        filterMap.put("orderType",false);
        filterMap.put("FILTER_SHOW_ORDER_MANAGER_FILTER_BAR", true);
        filterMap.put("FILTER_SHOW_ORDER_MANAGER_HEAD_VIEW", true);
        filterMap.put("FILTER_DATE_BAR_POSITION", 0);
        return filterMap;
    }

    /**
     * Case-sensitive check for the "video/" prefix; null or empty gives false.
     */
    public static boolean isVideoMime(String mineType) {
        return !TextUtils.isEmpty(mineType) && mineType.startsWith("video/");
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns 32 lowercase hex
     * digits, with each byte padded to two, e.g. byte 0x0A becomes "0a". Null gives "", and so
     * does a failure to get the digest.
     */
    public static String md5(String string) {
        if (string == null) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(string.getBytes());
            byte[] arr = md.digest();
            StringBuilder hex = new StringBuilder();
            for (byte b : arr) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, printed as "ff"
                // instead of the sign-extended "ffffffff".
                String one = Integer.toHexString((int) b & 0xFF);
                while (one.length() < 2) {
                    one = "0" + one;
                }
                hex.append(one);
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // 默认支付订单查询
    public static HashMap payOrderFilters(){
        // Thirty calendar days including today (from 29 days back), order field 0, load page 3,
        // with the filter bar and header hidden, bar position 3 and the 24-hour wait-process flag
        // set.
        HashMap filterMap = new HashMap();
        filterMap.put("payTimeGte",DateUtils.startOfDay(AppUtils.getDayStartMillisAgo(29), null)/1000);
        filterMap.put("payTimeLte",DateUtils.endOfDay(System.currentTimeMillis(), null)/1000);
        filterMap.put("orderField", 0);
        filterMap.put("orderType", false);
        filterMap.put("loadPage", 3);

        filterMap.put("FILTER_SHOW_ORDER_MANAGER_FILTER_BAR", false);
        filterMap.put("FILTER_SHOW_ORDER_MANAGER_HEAD_VIEW", false);
        filterMap.put("FILTER_DATE_BAR_POSITION", 3);
        filterMap.put("FILTER_ORDER_24_HOUR_WAIT_PROCESS", true);
        return filterMap;
    }


    // 默认待处理订单查询
    public static HashMap processFilters(){
        // Fifteen calendar days including today (from 14 days back), process status 2, with
        // FILTER_DATE_DEFAULT_START_TIME 15 instead of a bar position.
        HashMap filterMap = new HashMap();
        filterMap.put("payTimeGte",DateUtils.startOfDay(AppUtils.getDayStartMillisAgo(14), null)/1000);
        filterMap.put("payTimeLte",DateUtils.endOfDay(System.currentTimeMillis(), null)/1000);
        filterMap.put("orderField", 1);
        filterMap.put("processStatus",2);
        filterMap.put("orderType", false);
        filterMap.put("FILTER_DATE_DEFAULT_START_TIME",15);
        return filterMap;
    }

    /**
     * Case-insensitive; null or any unrecognised text gives LOCAL.
     */
    public static ContextType parseContextType(String scopeStr) {
        ContextType scope;
        if ("SYSTEM".equalsIgnoreCase(scopeStr)) {
            scope = ContextType.SYSTEM;
        } else if ("CONTEXT".equalsIgnoreCase(scopeStr)) {
            scope = ContextType.CONTEXT;
        } else {
            scope = ContextType.LOCAL;
        }
        return scope;
    }

    // 默认待处理订单查询
    public static HashMap ordersFilters(){
        // Same as processFilters except that the window starts 7 days back and bar position 1 is
        // set instead of a default start time.
        HashMap filterMap = new HashMap();
        filterMap.put("payTimeGte",DateUtils.startOfDay(AppUtils.getDayStartMillisAgo(7), null)/1000);
        filterMap.put("payTimeLte",DateUtils.endOfDay(System.currentTimeMillis(), null)/1000);
        filterMap.put("orderField", 1);
        filterMap.put("processStatus",2);
        filterMap.put("orderType", false);
        filterMap.put("FILTER_DATE_BAR_POSITION", 1);
        return filterMap;
    }


}
