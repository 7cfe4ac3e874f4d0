/*
 * Hosts an H5 page in a WWebView and connects it to native navigation, file choosing, camera,
 * permissions and store selection. onCreate reads the url and flags from the Intent and builds one
 * EventBus that this activity, the JS bridge, the WebViewClient and the ChromeClient share; page
 * events come back through onWebEvent. The back key and the bar's back arrow first ask the page
 * through JsController what to do. Chooser, camera and store results arrive in onActivityResult by
 * request code and are returned to the page through filePathCallback or JS calls. finish detaches
 * the bus and may open the home page first.
 */
package cn.pelrino.salesman.base.webview.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileUtils;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.core.app.ActivityCompat;

import location.LocationSdk;
import app.ui.base.BaseActivity;
import app.util.ImageUtil;
import app.location.ui.ImagePicker;
import app.kit.sales.base.web.activity.CameraCancelListener;
import app.kit.sales.base.web.activity.CameraSettingsListener;
import app.kit.sales.base.web.activity.ChromeClient;
import app.kit.sales.base.web.activity.HeaderActivity;
import app.kit.sales.base.web.activity.JsCallRunnable;
import app.kit.sales.base.web.activity.LocationCancelListener;
import app.kit.sales.base.web.activity.LocationSettingsListener;
import app.kit.sales.base.web.bridge.JsController;
import app.webview.jsbridge.WebViewBridge;
import app.kit.sales.base.web.client.BaseChromeClient;
import app.kit.sales.base.web.client.BaseWebViewClient;
import app.kit.sales.base.web.event.EventBus;
import app.webview.event.WebEvent;
import app.kit.sales.base.web.event.WebEventListener;
import app.webview.model.JsCallbackData;
import app.model.store.SalesmanInfo;
import app.model.store.StoreBrief;
import app.widget.dialog.ConfirmDialog;
import app.config.ApiUrls;
import core.app.main.config.AppConfig;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.webview.view.WWebView;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.home.activity.HomeActivityV2;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.WebViewInstrumentation;

import app.util2.Utils;
import lib.frame.ActivityStack;
import app.common.debug.log.Logger2;

import app.util.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;

@Instrumented
public class  WebViewActivity extends BaseActivity implements WebEventListener {
    public WWebView webView;
    /**
     * 页面头部导航的返回，关闭，文本按钮，标题等
     */
    public YSBNavigationBar navigationBar;
    public String url;
    public EventBus callbackHolder;
    public JsController jsController;

    /**
     * Static entry point that lets code holding only an activity reference start the same back
     * negotiation as the back key.
     */
    public static void triggerBackControl(WebViewActivity activity) {
        activity.handleBackControl();
    }

    /**
     * 客户端点击回退键后触发，询问 H5，用于 H5 告诉客户端需要执行的回退行为，比如：返回上级页面，弹窗提醒等
     */
    public final void handleBackControl() {
        // Runs AppCallJs_ReturnBackControl in the page and passes the returned value to
        // JsController.onBackControlResult, which invokes this callback with the parsed data. Type
        // 1 closes and type 2 loads data.url here. Type 3 with text asks for confirmation. Any
        // other type, including type 3 with empty text (which falls through), goes back in history
        // or finishes when there is no history.
        JsController controller = jsController;
        JsController.ResultCallback callback = data -> {
            switch (data.type) {
                case 1:
                    finish();
                    break;
                case 2:
                    webView.loadUrl(data.url);
                    break;
                case 3:
                    if (!TextUtils.isEmpty(data.text)) {
                        final ConfirmDialog confirmDialog = new ConfirmDialog(WebViewActivity.this);
                        confirmDialog.setContent("", data.text);
                        confirmDialog.addButton("取消", ConfirmDialog.DialogButtonStyle.GRAY, v -> confirmDialog.dismiss());
                        confirmDialog.addButton("确定", ConfirmDialog.DialogButtonStyle.BLUE, v -> {
                            confirmDialog.dismiss();
                            if (webView.canGoBack()) {
                                webView.goBack();
                            } else{
                                finish();
                            }
                        });
                        confirmDialog.show();
                        // Returning here stops the fall-through into default, so the back step
                        // happens only after the user taps confirm.
                        return;
                    }
                default:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else{
                        finish();
                    }
            }
        };
        // The page's answer arrives later in the ValueCallback, so the chosen back action runs
        // after this method has returned.
        controller.webView.evaluateJavascript("javascript: AppCallJs_ReturnBackControl()",
                value -> controller.onBackControlResult(callback, value));
    }

