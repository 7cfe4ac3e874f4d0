/*
 * Runs the store or business sign-in form: it collects a watermarked certification photo, optional
 * per-action photos, questionnaire answers and a companion keyword into the LocationInfo passed in
 * the intent, then submits it once a location fix arrives. Photos are taken on a camera screen
 * whose result comes back through the event bus; takePhotoIndex says which slot the result belongs
 * to. Uploads and the location-triggered submit run on a background AsyncEventPipeline that lives
 * from onCreate to onDestroy. checkSubmitBtnState2 is the single gate that enables the submit
 * button, and it is re-run after every change that can satisfy or break one of its rules. Static
 * helpers take the activity as a parameter and start requests whose callbacks are built with that
 * activity.
 */
package cn.pelrino.salesman.component.sign.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import location.LocationSdk;
import locationkit.listener.LocationCallback;
import location.permission.LocationPermissionUtil;
import app.event.EventBusHelper;
import app.location.ui.ImagePicker;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.ui.pipeline.AsyncEventPipeline;
import app.ui.base.BaseActivity;
import app.core.salesman.common.upload.PhotoHelper;
import app.core.salesman.common.util.BitmapMergeUtil;
import app.util.ImageUtil;
import app.common.util.ToastUtil;
import app.config.ApiUrls;
import app.sales.client.data.config.ConfigCenter;
import app.session.UserSession;
import app.claim.api.ClaimApi;
import app.core.salesman.module.business.model.AccompanyKeywordApi;
import app.main.module.feature.libs.camera.model.CameraBusinessConfigModel;
import app.main.module.feature.libs.camera.model.CameraCaptureResult;
import salesman.app.main.component.banner.api.BannerApi;
import app.salesman.signin.api.ManagerClaimApi;
import app.core.salesman.module.sign.callback.AccompanyCallback;
import app.core.salesman.module.sign.callback.ActionClickListener;
import app.core.salesman.module.sign.callback.BannerCallback;
import app.core.salesman.module.sign.callback.BlackListCallback;
import app.core.salesman.module.sign.callback.BusinessRequirementCallback;
import app.core.salesman.module.sign.callback.CameraPermissionCallback;
import app.core.salesman.module.sign.callback.CancelDialogListener;
import app.core.salesman.module.sign.callback.CertUploadCallback;
import app.core.salesman.module.sign.callback.CloseClickListener;
import app.core.salesman.module.sign.callback.DeleteClickListener;
import app.core.salesman.module.sign.callback.KeywordCallback;
import app.core.salesman.module.sign.callback.KeywordTextWatcher;
import app.core.salesman.module.sign.callback.LocationSubmitTask;
import app.core.salesman.module.sign.callback.NeedCheckCallback;
import app.core.salesman.module.sign.callback.OpenSettingsListener;
import app.core.salesman.module.sign.callback.ProviderTypeCallback;
import app.core.salesman.module.sign.callback.QuestionJumpCallback;
import app.core.salesman.module.sign.callback.ReasonCallback;
import app.core.salesman.module.sign.callback.RemarkTextWatcher;
import app.core.salesman.module.sign.callback.RequirementCallback;
import app.core.salesman.module.sign.callback.RiskCallback;
import app.core.salesman.module.sign.callback.ScrollChangeListener;
import app.core.salesman.module.sign.callback.SignSubmitCallback;
import app.core.salesman.module.sign.callback.StoreStateCallback;
import app.core.salesman.module.sign.callback.SubmitClickListener;
import app.core.salesman.module.sign.callback.TakePhotoUploadCallback;
import app.core.salesman.module.sign.event.SignEvent;
import app.core.salesman.module.sign.model.ActionPhoto;
import app.salesman.signin.model.LocationInfo;
import app.core.salesman.module.sign.model.QuestionInfo;
import app.core.salesman.module.sign.model.QuestionModel;
import app.core.salesman.module.sign.model.SignedReasonInfo;
import app.core.salesman.module.sign.model.TakePhotoModel;
import app.core.salesman.module.sign.widget.TakePhotoLayout;
import app.widget.dialog.ConfirmDialog;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.sign.widget.SignCertificationLayout;

import com.baidu.location.BDLocation;
import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.titandroid.common.PermissionUtil;

import app.util.AppUtils;

