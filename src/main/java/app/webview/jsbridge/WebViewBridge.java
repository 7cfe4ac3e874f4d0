/*
 * Exposes native actions to the pages in a WebView. Each @JavascriptInterface method takes the
 * page's JSON string, reads fields with Utils.findNestedValue, then opens a screen, posts an
 * event, shows a dialog or answers the page. Answers go through callJsFunction, which reads the
 * function name from that same JSON and runs it with evaluateJavascript. The methods share the
 * host context and cast it to Activity, BaseActivity, FragmentActivity or WebViewActivity as each
 * needs. Pages call these methods off the UI thread, so UI work is handed over with runOnUiThread
 * or View.post.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import app.ui.base.BaseActivity;
import app.event.EventBusHelper;
import app.location.ui.ImagePicker;
import app.location.select.LocationSelectFragment;
import app.location.select.SubAreaFragment;
import app.util.AppPackageUtil;
import app.common.util.ToastUtil;
import app.webview.event.WebEvent;
import app.webview.event.WebEventHandler;
import app.webview.header.HeaderController;

import app.util2.Utils;

import app.session.UserSession;
import core.incentive.IncentiveNavigator;
import app.main.core.component.blanknote.event.StoreRefreshEvent;
import core.model.event.NewStoreRefreshEvent;
import app.model.store.StoreInfo;
import app.image.DataUrlDecoder;
import app.image.ShareCardUtil;
import app.home.event.SignInEvent;
import core.sign.event.SignInParams;
import app.widget.dialog.ConfirmDialog;

import cn.pelrino.salesman.base.info.SecurityInfo;
import cn.pelrino.salesman.base.webview.activity.WebViewActivity;
import cn.pelrino.salesman.component.home.activity.HomeActivity;
import cn.pelrino.salesman.component.home.activity.HomeActivityV2;
import cn.pelrino.salesman.component.shop.activity.ChooseEmployeeActivity;
import cn.pelrino.salesman.component.shop.activity.ShoppingCartActivity;
import cn.pelrino.salesman.component.shop.activity.TeamBuyActivity;

import com.welvilio.agent.android.engine.external.BitmapFactoryInstrumentation;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.model.WWMediaImage;
import com.tencent.wework.api.model.WWMediaLink;
import com.titandroid.common.PermissionUtil;

import app.util.AppUtils;

import lib.frame.ActivityStack;
import framework.storage.FileStorage;
import lib.kit.click.ClickUtil;

import location.LocationSdk;
import locationkit.listener.LocationCallback;
import location.permission.LocationPermissionUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * JavaScript bridge for the web pages; every method receives the page's JSON parameter string.
 */
@Instrumented
public class WebViewBridge {

    /**
     * Output URI for the camera picture. Each startCameraCapture creates a new one and hands it to
     * the camera as EXTRA_OUTPUT.
     */
    public Uri cameraImageUri;
    public Context context;
    public WebView webView;
    /**
     * Declared as HeaderHost but cast to HeaderController wherever it is used. It is null until
     * assigned after construction, and while it is null the header methods do nothing.
     */
    public HeaderHost headerController;
    /**
     * Receives the WebEvent posts from setHeader and selectSaleMan. The constructor does not set
     * it.
     */
    public WebEventHandler eventBus;
    /**
     * Read by OpenPickerTask. While it is null, openCameraOrAlbum starts nothing.
     */
    public ImagePicker imagePicker;
    /**
     * Listener of the location request in flight. getCurrentPosition replaces it, and
     * LocationPostTask unregisters it from LocationSdk.
     */
    public LocationCallback locationListener;

    /**
     * Type with no members. Code that uses headerController casts it to HeaderController.
     */
    public interface HeaderHost {

    }

    /**
     * Only the context and the WebView are set here. Every other field starts null.
     */
    public WebViewBridge(Context context, WebView webView) {
        this.webView = webView;
        this.context = context;
    }

