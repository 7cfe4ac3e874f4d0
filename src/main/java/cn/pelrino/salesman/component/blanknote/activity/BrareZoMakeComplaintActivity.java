/*
 * Runs a complaint entry form. onCreate reads the capital and process choices from the launching
 * Intent, requests the user's info, and wires listeners on the customer id, store id, store name,
 * time, description, photo grid and video slot. Each listener or callback is built with this
 * activity passed in. Static helpers that take the activity as an argument re-check the form, run
 * store and customer searches and open the photo picker. Picker and permission results are
 * forwarded to ImagePicker, while video picks arrive in onActivityResult and start a video upload
 * plus a thumbnail upload. Views are looked up through a lazily built id-to-view cache.
 */
package cn.pelrino.salesman.component.blanknote.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.adapter.BaseListAdapter;
import app.ui.base.BaseActivity;
import app.core.modules.base.model.BusinessValidityItem;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.core.salesman.common.upload.PhotoHelper;
import app.util.ImageUtil;
import lib.app.core.common.util.MediaUtil;
import app.common.util.ToastUtil;
import app.location.ui.ImagePicker;
import lib.app.core.component.blanknote.listener.CustomerSearchCallback;
import lib.app.core.component.blanknote.listener.DescTextWatcher;
import lib.app.core.component.blanknote.listener.FinanceSelectClickListener;
import lib.app.core.component.blanknote.listener.NextStepClickListener;
import lib.app.core.component.blanknote.listener.PicActionCallback;
import lib.app.core.component.blanknote.listener.PicClickListener;
import lib.app.core.component.blanknote.listener.PicDeleteListener;
import lib.app.core.component.blanknote.listener.PicListScrollListener;
import lib.app.core.component.blanknote.listener.PicUploadCallback;
import lib.app.core.component.blanknote.listener.ProcessSelectClickListener;
import lib.app.core.component.blanknote.listener.StoreIdDeleteListener;
import lib.app.core.component.blanknote.listener.StoreIdTextWatcher;
import lib.app.core.component.blanknote.listener.StoreInfoCallback;
import lib.app.core.component.blanknote.listener.StoreNameDeleteListener;
import lib.app.core.component.blanknote.listener.StoreNameTextWatcher;
import lib.app.core.component.blanknote.listener.TakePhotoCallback;
import lib.app.core.component.blanknote.listener.TimeClickListener;
import lib.app.core.component.blanknote.listener.UploadVideoClickListener;
import lib.app.core.component.blanknote.listener.UserIdDeleteListener;
import lib.app.core.component.blanknote.listener.UserIdFocusListener;
import lib.app.core.component.blanknote.listener.UserIdTextWatcher;
import lib.app.core.component.blanknote.listener.UserIdTouchListener;
import lib.app.core.component.blanknote.listener.UserInfoCallback;
import lib.app.core.component.blanknote.listener.VideoDeleteListener;
import lib.app.core.component.blanknote.listener.VideoUploadCallback;
import lib.app.core.component.blanknote.model.CustomerList;
import lib.app.core.component.blanknote.model.OrderFollowAdapter;
import lib.app.core.component.blanknote.model.PicItem;
import lib.app.core.component.blanknote.model.StoreInfo;
import lib.app.core.component.blanknote.model.UserInfoItem;
import app.client.main.module.blanknote.model.VideoInfo;
import app.config.ApiUrls;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.brarezo.widgets.UploadVideoLayout;
import cn.pelrino.salesman.component.common.widgets.CertificationLayout;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import app.util2.Utils;
import g.f.a.c.a.g_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 白条投诉录入页面
 */
public final class BrareZoMakeComplaintActivity extends BaseActivity {

    /**
     * Request object for the form: onCreate fills capital and process type and name from the
     * Intent, and updateNextStepState requires its happenTime to be non-empty.
     */
    public OrderFollowAdapter reqModel;

    /**
     * Created in onCreate; onActivityResult and onRequestPermissionsResult forward every result to
     * it, and showTakePhotoWindow replaces its pickCallback before each show.
     */
    public ImagePicker takePhotoWindow;