import app.util2.Utils;
import lib.frame.ActivityStack;
import lib.kit.click.ClickUtil;
import lib.common.util.AmountFormatter;
import lib.kit.util.StateDrawableBuilder;
import lib.common.util.StatusBarUtil;
import lib.framework.ui.view.drawable.RoundedDrawable;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives location fixes through LocationCallback.onLocationReceived and removes itself from
 * LocationSdk in onDestroy.
 */
public class SignInActivity extends BaseActivity implements LocationCallback {
    /**
     * Main certification photo slot; its upload state is read before each tap, so a capture is not
     * started while a state of 1 or 3 is set.
     */
    public SignCertificationLayout certificationLayout;
    /**
     * The timeout runnable is removed from this handler in onDestroy, but only when the handler is
     * non-null.
     */
    public Handler handler;
    public TextView hintText;
    /**
     * Background queue for photo uploads and the location-triggered submit. It is created in
     * onCreate and set to null in onDestroy, so a fix that arrives after destruction skips
     * posting.
     */
    public AsyncEventPipeline asyncPipeline = null;
    public Uri photoUri = null;
    public List<String> photoPaths = new ArrayList<>();
    public List<String> imagePaths = new ArrayList<>();
    public List<TakePhotoModel> takePhotoLayouts = new ArrayList<>();
    /**
     * Cleared in onDestroy so the timeout runnable does not show its toast on a closed screen.
     */
    public boolean activityAlive = true;
    /**
     * Becomes true only after a fix that is not one of the handled error codes has been copied
     * into signInModel.
     */
    public boolean locationReady = false;
    public boolean pendingCheck = true;
    /**
     * Replaced in onCreate by an empty LocationInfo when the intent extra is missing or
     * unreadable, so later code can dereference it.
     */
    public LocationInfo signInModel = null;
    /**
     * -1 targets the certification layout; any other value is a child index in photoContainer. It
     * is saved with the instance state so a camera result after recreation lands in the same slot.
     */
    public int takePhotoIndex = -1;
    /**
     * Photos per action. onDeletePhotoClick mirrors this list into signInModel.actionPhotos, or
     * sets that field to null when the list is empty.
     */
    public List<ActionPhoto> actionPhotoList = new ArrayList<>();
    /**
     * Timeout path: it hides the loading view and stops location updates in every case, but shows
     * the retry toast only while the activity is alive.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            SignInActivity.this.hideLoadingView();
            LocationSdk.stopLocation();
            SignInActivity signInActivity = SignInActivity.this;
            if (signInActivity.activityAlive) {
                ToastUtil.show("请求已超时，请重新点击提交！");
            }
        }
    };

    // Builds the store name / time / weekday overlay that is stamped on the certification photo
    public final View createWatermarkView(String str) {
        LayoutInflater layoutInflater = getLayoutInflater();
        // A null parent means the root's XML layout params are not applied; the view is later
        // turned into a bitmap rather than attached.
        View inflate = layoutInflater.inflate(R.layout.layout_sign_in_watermark, (ViewGroup) null);
        TextView textView = inflate.findViewById(R.id.tv_watermark_store_name);
        TextView textView2 = inflate.findViewById(R.id.tv_watermark_time);
        TextView textView3 = inflate.findViewById(R.id.tv_watermark_date);
        TextView textView4 = inflate.findViewById(R.id.tv_watermark_week);
        textView.setText(str);
        textView2.setText(AmountFormatter.formatDate(new Date(), "HH:mm"));
        textView3.setText(AmountFormatter.formatDate(new Date(), "yyyy-MM-dd"));
        Calendar calendar = Calendar.getInstance();
        // Calendar.get(7) is DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday. The nested ternary
        // maps 1 to 星期天, 2 to 星期一, through 7 to 星期六, and any other value to "". For example, a
        // Wednesday yields 4, which gives 星期三.
        int dayOfWeek = calendar.get(7);
        textView4.setText(dayOfWeek != 1 ? dayOfWeek != 2 ? dayOfWeek != 3 ? dayOfWeek != 4 ? dayOfWeek != 5 ? dayOfWeek != 6 ? dayOfWeek != 7 ? "" : "星期六" : "星期五" : "星期四" : "星期三" : "星期二" : "星期一" : "星期天");
        return inflate;
    }

    /**
     * Builds a unique PNG path for the capture and opens the camera screen when camera, audio and
     * storage permissions are all held. Otherwise it requests all three, and
     * CameraPermissionCallback receives the same config, so the path survives the permission round
     * trip.
     */
    public final void startPhotoCapture() {
        CameraBusinessConfigModel cameraBusinessConfigModel = new CameraBusinessConfigModel();
        String uuid = UUID.randomUUID().toString();
        StringBuilder sb = new StringBuilder();
        // Directory is <external files dir>/signin/<userId>/picture, so each user's captures are
        // kept apart; for example, user 42 gets .../signin/42/picture.
        String str = new StringBuilder().append(ActivityStack.appContext.getExternalFilesDir(null).getAbsolutePath()).append(File.separator).append("signin").append(File.separator).append(UserSession.getUserId()).append(File.separator).append("picture").toString();
        File file = new File(str);
        // The directory must exist before the camera writes the image into it.
        if (!file.exists()) {
            file.mkdirs();
        }
        // Appends a random UUID so repeated captures never overwrite each other, for example
        // .../picture/<uuid>.png.
        cameraBusinessConfigModel.imageSavePath = sb.append(str).append(File.separator).append(uuid).append(".png").toString();
        SignInCameraActivity.Launcher companion = SignInCameraActivity.Launcher;
        boolean hasCamera = PermissionUtil.a(this, "android.permission.CAMERA");
        boolean hasRecordAudio = PermissionUtil.a(this, "android.permission.RECORD_AUDIO");
        boolean hasStorage = PermissionUtil.a(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        // This is a stricter check than checkCameraPermission, which tests only camera and
        // storage, so record-audio can still trigger a request here.
        if (hasCamera && hasStorage && hasRecordAudio) {
            companion.start(this, cameraBusinessConfigModel);
        } else {
            // The camera is opened from the callback once the permissions are granted
            AppUtils.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"}, "拍照相关权限请求", new CameraPermissionCallback(this, cameraBusinessConfigModel), null, true);
        }
    }

    /**
     * Debounces taps, then checks camera and storage (-1 is PERMISSION_DENIED). Request code 12306
     * is also the case that onActivityResult rechecks.
     */
    public final void checkCameraPermission() {
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != -1 && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != -1) {
            startPhotoCapture();
        } else {
            // The grant results come back in onRequestPermissionsResult in this same camera,
            // storage order.
            requestPermissions(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, 12306);
        }
    }