    @Override
    public void onWebEvent(WebEvent event) {
        // Null events are ignored. Type 1 sets the title and type 2 asks the page whether to hide
        // the right button. Type 3 shows right text, and type 4 stores a value for a later
        // store-selection reply. Other types do nothing.
        if (event == null) {
            return;
        }
        switch (event.type) {
            case 1:
                navigationBar.setTitle(event.title);
                break;
            case 2: {
                JsController controller = jsController;
                JsController.ResultCallback callback = data -> {
                    // Type 1 hides the right layout with INVISIBLE, which keeps its space in the
                    // bar; any other type shows it.
                    if (data.type == 1) {
                        navigationBar.getRightLayout().setVisibility(View.INVISIBLE);
                    } else {
                        navigationBar.getRightLayout().setVisibility(View.VISIBLE);
                    }
                };
                controller.webView.evaluateJavascript("javascript: AppCallJs_CloseButtonControl()",
                        value -> controller.onCloseButtonResult(callback, value));
                break;
            }
            case 3: {
                // 在导航栏所属页面的UI线程上更新右侧文本
                YSBNavigationBar bar = navigationBar;
                String rightText = event.text;
                boolean rightEnabled = event.enabled;
                Context barContext = bar.getContext();
                // The text update is posted only when the bar's context is a BaseActivity;
                // otherwise it is dropped.
                if (barContext instanceof BaseActivity) {
                    ((BaseActivity) barContext).runOnUiThread(() -> bar.showRightText(rightText, rightEnabled));
                }
                break;
            }
            case 4:
                // onActivityResult reads this value for REQUEST_CODE_CHOOSE_STORE to find the JS
                // function under _callFuncName. A newer type-4 event overwrites it.
                pendingCallFunc = event.value;
                break;
            default:
        }
    }

    // ============================ 文件上传 ============================

    private static final int WEB_CODE = 0x1111;
    /**
     * Held until a WEB_CODE result arrives. onActivityResult answers it once and clears it, so
     * each pending chooser gets exactly one reply.
     */
    public ValueCallback<Uri[]> filePathCallback;
    // 拍照后回到原界面保存需要缓存图片的Uri
    public Uri cameraImageUri;

    /**
     * Request codes that pair each startActivityForResult or permission request with its handler
     * below. They must stay distinct from each other and from WEB_CODE, or one handler would act
     * on another's result.
     */
    private static final int REQUEST_CODE_TAKE_IMAGE = 0x5003;
    private static final int REQUEST_CODE_CHOOSE_STORE = 0x0070;
    private static final int PERMISION_CAMERA_W_R = 0x5001;
    private static final int PERMISSION_LOCATION_INFO = 0x5002;

    // 等待拍照结果回传的上传目标
    public ImageUploadTarget pendingTarget;

    /**
     * Marker type with no methods. onActivityResult casts pendingTarget to
     * WebViewBridge.UploadCallback, so whatever is stored there must be of that type.
     */
    public interface ImageUploadTarget {
    }