    public boolean submitting;

    public PhotoHelper fileUploaderPicManager;

    /**
     * Kept separate from the picture helper; onActivityResult uses it for both the video file and
     * that video's cover thumbnail.
     */
    public PhotoHelper fileUploaderVideoManager;

    public UploadPicAdapter uploadPicAdapter;
    /**
     * Starts with one empty PicItem added in onCreate and is the same list instance the adapter
     * wraps. The next-step check looks only at the first item's hasUploadPic.
     */
    public ArrayList<PicItem> picList = new ArrayList<>();
    /**
     * Replaced by a new VideoInfo on each video pick that passes the two-minute check.
     */
    public VideoInfo videoInfo;

    //用户基础信息
    public UserInfoItem userInfoItem;
    //店铺信息
    public List<StoreInfo> storeInfoList;
    //当前选中的客户
    public BusinessValidityItem userValidity;
    //当前选中的店铺信息
    public BusinessValidityItem storeValidity;

    /**
     * setContentView must run before the first findViewCached call, because every later lookup
     * expects the inflated layout. Each view lookup below goes through the cache.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(BrareZoMakeComplaintActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blank_note_make_complaint);
        //初始化请求参数对象
        reqModel = new OrderFollowAdapter();
        // the capital provider and process chosen on the screen before (BrareZoSelectComplaintActivity)
        reqModel.capitalType = getIntent().getIntExtra("capitalType", -1);
        // Missing extras default to -1 for both type codes; the name extras are read as given and
        // shown in the two header TextViews.
        reqModel.processType = getIntent().getIntExtra("processType", -1);
        reqModel.capitalTypeName = getIntent().getStringExtra("capitalTypeName");
        reqModel.processTypeName = getIntent().getStringExtra("processTypeName");
        ((TextView) findViewCached(R.id.blank_note_select_complaint_finance_tv)).setText(reqModel.capitalTypeName);
        ((TextView) findViewCached(R.id.blank_note_select_complaint_process_tv)).setText(reqModel.processTypeName);
        //请求用户基础信息
        UserInfoCallback userInfoCallback = new UserInfoCallback(this);
        // The user info request carries empty params, and its response is handled by a
        // UserInfoCallback tied to this activity.
        new ApiRequest().send(UserInfoItem.class, ApiUrls.GET_USER_INFO, new RequestParams(), userInfoCallback);

        //财务部
        ((LinearLayout) findViewCached(R.id.blank_note_select_complaint_finance_select_ll)).setOnClickListener(new FinanceSelectClickListener(this));
        //投诉处理方
        ((LinearLayout) findViewCached(R.id.blank_note_select_complaint_process_select_ll)).setOnClickListener(new ProcessSelectClickListener(this));

        //用户id输入框焦点监听
        ((EditText) findViewCached(R.id.blank_note_make_complaint_userid_input_et)).setOnFocusChangeListener(new UserIdFocusListener(this));
        //用户id输入框触摸监听
        ((EditText) findViewCached(R.id.blank_note_make_complaint_userid_input_et)).setOnTouchListener(UserIdTouchListener.INSTANCE);
        //用户id输入监听
        ((EditText) findViewCached(R.id.blank_note_make_complaint_userid_input_et)).addTextChangedListener(new UserIdTextWatcher(this));
        //删除用户id
        ((ImageView) findViewCached(R.id.blank_note_make_complaint_userid_delete)).setOnClickListener(new UserIdDeleteListener(this));

        //店铺id输入框监听
        ((EditText) findViewCached(R.id.blank_note_make_complaint_storeid_input_et)).addTextChangedListener(new StoreIdTextWatcher(this));
        //删除店铺id
        ((ImageView) findViewCached(R.id.blank_note_make_complaint_storeid_delete)).setOnClickListener(new StoreIdDeleteListener(this));

        //店铺名称输入监听
        ((EditText) findViewCached(R.id.blank_note_make_complaint_storename_input_et)).addTextChangedListener(new StoreNameTextWatcher(this));
        //删除店铺名称
        ((ImageView) findViewCached(R.id.blank_note_make_complaint_storename_delete)).setOnClickListener(new StoreNameDeleteListener(this));

        //发生时间选择
        ((LinearLayout) findViewCached(R.id.blank_note_make_complaint_time_input_ll)).setOnClickListener(new TimeClickListener(this));

        //投诉描述监听
        ((EditText) findViewCached(R.id.blank_note_make_complaint_desc_input_et)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        ((EditText) findViewCached(R.id.blank_note_make_complaint_desc_input_et)).addTextChangedListener(new DescTextWatcher(this));

        // 拍照/选择图片
        takePhotoWindow = new ImagePicker(this);

        // 图片视屏上传manager的初始化
        fileUploaderPicManager = new PhotoHelper();
        // Creating a separate helper for video keeps its uploads apart from picture uploads.
        fileUploaderVideoManager = new PhotoHelper();

        // 凭证图片上传
        picList.add(new PicItem());
        // The adapter holds picList itself, so changes made to picList are what the grid shows
        // once the adapter is refreshed.
        uploadPicAdapter = new UploadPicAdapter(picList);
        // Three columns, so the photo grid shows up to three thumbnails per row.
        final GridLayoutManager manager = new GridLayoutManager(this, 3);
        ((RecyclerView) findViewCached(R.id.blank_note_make_complaint_pic_rv_list)).setLayoutManager(manager);
        ((RecyclerView) findViewCached(R.id.blank_note_make_complaint_pic_rv_list)).setAdapter(uploadPicAdapter);
        ((RecyclerView) findViewCached(R.id.blank_note_make_complaint_pic_rv_list)).addItemDecoration(new PicListScrollListener(this));

        //凭证图片的点击/删除事件监听
        uploadPicAdapter.listener = new PicActionCallback(this);

        // 视频上传
        //初始化
        ((UploadVideoLayout) findViewCached(R.id.blank_note_make_complaint_upload_video)).setUploadState(0);
        //size
        ((UploadVideoLayout) findViewCached(R.id.blank_note_make_complaint_upload_video)).setCoverSize(83, 83);
        //点击上传视频
        ((UploadVideoLayout) findViewCached(R.id.blank_note_make_complaint_upload_video)).setOnClickListener(new UploadVideoClickListener(this));
        //删除视频的点击事情监听
        ((UploadVideoLayout) findViewCached(R.id.blank_note_make_complaint_upload_video)).setOnDeleteClickListener(new VideoDeleteListener(this));

        //下一步
        ((TextView) findViewCached(R.id.blank_note_make_complaint_next_step_tv)).setOnClickListener(new NextStepClickListener(this));

        //配置下一步状态
        updateNextStepState();
        // Closes the trace opened at the start of onCreate, after every listener is set and the
        // button state is first computed.
        ActivityInfo.endTraceActivity(BrareZoMakeComplaintActivity.class.getName());
    }

    //修改nextStep的背景/是否可以点击
    public final void updateNextStepState() {
        ((TextView) findViewCached(R.id.blank_note_make_complaint_next_step_tv)).setEnabled(false);
        ((TextView) findViewCached(R.id.blank_note_make_complaint_next_step_tv)).setBackgroundResource(R.drawable.bg_confirm_button_disabled);
        // The button is disabled and given the disabled background first, and every early return
        // leaves it that way. It is enabled only when all the checks below pass. For example, if
        // every field is filled but the only item in picList is the initial placeholder without
        // hasUploadPic, the button stays disabled.
        if(userValidity == null)
            return;

        // Both a selected customer and a selected store must be present before the text fields are
        // checked.
        if(storeValidity == null)
            return;
        //客户id非空
        if (TextUtils.isEmpty(((EditText) findViewCached(R.id.blank_note_make_complaint_userid_input_et)).getText()))
            return;
        //店铺id非空
        if (TextUtils.isEmpty(((EditText) findViewCached(R.id.blank_note_make_complaint_storeid_input_et)).getText()))
            return;
        //店铺名称非空
        if (TextUtils.isEmpty(((EditText) findViewCached(R.id.blank_note_make_complaint_storename_input_et)).getText()))
            return;
        //投诉发生时间非空
        if (TextUtils.isEmpty(reqModel.happenTime))
            return;
        //投诉描述非空
        if (TextUtils.isEmpty(((EditText) findViewCached(R.id.blank_note_make_complaint_desc_input_et)).getText()))
            return;
        //图片集合非空
        if (picList.isEmpty() || !picList.get(0).hasUploadPic)
            return;
        ((TextView) findViewCached(R.id.blank_note_make_complaint_next_step_tv)).setEnabled(true);
        ((TextView) findViewCached(R.id.blank_note_make_complaint_next_step_tv)).setBackgroundResource(R.drawable.bg_confirm_button_enabled);
    }

    /**
     * Every result goes to the picker first. Only request code 4 with RESULT_OK and non-null data
     * is then treated as a video pick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        takePhotoWindow.handleActivityResult(requestCode, resultCode, data);
        // 选择视频返回
        if ((requestCode == 4) && (resultCode == RESULT_OK) && data != null) {
            Uri uri = data.getData();
            // Duration stays null when the returned uri is null, so the length check below lets
            // such a pick through.
            Integer duration = null;
            if (uri != null) {
                duration = MediaUtil.getVideoDuration(this, uri);
            }
            // 视频时长不可超过2分钟
            if (duration != null && duration > 120000) {
                // A limit of 120000 ms is two minutes. A 125000 ms video is rejected with this
                // toast, while exactly 120000 ms is accepted because the test is strictly greater.
                ToastUtil.show("只可上传不超过2分钟的视频");
            } else {
                // videoInfo is replaced only for a pick that passes the length check.
                videoInfo = new VideoInfo();
                ((UploadVideoLayout) findViewCached(R.id.blank_note_make_complaint_upload_video)).setUploadState(1);
                // The upload state is set to 1 before the upload starts. The same string key is
                // passed here and to the thumbnail upload below.
                fileUploaderVideoManager.uploadVideo(this, uri, "YHB_SALESMAN_APPLY", new VideoUploadCallback(this, uri));
                Bitmap videoThumnail = null;
                if (uri != null) {
                    // Grabs one frame to use as the video cover. The retriever is released in
                    // finally, so it is freed even when setDataSource throws; an exception from
                    // release itself is swallowed, but one from setDataSource still leaves this
                    // method.
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(this, uri);
                        videoThumnail = retriever.getFrameAtTime();
                    } finally {
                        try {
                            retriever.release();
                        } catch (Exception e) {
                            // ignored
                        }
                    }
                }
                // imageUri stays null when there is no uri or no frame could be read; otherwise
                // the frame bitmap is saved and its uri is used.
                Uri imageUri = null;
                if (videoThumnail != null) {
                    imageUri = MediaUtil.saveBitmap(this, videoThumnail);
                }
                // The thumbnail is compressed with the 1600f argument before upload through the
                // video helper. PicUploadCallback receives the saved, uncompressed uri.
                fileUploaderVideoManager.uploadImage(ImageUtil.compressImage(this, imageUri, 1600f), "YHB_SALESMAN_APPLY", new PicUploadCallback(this, imageUri));
            }
        }
    }

    /**
     * Static entry point that re-runs the next-step check on the given activity.
     */
    public static final void refreshNextStep(BrareZoMakeComplaintActivity activity) {
        activity.updateNextStepState();
    }