    /**
     * Enables or disables the submit button and returns the same decision. Each of these must
     * hold: a reason is chosen (signInReason is not -1), a certification URL is set, the
     * questionnaire JSON is present when the question section is shown, the number of action
     * photos equals the photo slot count when the photo section is shown, and the keyword is
     * non-empty for a business companion visit.
     */
    public final boolean checkSubmitBtnState2() {
        LocationInfo locationInfo = this.signInModel;
        boolean z = true;
        // 8 is View.GONE, so a hidden question section counts as satisfied.
        if (locationInfo.signInReason == -1 || !Utils.isNotNullOrEmpty(locationInfo.url) || !(this.questionContainer.getVisibility() != 8 ? Utils.isNotNullOrEmpty(this.signInModel.questionInJson) : true)) {
            this.submitButton.setEnabled(false);
            return false;
        }
        // Requires one uploaded photo per slot; for example, 3 slots with 2 photos keeps the
        // button disabled.
        if (this.photoContainer.getVisibility() != 8 && (this.signInModel.actionPhotos == null || this.signInModel.actionPhotos.size() != this.photoContainer.getChildCount())) {
            this.submitButton.setEnabled(false);
            return false;
        }
        // The check uses the raw text, while submitSignIn trims the keyword before sending it.
        if (this.signInModel.isBusinessAccompany && this.keywordInput.getText().toString().isEmpty()) {
            this.submitButton.setEnabled(false);
            z = false;
        } else {
            this.submitButton.setEnabled(true);
        }
        return z;
    }