    /**
     * Shows a two-button dialog for a failed location: a gray cancel button and a blue button to
     * turn location on. Each button's listener receives the bridge and the dialog.
     */
    public static void showLocationError(WebViewBridge bridge) {
            ConfirmDialog confirmDialog = new ConfirmDialog(bridge.context);
            confirmDialog.setContent("位置服务", "定位获取失败，确认网络畅通或已开启定位服务后刷新试试");
            confirmDialog.addButton("取消", ((ConfirmDialog.DialogButtonStyle) null).GRAY, new LocationDialogCancelListener(bridge, confirmDialog));
            confirmDialog.addButton("去开启", ((ConfirmDialog.DialogButtonStyle) null).BLUE, new LocationDialogSettingsListener(bridge, confirmDialog));
            confirmDialog.show();
    }

    /**
     * Only hands the picker start to the UI thread. The page's answer comes later through
     * PickResultCallback, not from this call.
     */
    @JavascriptInterface
    public void openCameraOrAlbum(String callbackName) {
        ((BaseActivity) context).runOnUiThread(new OpenPickerTask(this, callbackName));
    }

    /**
     * Replies with the survey JSON stored under FILE_SIGN_QUESTION_JSON. Nothing stored becomes an
     * empty string, which yields a script call with no argument, such as fn().
     */
    @JavascriptInterface
    public void getSurveyJson(String callbackName) {
        String surveyJson = FileStorage.read(context, "FILE_SIGN_QUESTION_JSON");
        if (surveyJson == null) {
            surveyJson = "";
        }
        callJsFunction(callbackName, surveyJson);
    }

    /**
     * Hands the page's JSON back to the calling activity in the FILE_SIGN_QUESTION_JSON extra with
     * result code -1 (RESULT_OK), then closes this activity.
     */
    @JavascriptInterface
    public void setSurveyJson(String surveyJson) {
        Intent intent = new Intent();
        intent.putExtra("FILE_SIGN_QUESTION_JSON", surveyJson);
        ((Activity) context).setResult(-1, intent);
        ((Activity) context).finish();
    }