    /**
     * Gives code outside the activity access to the photo grid adapter of the given activity.
     */
    public static final UploadPicAdapter getUploadPicAdapter(BrareZoMakeComplaintActivity activity) {
        return activity.uploadPicAdapter;
    }

    /**
     * storeId must be non-null, since length() is called on it; an empty id sends no request.
     * Otherwise the id is the only param, and the StoreInfo response goes to StoreInfoCallback.
     */
    public static final void searchStoreInfo(final BrareZoMakeComplaintActivity activity, String storeId) {
        //storeId为空的情况,不需要查询
        if(storeId.length() == 0)
            return;

        StoreInfoCallback callback = new StoreInfoCallback(activity);
        RequestParams params = new RequestParams();
        params.put("storeId", storeId);
        new ApiRequest().send(StoreInfo.class, ApiUrls.GET_STORE_INFO, params, callback);
    }

    public static final void searchCustomer(final BrareZoMakeComplaintActivity activity,
                         final int searchType, final String searchKey, final String account) {

        // An empty searchKey sends nothing. account is sent without any check, and the callback is
        // given searchType and searchKey along with the result.
        if(searchKey.length() == 0)
            return;

        CustomerSearchCallback callback = new CustomerSearchCallback(activity, searchType, searchKey);
        RequestParams params = new RequestParams();
        params.put("searchType", searchType);
        params.put("searchKey", searchKey);
        params.put("account", account);
        new ApiRequest().send(CustomerList.class, ApiUrls.SEARCH_CUSTOMER, params, callback);
    }