    /**
     * Delivered on the main thread because it updates views; the subscription exists only between
     * register in onCreate and unregister in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(SignEvent signEvent) {
        int eventCode = signEvent.code;
        // 12289: a photo came back from the camera screen
        if (eventCode == 12289) {
            // For code 12289 the payload is cast to CameraCaptureResult.
            String str = ((CameraCaptureResult) signEvent.data).mediaPath;
            this.photoUri = Uri.parse("file://" + str);
            Uri uri = null;
            int index = this.takePhotoIndex;
            // -1 routes the capture to the certification layout, which gets compression, a
            // watermark and gallery saving; a numbered slot uploads the raw photo.
            if (index == -1) {
                int previousUploadState = this.certificationLayout.getUploadState();
                // Sets state 1 first, so the certification click listener ignores taps while the
                // bitmap is processed and uploaded.
                this.certificationLayout.setUploadState(1);
                try {
                    Bitmap bitmap = ImageUtil.compressBitmap(this, this.photoUri, 1600.0f, true);
                    View createWatermarkView = createWatermarkView(this.signInModel.storeName);
                    int width = bitmap.getWidth();
                    ViewGroup.LayoutParams layoutParams = createWatermarkView.findViewById(R.id.tv_watermark_store_name).getLayoutParams();
                    // Widens the store-name text to the photo width so the overlay spans the image
                    // before it is rendered to a bitmap.
                    layoutParams.width = width;
                    // The watermark bitmap is drawn at offset 0,0, the top-left corner of the
                    // compressed photo.
                    Bitmap mergeBitmap = BitmapMergeUtil.mergeBitmap(this, bitmap, AppUtils.viewToBitmap(createWatermarkView), 0, 0);
                    uri = AppUtils.saveBitmapToCache(this, mergeBitmap);
                    // The merged image goes both to the cache, whose URI is uploaded, and to the
                    // gallery.
                    AppUtils.saveBitmapToGallery(this, mergeBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // uri stays null if any step above threw; the layout is then returned to its
                // previous state instead of staying at 1.
                if (uri != null) {
                    uploadPhoto(this.certificationLayout, uri);
                } else {
                    this.certificationLayout.setUploadState(previousUploadState);
                }
            } else {
                // takePhotoIndex was taken from indexOfChild when the slot was tapped, so it must
                // still match the container's child order.
                TakePhotoLayout takePhotoLayout = (TakePhotoLayout) this.photoContainer.getChildAt(index);
                takePhotoLayout.getTakePhotoLayout().setUploadState(1);
                uploadPhoto(takePhotoLayout, this.photoUri);
            }
        }
    }

    /**
     * Offers to open the system location settings with request code 12308 and hides any loading
     * view, so the dialog is not covered by a spinner.
     */
    public final void promptLocationError() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setContent("位置服务", "定位获取失败，确认网络畅通或已开启定位服务后刷新试试");
        confirmDialog.addButton("取消", ConfirmDialog.DialogButtonStyle.GRAY, (View.OnClickListener) new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, SignInActivity.class);
                confirmDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        confirmDialog.addButton("去开启", ConfirmDialog.DialogButtonStyle.BLUE, (View.OnClickListener) new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, SignInActivity.class);
                confirmDialog.dismiss();
                LocationPermissionUtil.openLocationSettings(SignInActivity.this, 12308);
                MethodInfo.onClickEventEnd();
            }
        });
        confirmDialog.show();
        SignInActivity.this.hideLoadingView();
    }

    /**
     * Picks the upload callback by the view's type: SignCertificationLayout gets
     * CertUploadCallback and TakePhotoLayout gets TakePhotoUploadCallback. Any other view returns
     * without uploading. The upload is posted to the background pipeline, and both branches use
     * the same "YHB_SIGN_IN" tag.
     */
    public final void uploadPhoto(final View view, final Uri uri) {
        AsyncEventPipeline asyncEventPipeline;
        Runnable runnable;
        if (view instanceof SignCertificationLayout) {
            asyncEventPipeline = this.asyncPipeline;
            runnable = new Runnable() {
                @Override
                public void run() {
                    // The content URI is resolved to a file path because the uploader takes a
                    // path; the callback receives the view and URI so it can update that slot.
                    SignInActivity.this.uploader.upload(ImagePicker.getRealPath(SignInActivity.this, uri), "YHB_SIGN_IN", new CertUploadCallback(SignInActivity.this, view, uri));
                }
            };
        } else if (!(view instanceof TakePhotoLayout)) {
            return;
        } else {
            asyncEventPipeline = this.asyncPipeline;
            runnable = new Runnable() {
                @Override
                public void run() {
                    SignInActivity.this.uploader.upload(ImagePicker.getRealPath(SignInActivity.this, uri), "YHB_SIGN_IN", new TakePhotoUploadCallback(SignInActivity.this, view, uri));
                }
            };
        }
        asyncEventPipeline.post(runnable);
    }

    /**
     * View references below stay null until onCreate binds them after setContentView.
     */
    public YSBNavigationBar navigationBar = null;
    public ScrollView scrollView = null;
    public TextView closeText = null;
    public TextView infoText = null;
    public TextView titleText = null;
    public TextView storeNameText = null;
    public LinearLayoutCompat bannerLayout = null;
    public TextView tipText = null;
    public TextView subTipText = null;
    public LinearLayoutCompat signLayout = null;
    public TextView purposeLabel = null;
    public TextView actionText = null;
    public LinearLayout questionContainer = null;
    public RelativeLayout questionLayout = null;
    public TextView questionTypeText = null;
    public TextView questionStateText = null;
    public EditText remarkInput = null;
    public TextView submitButton = null;
    public TextView accompanyText = null;
    public ImageView imageView = null;
    /**
     * Created in onCreate and used from the pipeline thread by uploadPhoto.
     */
    public PhotoHelper uploader = null;
    public LinearLayout photoContainer = null;
    public LinearLayout actionLayout = null;
    public TextView accompanyLabel = null;
    public LinearLayout accompanyLayout = null;
    public EditText keywordInput = null;

    /**
     * Resets the state label to 未填写 and shows the question type. A debounced tap fetches the
     * jump-URL config, whose handling is left to QuestionJumpCallback.
     */
    public static void bindQuestionInfo(SignInActivity signInActivity, QuestionInfo questionInfo) {
        signInActivity.questionStateText.setText("未填写");
        signInActivity.questionTypeText.setText(questionInfo.quesTypeName);
        signInActivity.questionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                ConfigCenter.fetchConfigs(new String[]{"BD_APP_QUESTION_JUMP_URL"}, new QuestionJumpCallback(signInActivity));
            }
        });
    }

    /**
     * Shows the loading view before asking for the provider type of signInModel.providerType.
     */
    public static void requestProviderType(SignInActivity signInActivity) {
        signInActivity.showLoadingView();
        ManagerClaimApi.fetchProviderType(signInActivity.signInModel.providerType, new ProviderTypeCallback(signInActivity));
    }

    /**
     * Loads the sign-in reason list as SignedReasonInfo from config, with the loading view shown.
     */
    public static void requestSignedReasons(SignInActivity signInActivity) {
        signInActivity.showLoadingView();
        ConfigCenter.loadConfig("SALESMEN_SIGNED_IN_STORE_REASON", SignedReasonInfo.class, new ReasonCallback(signInActivity));
    }

    /**
     * Has three routes. In business mode with a companion, it first searches the trimmed keyword,
     * and KeywordCallback takes over from there. In business mode without a companion, it submits
     * with ClaimApi. In any other case it submits with ManagerClaimApi. Both submit routes share
     * SignSubmitCallback.
     */
    public static void submitSignIn(SignInActivity signInActivity) {
        if (UserSession.isBusinessMode()) {
            LocationInfo locationInfo = signInActivity.signInModel;
            if (locationInfo.isBusinessAccompany) {
                String trim = signInActivity.keywordInput.getText().toString().trim();
                KeywordCallback keywordCallback = new KeywordCallback(signInActivity);
                RequestParams requestParams = new RequestParams();
                requestParams.put("keyword", trim);
                new ApiRequest().send(AccompanyKeywordApi.class, ApiUrls.ACCOMPANY_SEARCH, requestParams, keywordCallback);
                return;
            }
            ClaimApi.submitBusinessSign(locationInfo, new SignSubmitCallback(signInActivity));
            return;
        }
        ManagerClaimApi.submitSign(signInActivity.signInModel, new SignSubmitCallback(signInActivity));
    }

    public static void showLocationError(SignInActivity signInActivity) {
        signInActivity.promptLocationError();
    }

    public static boolean checkSubmitState(SignInActivity signInActivity) {
        return signInActivity.checkSubmitBtnState2();
    }

    /**
     * Reads the model, binds views, sets mode-specific labels, starts the config, state, banner
     * and risk requests, and wires listeners. The submit button starts disabled, and the pipeline
     * and event-bus registration exist before any photo can be taken.
     */
    @Override
    public void onCreate(Bundle bundle) {
        ActivityInfo.startTraceActivity(SignInActivity.class.getName());
        super.onCreate(bundle);
        try {
            // An unreadable extra is caught here, leaving the model null so the next check
            // substitutes a blank one.
            this.signInModel = (LocationInfo) getIntent().getSerializableExtra("EXTRA_FILL_SIGN_INFORM_RESULT_PARAMS");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.signInModel == null) {
            this.signInModel = new LocationInfo();
        }
        setContentView(R.layout.activity_sign_in);
        this.navigationBar = findViewById(R.id.sign_in_navigation_bar);
        this.scrollView = findViewById(R.id.sign_in_scroll_view);
        this.closeText = findViewById(R.id.sign_in_close_text);
        this.infoText = findViewById(R.id.sign_in_info_text);
        this.titleText = findViewById(R.id.sign_in_title_text);
        this.storeNameText = findViewById(R.id.sign_in_store_name_text);
        this.bannerLayout = findViewById(R.id.sign_in_banner_layout);
        this.tipText = findViewById(R.id.sign_in_tip_text);
        this.subTipText = findViewById(R.id.sign_in_sub_tip_text);
        this.signLayout = findViewById(R.id.sign_in_sign_layout);
        this.hintText = findViewById(R.id.sign_in_hint_text);
        this.purposeLabel = findViewById(R.id.sign_in_purpose_label);
        this.actionText = findViewById(R.id.sign_in_action_text);
        this.questionContainer = findViewById(R.id.sign_in_question_container);
        this.questionLayout = findViewById(R.id.sign_in_question_layout);
        this.questionTypeText = findViewById(R.id.sign_in_question_type_text);
        this.questionStateText = findViewById(R.id.sign_in_question_state_text);
        this.remarkInput = findViewById(R.id.sign_in_remark_input);
        this.certificationLayout = findViewById(R.id.sign_in_certification_layout);
        this.submitButton = findViewById(R.id.sign_in_submit_button);
        this.accompanyText = findViewById(R.id.sign_in_accompany_text);
        this.imageView = findViewById(R.id.sign_in_photo_image);
        this.photoContainer = findViewById(R.id.sign_in_photo_container);
        this.actionLayout = findViewById(R.id.sign_in_action_layout);
        this.accompanyLabel = findViewById(R.id.sign_in_accompany_label);
        this.accompanyLayout = findViewById(R.id.sign_in_accompany_layout);
        this.keywordInput = findViewById(R.id.sign_in_keyword_input);
        Calendar.getInstance();
        // Lets the layout extend under the status bar, so the navigation bar gets a top margin
        // equal to the status bar height below.
        getWindow().addFlags(67108864);
        getWindow().getDecorView().setSystemUiVisibility(256);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.navigationBar.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this);
        this.navigationBar.setLayoutParams(layoutParams);
        // Companion label background: no stroke, chart-line colour, 3 dp corner radius.
        RoundedDrawable.DrawableParams drawableParams = new RoundedDrawable.DrawableParams();
        drawableParams.strokeWidth = 0;
        drawableParams.fillColor = getResources().getColor(R.color.color_chart_line_third);
        drawableParams.radius = Utils.dpToPx(this, 3.0f);
        RoundedDrawable background = drawableParams.build();
        this.accompanyText.setBackground(background);
        this.uploader = new PhotoHelper();
        if (UserSession.isBusinessMode()) {
            this.navigationBar.setTitle("商业签到");
            this.titleText.setText("签到商业");
            this.purposeLabel.setText("拜访目的");
            this.remarkInput.setHint("可记录商业的近况以及反馈的问题");
            if (this.signInModel.isBusinessAccompany) {
                this.accompanyLabel.setVisibility(0);
                this.accompanyLayout.setVisibility(0);
            }
        } else {
            this.navigationBar.setTitle("进店签到");
            this.titleText.setText("签到药店");
            this.purposeLabel.setText("到店目的");
            this.remarkInput.setHint("可记录药店老板的近况，生意如何，意向品种等");
        }
        this.storeNameText.setText(this.signInModel.storeName);
        // accompanyUser 0 means no companion and hides the label. In business mode with a
        // companion the label is left at its layout default.
        if (this.signInModel.accompanyUser == 0) {
            this.accompanyText.setVisibility(8);
        } else if (!UserSession.isBusinessMode()) {
            this.accompanyText.setVisibility(0);
            TextView textView = this.accompanyText;
            textView.setText("陪访:" + this.signInModel.accompanyUserName);
        }
        // Sends 1 when a companion is set and 0 otherwise.
        ManagerClaimApi.fetchAccompanyFlag(this.signInModel.accompanyUser != 0 ? 1 : 0, new AccompanyCallback(this));
        StateDrawableBuilder stateDrawableBuilder = new StateDrawableBuilder(this);
        stateDrawableBuilder.addState(true, R.drawable.bg_submit_button_enabled);
        stateDrawableBuilder.addState(false, R.drawable.bg_submit_button_disabled);
        this.submitButton.setBackground(stateDrawableBuilder.drawable);
        // Stays disabled until checkSubmitBtnState2 finds every rule met.
        this.submitButton.setEnabled(false);
        // Must exist before uploadPhoto or onLocationReceived post work to it.
        this.asyncPipeline = new AsyncEventPipeline("SignInActivity-AsyncEventPipeline");
        if (UserSession.isBusinessMode()) {
            ConfigCenter.fetchConfigs(new String[]{"SIGN_BUSINESS_REQUIREMENT"}, new BusinessRequirementCallback(this));
        } else {
            ConfigCenter.fetchConfigs(new String[]{"SIGN_REQUIREMENT"}, new RequirementCallback(this));
        }
        // Store state is fetched only for pharmacy visits, keyed by pharmacyId.
        if (!UserSession.isBusinessMode()) {
            ManagerClaimApi.fetchStoreState(this.signInModel.pharmacyId, new StoreStateCallback(this));
        }
        EventBusHelper.register(this);
        // A stored preference decides whether the recommendation banner is requested or its layout
        // is hidden (8 is View.GONE).
        if (((Boolean) Utils.getPrefDefault("FLAG_LYS_RECOMMEND_BANNER", Boolean.class)).booleanValue()) {
            BannerApi.getRecommendBanner(this.signInModel.pharmacyId, new BannerCallback(this));
        } else {
            this.bannerLayout.setVisibility(8);
        }
        ManagerClaimApi.fetchRiskCheck(this.signInModel.pharmacyId, new RiskCallback(this));
        // Ignores taps while the certification upload state is 1 or 3, and sets takePhotoIndex to
        // -1 so the camera result lands in this layout.
        this.certificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SignInActivity.this.certificationLayout.getUploadState() == 1 || SignInActivity.this.certificationLayout.getUploadState() == 3) {
                    return;
                }
                SignInActivity.this.takePhotoIndex = -1;
                SignInActivity.this.checkCameraPermission();
            }
        });
        this.submitButton.setOnClickListener(new SubmitClickListener(this));
        this.actionText.setOnClickListener(new ActionClickListener(this));
        this.scrollView.setOnScrollChangeListener(new ScrollChangeListener(this));
        this.remarkInput.addTextChangedListener(new RemarkTextWatcher(this));
        this.certificationLayout.setOnDeleteClickListener(new DeleteClickListener(this));
        this.closeText.setOnClickListener(new CloseClickListener(this));
        this.keywordInput.addTextChangedListener(new KeywordTextWatcher(this));
        ConfigCenter.fetchConfigs(new String[]{"BD_APP_FLY_PACKAGE_BLACK_LIST"}, new BlackListCallback(this));
        ConfigCenter.fetchConfigs(new String[]{"BD_APP_NEED_CHECK_SIGN_IN"}, new NeedCheckCallback(this));
        ActivityInfo.endTraceActivity(SignInActivity.class.getName());
    }

    /**
     * Removes the action-photo entry with the same actionId as the slot. Without a break the last
     * match wins. It then stores the list, or null when it is now empty, in signInModel and
     * re-evaluates the button; for example, deleting one of two photos leaves a one-entry list.
     */
    public void onDeletePhotoClick(TakePhotoLayout takePhotoLayout, View view) {
        LocationInfo locationInfo;
        List<ActionPhoto> list = null;
        if (takePhotoLayout.getActionModel() != null) {
            int index = -1;
            for (ActionPhoto actionPhoto : this.actionPhotoList) {
                if (actionPhoto.actionId == takePhotoLayout.getActionModel().actionId) {
                    index = this.actionPhotoList.indexOf(actionPhoto);
                }
            }
            if (index != -1) {
                this.actionPhotoList.remove(index);
            }
        }
        if (this.actionPhotoList.size() == 0) {
            locationInfo = this.signInModel;
        } else {
            locationInfo = this.signInModel;
            list = this.actionPhotoList;
        }
        // The list itself is shared, not copied, so later changes to actionPhotoList show up in
        // signInModel.
        locationInfo.actionPhotos = list;
        checkSubmitBtnState2();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Fewer than two results, as with a cancelled request, are ignored because the code reads
        // camera and storage at indexes 0 and 1.
        if (grantResults.length < 2) {
            return;
        }
        // 0 is PERMISSION_GRANTED; both must be granted before the camera is opened.
        if (grantResults[0] == 0 && grantResults[1] == 0) {
            startPhotoCapture();
            return;
        }
        // If the system will still explain both permissions, it returns silently. Otherwise, as
        // after a denial with "don't ask again", it shows a dialog that points to settings.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]) && shouldShowRequestPermissionRationale(permissions[1])) {
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setContent("“销售助手”想访问您的相机", "销售助手需要您同意相机权限和读写手机存储权限，以便您能正常使用上传图片等服务");
        confirmDialog.addButton("取消", ConfirmDialog.DialogButtonStyle.GRAY, new CancelDialogListener(this, confirmDialog));
        confirmDialog.addButton("去开启", ConfirmDialog.DialogButtonStyle.BLUE, new OpenSettingsListener(this, confirmDialog));
        confirmDialog.show();
    }

    /**
     * Ignores taps while the slot's upload state is 1 or 3, and records the slot's child index so
     * the event handler uploads the capture into this slot.
     */
    public void onTakePhotoClick(TakePhotoLayout takePhotoLayout, View view) {
        if (takePhotoLayout.getTakePhotoLayout().getUploadState() == 1 || takePhotoLayout.getTakePhotoLayout().getUploadState() == 3) {
            return;
        }
        this.takePhotoIndex = this.photoContainer.indexOfChild(takePhotoLayout);
        checkCameraPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 12306:
                try {
                    // Both permissions are rechecked here, and the camera opens only if both are
                    // now granted (0).
                    if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                        startPhotoCapture();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 12307:
                // -1 is RESULT_OK; a cancelled or empty result leaves the questionnaire state
                // unchanged.
                if (resultCode == -1 && intent != null) {
                    try {
                        this.questionStateText.setText("已填");
                        QuestionModel questionModel = new QuestionModel();
                        // Parses the returned JSON and keeps only questionInJson, which
                        // checkSubmitBtnState2 requires while the question section is shown.
                        questionModel.setModelByJson(intent.getStringExtra("FILE_SIGN_QUESTION_JSON"));
                        this.signInModel.questionInJson = questionModel.questionInJson;
                        checkSubmitBtnState2();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * Cleanup order: clear the alive flag, cancel the timeout, stop location callbacks, stop and
     * null the pipeline, then leave the event bus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.activityAlive = false;
        Handler timeoutHandler = this.handler;
        if (timeoutHandler != null && this.timeoutRunnable != null) {
            timeoutHandler.removeCallbacks(this.timeoutRunnable);
        }
        LocationSdk.removeCallback(this);
        AsyncEventPipeline asyncEventPipeline = this.asyncPipeline;
        if (asyncEventPipeline != null) {
            asyncEventPipeline.quit();
            this.asyncPipeline = null;
        }
        EventBusHelper.unregister(this);
    }

    /**
     * Ignores a null fix. Code 63 shows a toast, while 62 and 167 open the location-error dialog;
     * each of these hides the loading view. Any other code stores latitude, longitude and the
     * mock-GPS probability, then posts LocationSubmitTask only when the button check passes and
     * the pipeline still exists.
     */
    @Override
    public void onLocationReceived(BDLocation bDLocation) {
        if (bDLocation == null) {
            return;
        }
        if (bDLocation.getLocType() == 63) {
            ToastUtil.show("网络连接超时");
            hideLoadingView();
            return;
        }
        if (bDLocation.getLocType() == 62 || bDLocation.getLocType() == 167) {
            promptLocationError();
            hideLoadingView();
            return;
        }
        LocationInfo locationInfo = this.signInModel;
        locationInfo.latitude = bDLocation.getLatitude();
        locationInfo.longitude = bDLocation.getLongitude();
        locationInfo.mockGpsProbability = bDLocation.getMockGpsProbability();
        this.locationReady = true;
        // The log call evaluates checkSubmitBtnState2, so the button state is updated here as well
        // as on the next line.
        Log.e("************", bDLocation.getLatitude() + "  : " + bDLocation.getLongitude() + "   checkSubmitBtnState()" + checkSubmitBtnState2());
        if (!checkSubmitBtnState2()) {
            return;
        }
        AsyncEventPipeline asyncEventPipeline = this.asyncPipeline;
        if (asyncEventPipeline != null) {
            asyncEventPipeline.post(new LocationSubmitTask(this));
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, but onSaveInstanceState always
            // writes it.
            this.takePhotoIndex = bundle.getInt("takePhotoIndex");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("takePhotoIndex", this.takePhotoIndex);
    }

    /**
     * The persistable overload saves the index the same way, so either save path restores the
     * camera slot.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle, PersistableBundle persistableBundle) {
        super.onSaveInstanceState(bundle, persistableBundle);
        bundle.putInt("takePhotoIndex", this.takePhotoIndex);
    }
}