    /**
     * Closes the activity that holds the WebView and ignores the parameter. A context that is not
     * an Activity only makes the exception print.
     */
    @JavascriptInterface
    public void closeWebview(String param) {
        try {
            ((Activity) this.webView.getContext()).finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void toTeamBuyOrderList(String s) {
        try {
            // If the lookup yields null, concatenation makes the text "null", parseInt rejects it,
            // and the catch below drops the request.
            String storeId = "" + Utils.findNestedValue(s, "storeId");
            int id = Integer.parseInt(storeId);
            HashMap<String, Object> result = AppUtils.storeIdPagedParams(id);
            Intent intent = new Intent(this.context, TeamBuyActivity.class);
            intent.putExtra("REQ_PARAM_MODEL", result);
            this.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts the camera only when both the camera and storage checks pass. Otherwise it requests
     * both permissions with request code 196611 and returns without opening the camera or
     * registering a reply target. When the checks pass, the capture is launched first, and then
     * the activity's pendingTarget gets an UploadCallback carrying this parameter.
     */
    @JavascriptInterface
    public void openCamera(final String _callFuncName) {
        if (!PermissionUtil.a(context, "android.permission.CAMERA") ||
                !PermissionUtil.a(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            //请求权限
            ActivityCompat.requestPermissions((Activity) context, new String[]{"android.permission.CAMERA",
                    "android.permission.WRITE_EXTERNAL_STORAGE"},
                    196611);
            return;
        }
        //有权限
        startCameraCapture();
        ((WebViewActivity) context).pendingTarget = new UploadCallback(this, _callFuncName);
    }

    /**
     * Launches an image capture that writes to a new cameraImageUri and prefers a camera that is a
     * system app. The result arrives in the activity's onActivityResult with request code 20483.
     */
    public final void startCameraCapture() {
        //直接启动相机
        try {
            cameraImageUri = AppUtils.createImageUri(context);
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Lists every activity that handles ACTION_IMAGE_CAPTURE, so that a system app among
            // them can be targeted explicitly.
            List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(captureIntent, 0);
            if (infos.size() > 0) {
                // prefer the system camera app
                for (ResolveInfo info : infos) {
                    // The first system app in the list wins. The explicit component together with
                    // the read and write URI grants lets it write to the output URI.
                    if ((info.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        String packageName = info.activityInfo.packageName;
                        String className = info.activityInfo.name;

                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ComponentName componentName = new ComponentName(packageName, className);
                        intent.setComponent(componentName);
                        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                        ((Activity) context).startActivityForResult(intent, 20483);
                        // Returning here keeps the generic launch below from starting a second
                        // camera.
                        return;
                    }
                }
            }
            // no system camera app: let any camera app take the picture
            if (captureIntent.resolveActivity(context.getPackageManager()) != null) {
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                ((Activity) context).startActivityForResult(captureIntent, 20483);
            }
        } catch (Exception e) {
            // On any failure the plain capture intent is tried once more. It uses whatever
            // cameraImageUri holds, which is the earlier value if createImageUri itself threw.
            e.printStackTrace();
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (captureIntent.resolveActivity(context.getPackageManager()) != null) {
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                ((Activity) context).startActivityForResult(captureIntent, 20483);
            }
        }
    }

    @JavascriptInterface
    public void showToast(String s) {
        // If the lookup yields null, the toast reads "null".
        Object text = Utils.findNestedValue(s, "text");
        ToastUtil.show("" + text);
    }

    /**
     * Calls the page function named by "_callFuncName" in the given parameter with the given data.
     */
    public void callJsFunction(String s, String data) {
        // The first argument is the page's JSON parameter, not a function name. The data is pasted
        // in as script text, so it must already be a valid expression such as a JSON object. For
        // example, a name of onPos and data {"position":null} run
        // javascript:onPos({"position":null}).
        String function = "" + Utils.findNestedValue(s, "_callFuncName");
        // The script's return value is discarded.
        this.webView.evaluateJavascript("javascript:" + function + "(" + data + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    /**
     * Shows a gallery of the page's urlList starting at index, with the download button unless
     * hideDownBtn is true. The loading indicator is shown first and hidden on every exit path,
     * including an empty list and exceptions.
     */
    @JavascriptInterface
    public void imagePreview(String s) {
        if (this.context instanceof BaseActivity) {
            ((BaseActivity) this.context).showLoading();
        }

        try {

            List<String> urls = null;
            int index = 0;
            boolean hideDownBtn = false;
            // The reads run in order, and a failure keeps everything read so far. For example, a
            // missing index fails its unboxing, leaving index 0 and hideDownBtn false.
            try {
                urls = (List<String>) Utils.findNestedValue(s, "urlList");
                index = (Integer) Utils.findNestedValue(s, "index");
                hideDownBtn = (Boolean) Utils.findNestedValue(s, "hideDownBtn");
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!AppUtils.isEmptyCollection((Collection) urls)) {
                // Only the first entry decides the mode. If it starts with http, https included,
                // the whole list is shown as web URLs.
                if (urls.get(0).startsWith("https") || urls.get(0).startsWith("http")) {
                    AppUtils.showMultiSelectDialog(((FragmentActivity) this.context), urls, index, !hideDownBtn);
                    if (this.context instanceof BaseActivity) {
                        ((BaseActivity) this.context).hideLoading();
                    }
                    return;
                }
                // base64 images are stored locally before previewing
                ArrayList<String> imagePatentList = new ArrayList<>();
                // Any other list is treated as data URLs. Each entry is decoded to a bitmap, saved
                // to the cache, and the saved path takes its place.
                for (int i = 0; i <= urls.size() - 1; i++) {
                    String src = urls.get(i);
                    Bitmap bitmap = null;
                    if (!TextUtils.isEmpty(src)) {
                        try {
                            // Without a comma, indexOf returns -1, so the substring starts at 0
                            // and the whole string is decoded.
                            src = src.substring(src.indexOf(",") + 1);
                            byte[] b = Base64.decode(src, Base64.DEFAULT);
                            bitmap = BitmapFactoryInstrumentation.decodeByteArray(b, 0, b.length);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A failed decode leaves bitmap null and it is still passed on. Each entry
                    // still adds one path, so index keeps pointing at the same position.
                    String path = AppUtils.saveBitmapToCache(this.context, bitmap).toString();
                    imagePatentList.add(path);
                }
                AppUtils.showMultiSelectDialog(((FragmentActivity) this.context), imagePatentList, index, !hideDownBtn);
            }
            if (this.context instanceof BaseActivity) {
                ((BaseActivity) this.context).hideLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (this.context instanceof BaseActivity) {
                ((BaseActivity) this.context).hideLoading();
            }
        }
    }

    /**
     * Opens login from the WebView's own context with 0 as the second argument. The parameter is
     * ignored.
     */
    @JavascriptInterface
    public void redirectLogin(String s) {
        UserSession.openLogin(this.webView.getContext(), 0);
    }

    /**
     * whiteListStore posts a StoreRefreshEvent with position as its refreshType. developNewStore
     * posts a NewStoreRefreshEvent. Any other name does nothing. position is parsed before either
     * check, so a missing or non-numeric position cancels both.
     */
    @JavascriptInterface
    public void refreshPage(String s) {
        try {
            String pageName = String.valueOf(Utils.findNestedValue(s, "pageName"));
            int position = Integer.parseInt(String.valueOf(Utils.findNestedValue(s, "position")));
            if (pageName.equals("whiteListStore")) {
                StoreRefreshEvent event = new StoreRefreshEvent();
                event.refreshType = position;
                event.needRefresh = true;
                EventBusHelper.post(event);
            }
            if (pageName.equals("developNewStore")) {
                EventBusHelper.post(new NewStoreRefreshEvent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns to the home screen and posts a sign-in event tagged sign that carries the page's
     * type. The app_show_new_vision_home preference, false by default, chooses HomeActivityV2 over
     * HomeActivity, and both branches build the same event. There is no catch here, so a
     * non-numeric type throws out of the method.
     */
    @JavascriptInterface
    public void toSignIn(String s) {
        int type = Integer.parseInt("" + Utils.findNestedValue(s, "type"));
        SignInEvent event;
        if (Utils.getPref("app_show_new_vision_home", Boolean.class, Boolean.valueOf(false)).booleanValue()) {
            ActivityStack.instance.backTo(HomeActivityV2.class);
            event = new SignInEvent();
            event.tag = "sign";
            SignInParams params = new SignInParams();
            params.type = type;
            event.extra = params;
        } else {
            ActivityStack.instance.backTo(HomeActivity.class);
            event = new SignInEvent();
            SignInParams params = new SignInParams();
            params.type = type;
            event.extra = params;
            event.tag = "sign";
        }
        EventBusHelper.post(event);
    }

    /**
     * The parameter is the page's JSON, and it also names the reply for callJsFunction. withoutAll
     * chooses the dialog: false shows LocationSelectFragment with the page's type, true shows
     * SubAreaFragment.newInstance(4). Either way, the picked address is sent back as its own JSON.
     */
    @JavascriptInterface
    public void uploadLocation(final String callbackName) {
        try {
            String _type = "" + Utils.findNestedValue(callbackName, "type");
            int type = Integer.parseInt(_type);
            // withoutAll is unboxed from the lookup, so a missing value throws and the catch ends
            // the call.
            boolean onaAll = (boolean) Utils.findNestedValue(callbackName, "withoutAll");
            // areaCode is only parsed, never used, so a missing or non-numeric areaCode aborts the
            // whole call.
            Integer.parseInt(String.valueOf(Utils.findNestedValue(callbackName, "areaCode")));
            if (!onaAll) {
                ((Activity) this.context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LocationSelectFragment fragment = LocationSelectFragment.newInstance(type);
                        fragment.show(((BaseActivity) context).getSupportFragmentManager(), "add_address_dialog");
                        fragment.callback = (key, level, address) -> {
                            //不显示"请选择"
                            if (address.province == null || address.province.equals("请选择")) {
                                // Null levels are blanked as well as the placeholder, so the page
                                // receives empty strings for both.
                                address.province = "";
                            }
                            if (address.city == null || address.city.equals("请选择")) {
                                address.city = "";
                            }
                            if (address.district == null || address.district.equals("请选择")) {
                                address.district = "";
                            }
                            callJsFunction(callbackName, address.toJsonString());
                        };
                    }
                });
            } else {
                // In this branch the fragment is created and its callback set on the calling
                // thread. Only show runs on the UI thread.
                SubAreaFragment fragment = SubAreaFragment.newInstance(4);
                ((Activity) this.context).runOnUiThread(() -> fragment.show(((FragmentActivity) context).getSupportFragmentManager(), "add_address_dialog"));
                fragment.callback = (key, level, address) -> {
                    StringBuilder stringBuilder = new StringBuilder();
                    if (Utils.isNotNullOrEmpty(address.province) && !address.province.equals("请选择")) {
                        stringBuilder.append(address.province);
                    }
                    if (Utils.isNotNullOrEmpty(address.city) && !address.city.equals("请选择")) {
                        stringBuilder.append(address.city);
                    }
                    if (Utils.isNotNullOrEmpty(address.district) && !address.district.equals("请选择")) {
                        stringBuilder.append(address.district);
                    }
                    if (Utils.isNotNullOrEmpty(address.street) && !address.street.equals("请选择")) {
                        stringBuilder.append(address.street);
                    }
                    callJsFunction(callbackName, address.toJsonString());
                };

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the user's store list at page 1 with 10 rows, filtered by the page's tag. The tag is
     * passed as text, so a null lookup becomes "null".
     */
    @JavascriptInterface
    public void toMyStore(String s) {
        try {
            String storeCount = "" + Utils.findNestedValue(s, "tag");
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("pageNum", 1);
            hashMap.put("pageSize", 10);
            hashMap.put("tag", storeCount);
            AppUtils.openMyStore(this.context, hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens store claiming with the page's storeId as the search key, kept as text and never
     * parsed.
     */
    @JavascriptInterface
    public void toAllStore(String s) {
        try {
            String storeCount = "" + Utils.findNestedValue(s, "storeId");
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("searchKey", storeCount);
            AppUtils.openClaimStore(this.context, hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs goBack on the header's activity UI thread. With no header set, nothing happens.
     */
    @JavascriptInterface
    public void toBack(String s) {
        try {
            if (this.headerController != null) {
                HeaderController activity = (HeaderController) this.headerController;
                activity.activity.runOnUiThread(() -> activity.goBack());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a WebEvent of type 3 carrying backgroundColor and the titleIsDark flag. A missing flag
     * fails its unboxing, and a null eventBus throws; the catch swallows both.
     */
    @JavascriptInterface
    public void setHeader(String s) {
        try {
            String backgroundColor = "" + Utils.findNestedValue(s, "backgroundColor");
            boolean dark = (boolean) Utils.findNestedValue(s, "titleIsDark");
            this.eventBus.post(new WebEvent(3, "", "", backgroundColor, dark));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * statusBarTextMode 0 sets the status-bar text dark and 1 sets it not dark. Other numbers, or
     * no header, do nothing.
     */
    @JavascriptInterface
    public void showCustomizedHeader(String s) {
        try {
            String value = "" + Utils.findNestedValue(s, "statusBarTextMode");
            int mode = Integer.parseInt(value);
            if (mode == 0) {
                if (this.headerController != null) {

                    HeaderController activity = (HeaderController) this.headerController;
                    activity.activity.runOnUiThread(() -> activity.setStatusBarTextDark(true));
                }
            } else if (mode == 1) {
                if (this.headerController != null) {
                    HeaderController activity = (HeaderController) this.headerController;
                    activity.activity.runOnUiThread(() -> activity.setStatusBarTextDark(false));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * hasHeader 1 shows the header and 0 hides it. Other numbers are ignored, and a non-numeric
     * value ends in the catch.
     */
    @JavascriptInterface
    public void showDefaultHeader(String s) {
        try {
            String value = "" + Utils.findNestedValue(s, "hasHeader");
            int mode = Integer.parseInt(value);
            if (mode == 0) {
                if (this.headerController != null) {

                    HeaderController activity = (HeaderController) this.headerController;
                    activity.activity.runOnUiThread(() -> activity.setHeaderVisible(false));
                    ;
                }
            } else if (mode == 1) {
                if (this.headerController != null) {
                    HeaderController activity = (HeaderController) this.headerController;
                    activity.activity.runOnUiThread(() -> activity.setHeaderVisible(true));
                    ;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a StoreInfo from the page's fields and opens its location. storeId must parse as an
     * int, while title, address and coordinates are copied as text, so a null lookup among them
     * becomes "null".
     */
    @JavascriptInterface
    public void toStorePosition(String s) {
        try {
            String paraStoreId = "" + Utils.findNestedValue(s, "storeId");
            String paraStoreTitle = "" + Utils.findNestedValue(s, "storeTitle");
            String paraAddress = "" + Utils.findNestedValue(s, "address");
            String paraStoreLatitude = "" + Utils.findNestedValue(s, "storeLatitude");
            String paraStoreLongitude = "" + Utils.findNestedValue(s, "storeLongitude");
            int storeCount = Integer.parseInt(paraStoreId);
            StoreInfo storeInfo = new StoreInfo();
            storeInfo.storeId = storeCount;
            storeInfo.fullName = paraStoreTitle;
            storeInfo.address = paraAddress;
            storeInfo.latitude = paraStoreLatitude;
            storeInfo.longitude = paraStoreLongitude;
            AppUtils.openLocation(this.context, storeInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens order details for a numeric orderId. Anything else is dropped in the catch.
     */
    @JavascriptInterface
    public void toOrderDetail(String s) {
        try {
            String orderCount = "" + Utils.findNestedValue(s, "orderId");
            int orderId = Integer.parseInt(orderCount);
            AppUtils.openOrderDetailById(this.context, orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * String.valueOf turns a null incentiveId into "null", which parseInt rejects before anything
     * opens.
     */
    @JavascriptInterface
    public void toIncentiveStore(String s) {
        try {
            int incentiveId = Integer.parseInt(String.valueOf(Utils.findNestedValue(s, "incentiveId")));
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("incentiveId", incentiveId);
            IncentiveNavigator.open(this.context, hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the employee chooser for a result with request code 112 and the page's type. It then
     * posts a WebEvent of type 4 carrying the page's whole parameter string.
     */
    @JavascriptInterface
    public void selectSaleMan(String s) {
        try {
            int type = Integer.parseInt("" + Utils.findNestedValue(s, "type"));
            Intent intent = new Intent((Activity) this.context, ChooseEmployeeActivity.class);
            intent.putExtra("intent_type", type);
            ((Activity) this.context).startActivityForResult(intent, 112);
            this.eventBus.post(new WebEvent(4, "", s, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * type is parsed only as a check. A numeric type shows a fixed toast and nothing else.
     */
    @JavascriptInterface
    public void toStoreList(String s) {
        try {
            Integer.parseInt("" + Utils.findNestedValue(s, "type"));
            ToastUtil.show("待定");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the store detail with the WebView's own context rather than the stored one.
     */
    @JavascriptInterface
    public void toStoreDetail(String s) {
        try {
            String storeCount = "" + Utils.findNestedValue(s, "storeId");
            int storeId = Integer.parseInt(storeCount);
            AppUtils.openStoreDetail(this.webView.getContext(), storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the hosting activity with RESULT_OK and no data. The parameter is ignored.
     */
    @JavascriptInterface
    public void completeStoreInfo(String s) {
        try {
            ((Activity) this.context).setResult(-1);
            ((Activity) this.context).finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter goes straight to ShareCardUtil to load the bitmap, which is saved to a file
     * and then shared. Any failure is only printed.
     */
    @JavascriptInterface
    public void shareImage(String id) {
        try {
            Bitmap bitmap = ShareCardUtil.loadBitmap(id);
            ShareCardUtil.shareBitmap(bitmap, ShareCardUtil.saveToFile(context, bitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void shareCard(String id) {
        try {
            ShareCardUtil.shareCard(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares a link card to WeCom. A fast repeated tap ends the call at once, and a missing WeCom
     * app ends it with a toast. The thumbnail is decoded from the whole parameter as a data URL.
     * The message is sent only while DataUrlDecoder.wwApi is set.
     */
    @JavascriptInterface
    public void shareCard2(String id) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (!AppPackageUtil.isAppInstalled(this.context, "com.tencent.wework")) {
            ToastUtil.show("您还未安装企业微信");
            return;
        }
        Context context = this.context;
        try {
            // toString is called on each lookup directly, so a missing url, title or description
            // throws and the catch drops the share.
            String url = Utils.findNestedValue(id, "url").toString();
            String title = Utils.findNestedValue(id, "title").toString();
            String description = Utils.findNestedValue(id, "description").toString();
            WWMediaLink link = new WWMediaLink();
            link.webpageUrl = url;
            link.title = title;
            link.description = description;
            link.appPkg = context.getPackageName();
            link.thumbData = ShareCardUtil.bitmapToBytes(DataUrlDecoder.decodeDataUrl(id), true);
            link.appName = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
            // appId and agentId come from SecurityInfo entries 12 and 11.
            link.appId = SecurityInfo.getInfo(12);
            link.agentId = SecurityInfo.getInfo(11);
            IWWAPI api = DataUrlDecoder.wwApi;
            if (api != null) {
                api.sendMessage(link);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares a picture to WeCom with the same tap and install checks as shareCard2. The data URL
     * in the parameter is decoded, saved as a JPEG at quality 60 under a random UUID name in the
     * app's external Pictures directory, and sent by its URI.
     */
    @JavascriptInterface
    public void shareImage2(String id) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (!AppPackageUtil.isAppInstalled(this.context, "com.tencent.wework")) {
            ToastUtil.show("您还未安装企业微信");
            return;
        }
        Bitmap bitmap = DataUrlDecoder.decodeDataUrl(id);
        Context context = this.context;
        File picturesDir = new ContextWrapper(context).getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Creates the Pictures directory when getExternalFilesDir returned one that does not exist
        // yet.
        if (picturesDir != null && !picturesDir.exists()) {
            picturesDir.mkdir();
        }
        String fileName = UUID.randomUUID().toString() + ".jpg";
        File file = new File(picturesDir, fileName);
        try {
            // A write failure is only printed. The share still goes ahead with the URI of the
            // file.
            FileOutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
            stream.flush();
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri uri = AppUtils.getFileUri(context, file);
        // let WeCom read the shared file
        context.grantUriPermission("com.tencent.wework", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        String path = uri.toString();
        WWMediaImage image = new WWMediaImage();
        // The file name is the URI's last path segment. For example, a URI ending in /3f2a.jpg
        // gives 3f2a.jpg.
        image.fileName = path.substring(path.lastIndexOf("/") + 1);
        image.filePath = path;
        image.appPkg = context.getPackageName();
        image.appName = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
        image.appId = SecurityInfo.getInfo(12);
        image.agentId = SecurityInfo.getInfo(11);
        IWWAPI api = DataUrlDecoder.wwApi;
        if (api != null) {
            api.sendMessage(image);
        }
    }

    /**
     * Opens the page's url in a new WebView screen through openWebViewWithToken. A failure is only
     * printed.
     */
    @JavascriptInterface
    public void openNewWebView(String url) {
        try {
            String text = "" + Utils.findNestedValue(url, "url");
            AppUtils.openWebViewWithToken(this.context, text);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the shopping cart with the page's storeId, number and type as STORE_ID,
     * TIME_SCOPE_DAYS and TYPE. All three must parse as ints, or the catch drops the call.
     */
    @JavascriptInterface
    public void toStoreCartDetail(String param) {
        try {
            Integer.parseInt("" + Utils.findNestedValue(param, "storeId"));
            int storeID = Integer.parseInt("" + Utils.findNestedValue(param, "storeId"));
            int num = Integer.parseInt("" + Utils.findNestedValue(param, "number"));
            int type = Integer.parseInt("" + Utils.findNestedValue(param, "type"));
            Context localContext = this.webView.getContext();
            Integer storeId = storeID;
            Intent intent = new Intent(localContext, ShoppingCartActivity.class);
            intent.putExtra("STORE_ID", storeId);
            intent.putExtra("TIME_SCOPE_DAYS", num);
            intent.putExtra("TYPE", type);
            localContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts one location request for the page. The earlier listener is removed, a new
     * BaiduLocationCallback is stored with the start time in seconds, and permission is requested
     * with request code 0x5002. A fix is answered by LocationPostTask, while missing permission is
     * answered here with a null position.
     */
    @JavascriptInterface
    public void getCurrentPosition(final String callbackName) {
        // Removing the old listener first keeps an earlier request from answering after this one
        // has started.
        if (locationListener != null) {
            LocationSdk.removeCallback(locationListener);
        }
        final long currentTime = System.currentTimeMillis() / 1000;
        Log.e("*********begin  ", "" + System.currentTimeMillis() / 1000);

        locationListener = new BaiduLocationCallback(this, callbackName, currentTime);

        try {
            LocationPermissionUtil.requestPermission((Activity) context, 0x5002, new LocationPermissionUtil.PermissionCallback() {
                @Override
                public void onResult(boolean granted) {
                    // Even when the request reports granted, the permission is checked again. If
                    // that check fails, the page gets a null position and the SDK is never
                    // started.
                    if (granted) {
                        if (!LocationPermissionUtil.hasPermission((Activity) context)) {
                            showLocationError(WebViewBridge.this);
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("position", null);
                            String jsonString = Utils.mapToJson(hashMap);
                            callJsFunction(callbackName, jsonString);
                            Log.e("*********result  ", jsonString);
                            return;
                        } else {
                            LocationSdk.requestLocation(locationListener);
                        }

                    } else {
                        // When permission is denied, the error dialog appears only if permission
                        // is still missing, but the page gets a null position either way.
                        if (!LocationPermissionUtil.hasPermission((Activity) context)) {
                            showLocationError(WebViewBridge.this);
                        }
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("position", null);
                        String jsonString = Utils.mapToJson(hashMap);
                        callJsFunction(callbackName, jsonString);
                        Log.e("*********result  ", jsonString);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The camera picture that the page asked for: the bridge that took it and the page's function
     * that gets it (WebViewActivity answers it once the camera returns).
     */
    public static class UploadCallback implements WebViewActivity.ImageUploadTarget {
        public final WebViewBridge bridge;
        /**
         * The page's parameter string from openCamera, in the form callJsFunction reads to find
         * the reply function.
         */
        public final String callbackId;

        public UploadCallback(WebViewBridge bridge, String callbackId) {
            this.bridge = bridge;
            this.callbackId = callbackId;
        }
    }
}