    /**
     * Hides the soft keyboard before showing the picker over the window's decor view. pickCallback
     * is replaced on each call, so the result goes to the CertificationLayout passed in this time.
     */
    public static final void showTakePhotoWindow(final BrareZoMakeComplaintActivity activity, final CertificationLayout pic) {
        activity.hideSoftInput();
        activity.takePhotoWindow.pickCallback = new TakePhotoCallback(activity, pic);
        activity.takePhotoWindow.show(activity.getWindow().getDecorView());
    }

    //上传图片Adapter
    public static final class UploadPicAdapter extends BaseListAdapter {

        public UploadPicAdapter(List data) {
            super(data);
            y = R.layout.item_upload_pic;
        }

        /**
         * Set in onCreate to a PicActionCallback built with the activity; getListener returns it.
         */
        public PicActionListener listener;

        @Override
        public void a(g_2 helper, Object item) {
            // Items are cast to PicItem. A null helper or item leaves the row unbound.
            PicItem picItem = (PicItem) item;
            if(helper == null || picItem == null)
                return;

            CertificationLayout cert_upload_pic = (CertificationLayout) helper.d(R.id.cert_upload_pic);
            cert_upload_pic.setLayoutBackground(x.getDrawable(R.drawable.bg_cert_upload_pic));
            cert_upload_pic.setIVCorners(Utils.dpToPx(x, 8));

            // An uploaded item shows its local uri when present and falls back to its url. A
            // non-uploaded item is reset to state 0 with url and uri cleared, so a reused row view
            // does not keep a previous image.
            if(picItem.hasUploadPic) {

                if(picItem.uri != null)
                    cert_upload_pic.setCertificationImg(picItem.uri);

                else
                    cert_upload_pic.setCertificationImg(picItem.url);

            } else {

                cert_upload_pic.setUploadState(0);

                cert_upload_pic.setImageUrl("");

                cert_upload_pic.setImageUri(null);
            }

            // Delete and click listeners are created on every bind, each tied to the item and
            // helper of this bind.
            cert_upload_pic.setOnDeleteClickListener(new PicDeleteListener(this, picItem, helper));

            cert_upload_pic.setOnClickListener(new PicClickListener(this, picItem, helper));
        }

        public static final PicActionListener getListener(UploadPicAdapter adapter) {
            return adapter.listener;
        }

        /**
         * Callback for grid rows: removal reports only the position, and a click also passes the
         * tapped CertificationLayout.
         */
        public interface PicActionListener {
            void onPicRemoved(int position);

            void onPicClicked(CertificationLayout pic, int position);
        }
    }

    /**
     * Maps a view id, boxed as Integer, to its View. It is created lazily by findViewCached.
     */
    public HashMap viewCache;

    /**
     * The first call for an id runs findViewById and stores the result; later calls return the
     * stored view. A stored null fails the null test, so that id is looked up again next time.
     */
    public View findViewCached(int id) {
        if (viewCache == null)
            viewCache = new HashMap();
        View result = (View) viewCache.get(id);
        if (result == null) {
            result = findViewById(id);
            viewCache.put(id, result);
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded so the picker can continue the flow it started after
        // the user answers.
        takePhotoWindow.handlePermissionResult(requestCode, grantResults);
    }
}
