/*
 * Screen for applying to close a store: the user picks a close reason, types a note of at most 100
 * characters, may attach pictures, and then submits. onCreate reads storeId and gspCertification
 * from the intent, shows the hint for the matching reviewer, and wires the note box, the reason
 * row, the submit button and a horizontal picture list to listener objects. The static helpers
 * take the activity as an argument. updateSubmitState enables submit only when both a note and a
 * reason are set, openTakePhoto shows the ImagePicker bound to the tapped picture slot, and
 * submitApply posts the store id, reason, note and uploaded picture URLs. Activity and permission
 * results are forwarded to the ImagePicker, so they depend on onCreate having created it.
 */
package cn.pelrino.salesman.component.storeaudit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseActivity;
import app.core.salesman.common.upload.PhotoHelper;
import app.base.adapter.BaseListAdapter;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.location.ui.ImagePicker;
import app.config.ApiUrls;
import app.sales.client.data.config.ConfigCenter;
import app.sales.core.data.model.CloseReasonItem;
import app.sales.core.feature.storeaudit.listener.CloseReasonCallback;
import app.sales.core.feature.storeaudit.listener.DeleteClickListener;
import app.sales.core.feature.storeaudit.listener.ImageClickListener;
import app.sales.core.feature.storeaudit.listener.NoteTextWatcher;
import app.sales.core.feature.storeaudit.listener.PicItemDecoration;
import app.sales.core.feature.storeaudit.listener.ReasonClickListener;
import app.salesman.core.component.storeaudit.listener.SubmitCallback;
import app.sales.core.feature.storeaudit.listener.SubmitClickListener;
import app.sales.core.feature.storeaudit.listener.TakePhotoListener;
import app.sales.core.feature.storeaudit.listener.UploadPicListener;
import app.sales.core.feature.storeaudit.model.StorePicItem;

import g.f.a.c.a.g_2;

import kotlin.jvm.internal.Intrinsics;