    // js 交互对象
    public WebViewBridge jsBridge;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends at the last line of onCreate, so the
        // traced span covers layout and web view setup.
        ActivityInfo.startTraceActivity(WebViewActivity.class.getName());
        super.onCreate(savedInstanceState);
        // Extras are read inside a try block. The close button defaults to shown and
        // fromOpenScreen defaults to false.
        try {
            url = getIntent().getStringExtra("url");
            rightCloseEnabled = getIntent().getBooleanExtra("EXTRA_RIGHT_CLOSE", true);
            fromOpenScreen = getIntent().getBooleanExtra("EXTRA_FROM_OPEN_SCREEN", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_web_view);
        navigationBar = findViewById(R.id.nav_bar);
        webView = findViewById(R.id.wwv_content);
        callbackHolder = new EventBus();
        // The listener list is created if EventBus left it null. Then this activity registers, so
        // events raised by the bridge and clients reach onWebEvent.
        if (callbackHolder.listeners == null) {
            callbackHolder.listeners = new ArrayList<>();
        }
        callbackHolder.listeners.add(this);
        jsController = new JsController(webView);
        // A url containing ApiUrls.HIDE_NAV_PATH hides the native bar with GONE, so the page uses
        // the freed space.
        if (url.contains(ApiUrls.HIDE_NAV_PATH)) {
            navigationBar.setVisibility(View.GONE);
        }
	    // resultDispatcher must exist before the bridge is set up, because the bridge receives it
	    // as imagePicker.
	    resultDispatcher = new ImagePicker(this);
        // 初始化jsBridge
        jsBridge = new WebViewBridge(this, webView);
        jsBridge.eventBus = callbackHolder;
        jsBridge.headerController = new HeaderActivity(this);
        jsBridge.imagePicker = resultDispatcher;
        // Page scripts reach jsBridge as the global object Android; onDestroy removes the same
        // name.
        webView.addJavascriptInterface(jsBridge, "Android");
        BaseWebViewClient webViewClient = new BaseWebViewClient();
        webViewClient.eventBus = callbackHolder;
        // The WebViewClient is attached through the instrumentation helper instead of directly.
        // Both clients share callbackHolder with the bridge, so their events reach onWebEvent.
        WebViewInstrumentation.setsetWebViewClient(webView, webViewClient);
        BaseChromeClient chromeClient = new ChromeClient(WebViewActivity.this, this);
        chromeClient.eventBus = callbackHolder;
        webView.setWebChromeClient(chromeClient);
        // Loading starts only after the bridge and both clients are attached, so the first page
        // already sees the Android object and its event hooks.
        webView.loadUrl(url);
        Logger2.logPageOpen(WebViewActivity.class, url, false);
        // 返回按钮
        navigationBar.setLeftListener(v -> {
            handleBackControl();
        });
        // 关闭按钮
        if (rightCloseEnabled) {
            // When EXTRA_RIGHT_CLOSE is false, neither the close icon nor its listener is set, and
            // the right side is free for text from type-3 events.
            navigationBar.setRightImageView(R.drawable.nav_close_black);
            navigationBar.setRightListener(v -> {
                finish();
            });
        }
        ActivityInfo.endTraceActivity(WebViewActivity.class.getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The JS interface is removed and history cleared before destroy, then the field is set to
        // null so later code can tell the view is gone.
        if (webView != null) {
            //清除历史记录
            webView.removeJavascriptInterface("Android");
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            //销毁Webview
            webView.destroy();
            webView = null;
        }
        // jsBridge销毁
        if (jsBridge != null) {
            // The bridge's location listener is removed from LocationSdk so its callbacks stop
            // reaching this destroyed activity.
            if (jsBridge.locationListener != null) {
                LocationSdk.removeCallback(jsBridge.locationListener);
            }
        }
    }

    /**
     * Adds a camera capture as an extra choice in the chooser. cameraImageUri is created before
     * the camera starts, and the read and write grants let the camera app write to it. The Uri is
     * kept because onActivityResult returns it when the camera result carries no Intent.
     */
    public final void addCameraInitialIntent(Intent chooseIntent) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//点击"拍照"图标弹出系统相机
        cameraImageUri = AppUtils.createImageUri(this);//创建拍照后系统图片的保存路径图片地址
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);//保存地址传递给系统相机
        chooseIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{intent});
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // An Intent with data counts as a picked file. An Intent without data makes
        // openInputStream throw, which the catch turns into null. A null Intent with RESULT_OK
        // means the camera wrote to cameraImageUri. Anything else answers null.
        if (requestCode == WEB_CODE) {
            try {
                // With no pending callback there is nothing to answer, so the result is dropped.
                if (filePathCallback == null) {
                    return;
                }
                Uri[] result = new Uri[1];

                if (intent != null) {
                    try {
                        InputStream inputStream = getContentResolver().openInputStream(intent.getData());
                        // A stream that reports 0 available bytes is answered with null instead of
                        // a Uri.
                        if (inputStream.available() == 0) {
                            result = null;
                        } else {
                            result[0] = intent.getData();
                        }
                        inputStream.close();
                    } catch (Exception e) {
                        result = null;
                        e.printStackTrace();
                    }
                } else if (resultCode == RESULT_OK && cameraImageUri != null) {
                    // 拍照得到的图片
                    result[0] = cameraImageUri;
                } else {
                    result = null;
                }

                if (result != null && result[0] != null && !TextUtils.isEmpty(null)) {
                    saveImageToGallery(new File((String) null));
                }

                // The callback is answered once and then cleared, so a later WEB_CODE result
                // without a new chooser stops at the null check above.
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The selection screen returns a StoreBrief under RESULT_MODEL. Its id, city and the part
        // of its name before the first hyphen become a SalesmanInfo. For example, "Alpha-North"
        // gives "Alpha", and a name without a hyphen is kept whole.
        if (requestCode == REQUEST_CODE_CHOOSE_STORE && resultCode == RESULT_OK && intent.getExtras().get("RESULT_MODEL") instanceof StoreBrief) {
            // 选择平台
            StoreBrief resultBrief = (StoreBrief) intent.getExtras().get("RESULT_MODEL");
            if (resultBrief != null) {
                SalesmanInfo salesmanInfo = new SalesmanInfo();
                salesmanInfo.salesId = resultBrief.id;
                salesmanInfo.city = resultBrief.city;
                String storeName = resultBrief.name;
                String tempName = storeName.split("-")[0];
                salesmanInfo.name = tempName;
                // The function name comes from the stored type-4 value. If findNestedValue yields
                // null, the concatenation produces the string "null" instead of throwing.
                String jsFunctionName = "" + Utils.findNestedValue(pendingCallFunc, "_callFuncName");
                String jsParam = salesmanInfo.toJsonString();
                // Posting to the web view runs the JS call on its thread after this handler
                // returns.
                webView.post(new JsCallRunnable(this, jsFunctionName, jsParam));
            }
        }

        // For a photo taken on the bridge's request, the image at the bridge's cameraImageUri goes
        // through ImageUtil.compressToBase64 with 1600.0F. The result is sent to the bridge's JS
        // callback by its callbackId. With no pendingTarget, no reply is sent.
        if (requestCode == REQUEST_CODE_TAKE_IMAGE && resultCode == RESULT_OK) {
            if (pendingTarget != null) {
                WebViewBridge.UploadCallback textCallback = (WebViewBridge.UploadCallback) pendingTarget;
                String base64 = ImageUtil.compressToBase64(textCallback.bridge.context, textCallback.bridge.cameraImageUri, 1600.0F);
                JsCallbackData callbackData = new JsCallbackData();
                callbackData.base64 = base64;
                textCallback.bridge.callJsFunction(textCallback.callbackId, callbackData.toJsonString());
            }
        }
        // image picker结果处理
        if (resultDispatcher != null) {
            // Every result is also forwarded here, including codes already handled above, so
            // ImagePicker sees all of them.
            resultDispatcher.handleActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Returns quietly for a null or missing file, and takes the MIME type from the file name. On
     * Android Q (API 29) and later, a MediaStore row is inserted under Pictures and the app
     * folder, and the bytes are copied on a new thread. Below Q, MediaScannerConnection indexes
     * the file where it already is.
     */
    public void saveImageToGallery(File file) {
        if (file == null) {
            return;
        }
        try {
            if (!file.exists()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        String mimeType = URLConnection.getFileNameMap().getContentTypeFor(file.getName());
        // Android Q 及以上通过 MediaStore 写入相册
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // 插入图片信息
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String displayName = file.getName();
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
                    values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
                    String appFolder = AppConfig.getAppFolderName();
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + appFolder);
                    ContentResolver resolver = getContentResolver();
                    Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                    // insert returns null when no row could be created, and then nothing is
                    // copied.
                    if (uri == null) {
                        return;
                    }

                    try {
                        OutputStream os = resolver.openOutputStream(uri);
                        FileInputStream fileInputStream = new FileInputStream(file);
                        // android.os.FileUtils.copy exists only from API 29, which this branch's
                        // version check guarantees.
                        FileUtils.copy(fileInputStream, os);
                        fileInputStream.close();
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {// 小于29
            MediaScannerConnection.scanFile(this, new String[]{
                    file.getAbsolutePath()}, new String[]{mimeType}, null);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For PERMISION_CAMERA_W_R, grantResults and permissions are read at indexes 0 and 1, so
        // that request must ask for two permissions. When neither is denied, the image chooser
        // with its camera option starts under WEB_CODE.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 权限被拒绝时弹窗提示去开启
        if (requestCode == PERMISION_CAMERA_W_R) {
            // 申请了相机权限和存储卡读写权限
            if (grantResults[0] != PackageManager.PERMISSION_DENIED &&
                    grantResults[1] != PackageManager.PERMISSION_DENIED) {
                Intent intent;
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*"); // 设置文件类型
                Intent thisIntent = Intent.createChooser(intent, "图片选择");
                //添加拍照跳转的条件
                addCameraInitialIntent(thisIntent);

                //重点：requestCode 会用于onActivityResult解析选择的结果
                startActivityForResult(thisIntent, WEB_CODE);
            } else {
                // The settings dialog appears when either permission no longer gets a system
                // rationale. If both still do, nothing is shown here.
                if ((!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])
                        || !shouldShowRequestPermissionRationale(permissions[1]))) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(this);
                    // 权限不足
                    confirmDialog.setContent("“药伙伴”想访问您的相机",
                            "药伙伴需要您同意相机权限和读写手机存储权限，以便您能正常使用上传图片等服务");
                    confirmDialog.addButton("取消", ConfirmDialog.DialogButtonStyle.GRAY,
                            new CameraCancelListener(this, confirmDialog));
                    confirmDialog.addButton("去开启", ConfirmDialog.DialogButtonStyle.BLUE,
                            new CameraSettingsListener(this, confirmDialog));
                    confirmDialog.show();
                }
            }
        }

        // 权限被拒绝时弹窗提示去开启
        if (requestCode == PERMISSION_LOCATION_INFO) {
            // Only a denial of the first result opens this branch. The rationale check also reads
            // permissions[1], so this request must carry at least two permissions.
            if (grantResults[0] == PackageManager.PERMISSION_DENIED ) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])
                        || !shouldShowRequestPermissionRationale(permissions[1])) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(this);
                    // 权限不足
                    confirmDialog.setContent("“药伙伴”想访问您的位置信息",
                            "药伙伴需要您同意定位权限，以便您能正常使用定位服务");
                    confirmDialog.addButton("取消", ConfirmDialog.DialogButtonStyle.GRAY,
                            new LocationCancelListener(this, confirmDialog));
                    confirmDialog.addButton("去开启", ConfirmDialog.DialogButtonStyle.BLUE,
                            new LocationSettingsListener(this, confirmDialog));
                    confirmDialog.show();
                }
            }
        }
	    // ImagePicker receives every permission result as well, whatever the request code.
	    if (resultDispatcher != null) {
			resultDispatcher.handlePermissionResult(requestCode, grantResults);
		}
    }
    
    /**
     * Created in onCreate and shared with jsBridge as imagePicker. Both result handlers forward to
     * it whenever it is set.
     */
    public ImagePicker resultDispatcher;
    public String pendingCallFunc;
    /**
     * rightCloseEnabled and fromOpenScreen come from EXTRA_RIGHT_CLOSE and EXTRA_FROM_OPEN_SCREEN
     * in onCreate.
     */
    public boolean rightCloseEnabled;
    public boolean fromOpenScreen;

    @Override
    public void onBackPressed() {
        // The system back key goes through the same page negotiation as the bar's back arrow
        // instead of closing directly.
        handleBackControl();
    }


    public boolean pendingFlag;

    @Override
    public void finish() {
        ActivityInfo.finishActivity(WebViewActivity.class.getName());
        // Listeners are cleared and the bus dropped first, so no further page events reach an
        // activity that is finishing.
        if (callbackHolder != null) {
            if (callbackHolder.listeners != null) {
                callbackHolder.listeners.clear();
            }
            callbackHolder.listeners = null;
            callbackHolder = null;
        }
        // If the activity was opened from the launch screen and no HomeActivityV2 is in the stack,
        // the home page opens and super.finish runs 300 ms later. Calling super.finish skips a
        // second pass through this override. Otherwise the activity finishes at once.
        if (fromOpenScreen && ActivityStack.instance.findActivity(HomeActivityV2.class) == null) {
            AppUtils.openHomePage(this);
            // 延迟关闭当前页面
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    WebViewActivity.super.finish();
                }
            }, 300);
        } else {
            super.finish();
        }
    }
}