import framework.model.ApiResponseData;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.common.widgets.CertificationLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ApplyCloseStoreActivity extends BaseActivity {
    /**
     * Created on first use by findView and maps a view id to its View; a null result is stored
     * too, so an id that is not found is looked up again on every call.
     */
    public HashMap viewCache;
    // 门店id
    public int storeId;

    // 闭店原因id
    public int closeReason = -1;

    // 为 0 时由上级经理审核，否则由总部运营审核
    public int gspCertification = -1;

    // 闭店备注
    public String note = "";

    // 关店资质
    public ArrayList<StorePicItem> uploadPics = new ArrayList<>();
    // 关店理由列表
    public ArrayList<CloseReasonItem> reasons = new ArrayList<>();
    // 上传图片adapter
    public UploadPicAdapter uploadPicAdapter;
    public PhotoHelper photoHelper;
    /**
     * Set in onCreate; any method that finds it null throws the uninitialized-property exception
     * under the name takePhotoWindow.
     */
    public ImagePicker imagePicker;

    /**
     * Recomputes the submit button from the current state, so call it after the note or
     * closeReason changes. Example: note "shop moved" with closeReason 3 enables the button and
     * gives it the enabled background; an empty note, or a closeReason still at -1, disables it.
     */
    public static final void updateSubmitState(ApplyCloseStoreActivity applyCloseStoreActivity) {
        CharSequence note = applyCloseStoreActivity.note;
        TextView textView;
        int backgroundRes;
        // 备注不为空且已选择闭店原因时才允许提交
        if (note != null && note.length() != 0 && applyCloseStoreActivity.closeReason != -1) {
            TextView submitView = (TextView) applyCloseStoreActivity.findView(R.id.tv_apply_close_store_submit);
            Intrinsics.checkExpressionValueIsNotNull(submitView, "tv_apply_close_store_submit");
            submitView.setEnabled(true);
            textView = (TextView) applyCloseStoreActivity.findView(R.id.tv_apply_close_store_submit);
            backgroundRes = R.drawable.bg_confirm_button_enabled;
        } else {
            TextView submitView = (TextView) applyCloseStoreActivity.findView(R.id.tv_apply_close_store_submit);
            Intrinsics.checkExpressionValueIsNotNull(submitView, "tv_apply_close_store_submit");
            submitView.setEnabled(false);
            textView = (TextView) applyCloseStoreActivity.findView(R.id.tv_apply_close_store_submit);
            backgroundRes = R.drawable.bg_confirm_button_disabled;
        }
        // The background is set on both paths, so the button's look always matches its enabled
        // flag.
        textView.setBackgroundResource(backgroundRes);
    }

    public static final void openTakePhoto(ApplyCloseStoreActivity applyCloseStoreActivity, CertificationLayout certificationLayout) {
        // Hides the keyboard before the picker is shown over the root layout.
        applyCloseStoreActivity.hideSoftInput();
        ImagePicker imagePicker2 = applyCloseStoreActivity.imagePicker;
        if (imagePicker2 != null) {
            // The pick callback is replaced on every call, so a picked image goes to the listener
            // made for the most recently tapped layout.
            imagePicker2.pickCallback = new TakePhotoListener(applyCloseStoreActivity, certificationLayout);
            ImagePicker imagePicker3 = applyCloseStoreActivity.imagePicker;
            if (imagePicker3 != null) {
                imagePicker3.show((ConstraintLayout) applyCloseStoreActivity.findView(R.id.cl_apply_close_store_root));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("takePhotoWindow");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("takePhotoWindow");
            throw null;
        }
    }

    /**
     * Only pictures with a non-empty url are sent, so items without a URL, such as a slot with
     * nothing uploaded, are left out. Example: items with url "a.jpg" and url null send pictures
     * ["a.jpg"], and with no uploads an empty list is sent.
     */
    public static final void submitApply(ApplyCloseStoreActivity applyCloseStoreActivity) {
        ArrayList arrayList = new ArrayList();
        for (StorePicItem next : applyCloseStoreActivity.uploadPics) {
            CharSequence str = next.url;
            if (!(str == null || str.length() == 0)) {
                arrayList.add(next.url);
            }
        }
        int i = applyCloseStoreActivity.storeId;
        int i2 = applyCloseStoreActivity.closeReason;
        String str2 = applyCloseStoreActivity.note;
        SubmitCallback submitCallback = new SubmitCallback(applyCloseStoreActivity);
        // note starts as an empty string, so this check passes unless note was set to null
        // somewhere.
        Intrinsics.checkParameterIsNotNull(str2, "note");
        Intrinsics.checkParameterIsNotNull(arrayList, "pictures");
        Intrinsics.checkParameterIsNotNull(submitCallback, "listener");
        RequestParams requestParams = new RequestParams();
        requestParams.put("storeId", Integer.valueOf(i));
        requestParams.put("closeReason", Integer.valueOf(i2));
        requestParams.put("note", str2);
        requestParams.put("pictures", arrayList);
        new ApiRequest().send(ApiResponseData.class, ApiUrls.APPLY_CLOSE_STORE, requestParams, submitCallback);
    }


    @Override
    public void onCreate(Bundle bundle) {
        String str;
        com.welvilio.agent.android.engine.external.ActivityInfo.startTraceActivity(ApplyCloseStoreActivity.class.getName());
        super.onCreate(bundle);
        setContentView(R.layout.activity_apply_close_store);
        // Missing extras default to 0, so when gspCertification is absent the screen shows the
        // manager-review hint.
        this.storeId = getIntent().getIntExtra("storeId", 0);
        this.gspCertification = getIntent().getIntExtra("gspCertification", 0);
        EditText editText = (EditText) findView(R.id.et_apply_close_store_input);
        Intrinsics.checkExpressionValueIsNotNull(editText, "et_apply_close_store_input");
        // Caps the note at 100 characters as it is typed.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        TextView textView;
        // 0 shows the hint to wait for the superior manager's review; any other value shows the
        // hint to wait for headquarters operations review.
        if (this.gspCertification == 0) {
            textView = (TextView) findView(R.id.tv_apply_close_store_tips);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tv_apply_close_store_tips");
            str = "提交申请后，请等待上级经理审核";
        } else {
            textView = (TextView) findView(R.id.tv_apply_close_store_tips);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tv_apply_close_store_tips");
            str = "提交申请后，请等待总部运营审核";
        }
        textView.setText(str);

        TextView textView3 = (TextView) findView(R.id.tv_apply_close_store_submit);
        Intrinsics.checkExpressionValueIsNotNull(textView3, "tv_apply_close_store_submit");
        // Submit starts disabled because no reason or note exists yet; updateSubmitState is what
        // turns it on later.
        textView3.setEnabled(false);
        ((TextView) findView(R.id.tv_apply_close_store_submit)).setBackgroundResource(R.drawable.bg_confirm_button_disabled);
        this.imagePicker = new ImagePicker(this);
        this.photoHelper = new PhotoHelper();
        // Seeds one item into uploadPics, so the picture list has one entry before any picture is
        // chosen; the adapter below shares this same list.
        this.uploadPics.add(new StorePicItem());
        this.uploadPicAdapter = new UploadPicAdapter(this.uploadPics);
        // The constructor asks for vertical, then setOrientation(0) switches to horizontal, so the
        // pictures scroll sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        linearLayoutManager.setOrientation(0);
        RecyclerView recyclerView = (RecyclerView) findView(R.id.rv_apply_close_store_pic);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rv_apply_close_store_pic");
        recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView recyclerView2 = (RecyclerView) findView(R.id.rv_apply_close_store_pic);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "rv_apply_close_store_pic");
        UploadPicAdapter uploadPicAdapter2 = this.uploadPicAdapter;
        if (uploadPicAdapter2 != null) {
            recyclerView2.setAdapter(uploadPicAdapter2);
            ((RecyclerView) findView(R.id.rv_apply_close_store_pic)).addItemDecoration(new PicItemDecoration(this));
            // Close reasons are loaded from the config center under the key STORE_CLOSE_REASON and
            // delivered to a callback bound to this activity.
            ConfigCenter.loadConfig("STORE_CLOSE_REASON", CloseReasonItem.class, new CloseReasonCallback(this));
            ((EditText) findView(R.id.et_apply_close_store_input)).addTextChangedListener(new NoteTextWatcher(this));
            ((TextView) findView(R.id.tv_apply_close_store_submit)).setOnClickListener(new SubmitClickListener(this));
            ((LinearLayout) findView(R.id.ll_apply_close_store_reason)).setOnClickListener(new ReasonClickListener(this));
            UploadPicAdapter uploadPicAdapter3 = this.uploadPicAdapter;
            if (uploadPicAdapter3 != null) {
                UploadPicListener uploadPicListener = new UploadPicListener(this);
                Intrinsics.checkParameterIsNotNull(uploadPicListener, "listener");
                // Click and delete events from picture rows go to this listener, which holds the
                // activity.
                uploadPicAdapter3.picCallback = uploadPicListener;
                com.welvilio.agent.android.engine.external.ActivityInfo.endTraceActivity(ApplyCloseStoreActivity.class.getName());
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("uploadPicAdapter");
            throw null;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("uploadPicAdapter");
            throw null;
        }
    }

    /**
     * Memoizes findViewById for each id in viewCache, creating the map the first time.
     */
    public View findView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view2 = (View) this.viewCache.get(Integer.valueOf(i));
        if (view2 == null) {
            view2 = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view2);
        }
        return view2;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // Every result is forwarded to the ImagePicker, so a camera or gallery result can only be
        // handled after onCreate has created it.
        super.onActivityResult(i, i2, intent);
        ImagePicker imagePicker2 = this.imagePicker;
        if (imagePicker2 != null) {
            imagePicker2.handleActivityResult(i, i2, intent);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("takePhotoWindow");
            throw null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        Intrinsics.checkParameterIsNotNull(strArr, "permissions");
        Intrinsics.checkParameterIsNotNull(iArr, "grantResults");
        super.onRequestPermissionsResult(i, strArr, iArr);
        ImagePicker imagePicker2 = this.imagePicker;
        if (imagePicker2 != null) {
            imagePicker2.handlePermissionResult(i, iArr);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("takePhotoWindow");
            throw null;
        }
    }

    /**
     * Adapter over the activity's uploadPics list, in which each row is a CertificationLayout that
     * shows a chosen or uploaded image, or an empty state, and reports taps and deletes through
     * listeners built from the adapter, item and holder.
     */
    public static final class UploadPicAdapter extends BaseListAdapter {
        public cn.pelrino.salesman.component.storeaudit.activity.ApplyCloseStoreActivity.UploadPicAdapter.UploadPicCallback picCallback;


        /**
         * onClick receives the tapped layout, and onDelete receives an int from the row's delete
         * handling.
         */
        public interface UploadPicCallback {
            void onClick(CertificationLayout certificationLayout);

            void onDelete(int i);
        }


        public UploadPicAdapter(List list) {
            super(list);
            // data must be non-null, or the parameter check throws.
            Intrinsics.checkParameterIsNotNull(list, "data");
            this.y = R.layout.item_upload_pic;
        }

        @Override
        public void a(g_2 baseViewHolder, Object obj) {
            StorePicItem storePicItem = (StorePicItem) obj;
            // A null holder or a null item leaves the row untouched.
            if (baseViewHolder != null && storePicItem != null) {
                if (storePicItem.hasUploadPic) {
                    // A local uri takes precedence over the server url when both exist, so a
                    // freshly picked image shows without waiting for its URL.
                    if (storePicItem.uri != null) {
                        ((CertificationLayout) baseViewHolder.d(R.id.cert_upload_pic)).setCertificationImg(storePicItem.uri);
                    } else {
                        ((CertificationLayout) baseViewHolder.d(R.id.cert_upload_pic)).setCertificationImg(storePicItem.url);
                    }
                } else {
                    // Rows are reused by RecyclerView, so the not-uploaded case clears the state,
                    // the url and the uri; otherwise a recycled row could still show an earlier
                    // item's image.
                    View d = baseViewHolder.d(R.id.cert_upload_pic);
                    Intrinsics.checkExpressionValueIsNotNull(d, "helper.getView<Certifica…ut>(R.id.cert_upload_pic)");
                    ((CertificationLayout) d).setUploadState(0);
                    View d2 = baseViewHolder.d(R.id.cert_upload_pic);
                    Intrinsics.checkExpressionValueIsNotNull(d2, "helper.getView<Certifica…ut>(R.id.cert_upload_pic)");
                    ((CertificationLayout) d2).setImageUrl("");
                    View d3 = baseViewHolder.d(R.id.cert_upload_pic);
                    Intrinsics.checkExpressionValueIsNotNull(d3, "helper.getView<Certifica…ut>(R.id.cert_upload_pic)");
                    ((CertificationLayout) d3).setImageUri(null);
                }
                ((CertificationLayout) baseViewHolder.d(R.id.cert_upload_pic)).setOnDeleteClickListener(new DeleteClickListener(this, storePicItem, baseViewHolder));
                ((CertificationLayout) baseViewHolder.d(R.id.cert_upload_pic)).setOnClickListener(new ImageClickListener(this, storePicItem, baseViewHolder));
            }
        }
    }
}
