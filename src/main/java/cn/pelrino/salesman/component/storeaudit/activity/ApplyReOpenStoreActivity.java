/*
 * Collects a note and certificate photos for a store reopen request and sends them, with the store
 * id, to the reopen endpoint. onCreate reads storeId and subType from the intent and shows two
 * certificate cards for subType 1 or three otherwise. It then wires listener objects, each handed
 * this activity. The public fields note and coreCertList are what refreshSubmitButton checks to
 * enable submission and what submitApply sends, so whatever changes them must call
 * refreshSubmitButton afterwards for the button to follow. takePhotoWindow must be created in
 * onCreate before showTakePhotoWindow or the result callbacks run, since each of them throws when
 * it is null.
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

import app.salesman.core.component.storeaudit.listener.LicenseOneClickListener;
import app.salesman.core.component.storeaudit.listener.LicenseOneDeleteListener;
import app.salesman.core.component.storeaudit.listener.LicenseOneFallbackClickListener;
import app.salesman.core.component.storeaudit.listener.LicenseThreeDeleteListener;
import app.salesman.core.component.storeaudit.listener.LicenseThreeFallbackClickListener;
import app.salesman.core.component.storeaudit.listener.LicenseTwoClickListener;
import app.salesman.core.component.storeaudit.listener.LicenseTwoDeleteListener;
import app.salesman.core.component.storeaudit.listener.LicenseTwoFallbackClickListener;
import app.salesman.core.component.storeaudit.listener.NoteTextWatcher;
import app.salesman.core.component.storeaudit.listener.SubmitCallback;
import app.salesman.core.component.storeaudit.listener.SubmitClickListener;
import app.salesman.core.component.storeaudit.listener.TakePhotoCallback;
import app.salesman.core.component.storeaudit.model.CoreCert;
import app.ui.base.BaseActivity;
import app.core.salesman.common.upload.PhotoHelper;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.location.ui.ImagePicker;
import app.config.ApiUrls;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.common.widgets.CertificationLayout;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 申请重开
 */
public final class ApplyReOpenStoreActivity extends BaseActivity {
    /**
     * Starts empty, so refreshSubmitButton keeps the button disabled until some other code stores
     * a non-empty note here; submitApply sends it as the note parameter.
     */
    public String note = "";
    /**
     * Holds the certificates gathered so far. refreshSubmitButton needs at least 2 entries for
     * subType 1 and at least 3 otherwise, and submitApply sends the whole list.
     */
    public ArrayList<CoreCert> coreCertList = new ArrayList<>();
    /**
     * Created in onCreate. showTakePhotoWindow, onActivityResult and onRequestPermissionsResult
     * all read it and throw an uninitialized-property exception if it is still null.
     */
    public ImagePicker takePhotoWindow;
    public PhotoHelper photoHelper;
    /**
     * Read from the storeId intent extra, 0 when absent, and posted as the storeId request
     * parameter.
     */
    public int storeId;

    // 当前认证类型  1-医院
    public int subType = -1;

    /**
     * Maps view id to view for _$_findCachedViewById; it is created lazily on the first lookup.
     */
    public HashMap _$_findViewCache;

    @Override
    public void onCreate(Bundle save) {
        // Paired with the end trace call as the last step of onCreate, so all of the setup below
        // falls between the two calls.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(save);
        // Must run before any _$_findCachedViewById call below, because findViewById searches this
        // content view; before it, lookups return null and the null checks throw.
        setContentView(R.layout.activity_apply_re_open_store);
        takePhotoWindow = new ImagePicker(this);
        photoHelper = new PhotoHelper();
        Intent intent = getIntent();
        storeId = intent.getIntExtra("storeId", 0);
        // A missing subType extra gives -1, which takes the non-hospital path: three certificate
        // cards and a three-certificate requirement in refreshSubmitButton.
        subType = intent.getIntExtra("subType", -1);

        // 认证类型不为医院
        // 显示三个证件上传视图
        if (subType != 1) {
            LinearLayout ll_apply_re_open_store_license_1 = (LinearLayout) _$_findCachedViewById(R.id.ll_apply_re_open_store_license_1);
            // Throws at once, naming the view, if the layout lacks this id, rather than failing
            // later inside setVisibility.
            Intrinsics.checkNotNullExpressionValue(ll_apply_re_open_store_license_1, "ll_apply_re_open_store_license_1");
            ll_apply_re_open_store_license_1.setVisibility(View.VISIBLE);

            LinearLayout ll_apply_re_open_store_license_2 = (LinearLayout) _$_findCachedViewById(R.id.ll_apply_re_open_store_license_2);
            Intrinsics.checkNotNullExpressionValue(ll_apply_re_open_store_license_2, "ll_apply_re_open_store_license_2");
            ll_apply_re_open_store_license_2.setVisibility(View.VISIBLE);

            LinearLayout ll_apply_re_open_store_license_3 = (LinearLayout) _$_findCachedViewById(R.id.ll_apply_re_open_store_license_3);
            Intrinsics.checkNotNullExpressionValue(ll_apply_re_open_store_license_3, "ll_apply_re_open_store_license_3");
            ll_apply_re_open_store_license_3.setVisibility(View.VISIBLE);

        } else {
            // 只显示两张证件
            LinearLayout ll_apply_re_open_store_license_3 = (LinearLayout) _$_findCachedViewById(R.id.ll_apply_re_open_store_license_3);
            Intrinsics.checkNotNullExpressionValue(ll_apply_re_open_store_license_3, "ll_apply_re_open_store_license_3");
            // Hospitals use only two certificates, so the third card is set to GONE and takes no
            // layout space, instead of leaving an empty gap.
            ll_apply_re_open_store_license_3.setVisibility(View.GONE);

            // 设置证件名称
            TextView tv_cert_apply_re_open_store_license_1 = (TextView) _$_findCachedViewById(R.id.tv_cert_apply_re_open_store_license_1);
            Intrinsics.checkNotNullExpressionValue(tv_cert_apply_re_open_store_license_1, "tv_cert_apply_re_open_store_license_1");
            tv_cert_apply_re_open_store_license_1.setText("医疗机构执业许可证");

            TextView tv_cert_apply_re_open_store_license_2 = (TextView) _$_findCachedViewById(R.id.tv_cert_apply_re_open_store_license_2);
            Intrinsics.checkNotNullExpressionValue(tv_cert_apply_re_open_store_license_2, "tv_cert_apply_re_open_store_license_2");
            tv_cert_apply_re_open_store_license_2.setText("门店照");
        }

        // 限制输入文字长度
        EditText et_apply_re_open_store_input = (EditText) _$_findCachedViewById(R.id.et_apply_re_open_store_input);
        Intrinsics.checkNotNullExpressionValue(et_apply_re_open_store_input, "et_apply_re_open_store_input");
        // LengthFilter cuts typed or pasted text beyond 150 characters, so this field never holds
        // a longer note.
        et_apply_re_open_store_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});

        // 默认禁用提交按钮
        TextView tv_apply_re_open_store_submit = (TextView) _$_findCachedViewById(R.id.tv_apply_re_open_store_submit);
        Intrinsics.checkNotNullExpressionValue(tv_apply_re_open_store_submit, "tv_apply_re_open_store_submit");
        // Starts disabled because note and coreCertList are both empty at this point;
        // refreshSubmitButton is the shown method that turns it on later.
        tv_apply_re_open_store_submit.setEnabled(false);
        ((TextView) _$_findCachedViewById(R.id.tv_apply_re_open_store_submit)).setBackgroundResource(R.drawable.rectangle_r20_btn_disable);

        // 输入框文字变化监听
        ((EditText) _$_findCachedViewById(R.id.et_apply_re_open_store_input)).addTextChangedListener(new NoteTextWatcher(this));

        // 证件卡片的点击监听
        if (subType == 1) {
            // 医院只有两个证件
            ((CertificationLayout) _$_findCachedViewById(R.id.cert_apply_re_open_store_license_1)).setOnClickListener(new LicenseOneClickListener(this));
            ((CertificationLayout) _$_findCachedViewById(R.id.cert_apply_re_open_store_license_2)).setOnClickListener(new LicenseTwoClickListener(this));

        } else {
            // 非医院有三个证件
            ((CertificationLayout) _$_findCachedViewById(R.id.cert_apply_re_open_store_license_1)).setOnClickListener(new LicenseOneFallbackClickListener(this));
            ((CertificationLayout) _$_findCachedViewById(R.id.cert_apply_re_open_store_license_2)).setOnClickListener(new LicenseTwoFallbackClickListener(this));
            ((CertificationLayout) _$_findCachedViewById(R.id.cert_apply_re_open_store_license_3)).setOnClickListener(new LicenseThreeFallbackClickListener(this));
        }

        // 三个证件的删除按钮监听
        ((CertificationLayout) _$_findCachedViewById(R.id.cert_apply_re_open_store_license_1)).setOnDeleteClickListener(new LicenseOneDeleteListener(this));
        ((CertificationLayout) _$_findCachedViewById(R.id.cert_apply_re_open_store_license_2)).setOnDeleteClickListener(new LicenseTwoDeleteListener(this));
        ((CertificationLayout) _$_findCachedViewById(R.id.cert_apply_re_open_store_license_3)).setOnDeleteClickListener(new LicenseThreeDeleteListener(this));

        // 提交按钮监听
        ((TextView) _$_findCachedViewById(R.id.tv_apply_re_open_store_submit)).setOnClickListener(new SubmitClickListener(this));

        ActivityInfo.endTraceActivity(getClass().getName());
    }

    // 证件的点击事件处理  弹出拍照窗口
    public static final void showTakePhotoWindow(ApplyReOpenStoreActivity applyReOpenStoreActivity, CertificationLayout view) {
        // Hides the keyboard the note field may have raised, then shows the picker over the root
        // layout. pickCallback is replaced on every tap and is built with the tapped card, so the
        // picker holds only the callback for the card tapped last.
        applyReOpenStoreActivity.hideSoftInput();
        ImagePicker imagePicker = applyReOpenStoreActivity.takePhotoWindow;
        if (imagePicker != null) {
            imagePicker.pickCallback = new TakePhotoCallback(applyReOpenStoreActivity, view);
            ImagePicker imagePicker2 = applyReOpenStoreActivity.takePhotoWindow;
            if (imagePicker2 != null) {
                imagePicker2.show((ConstraintLayout) applyReOpenStoreActivity._$_findCachedViewById(R.id.cl_apply_re_open_store_root));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("takePhotoWindow");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("takePhotoWindow");
            throw null;
        }
    }

    // 单独一个方法 提交按钮是否可点击
    public static final void refreshSubmitButton(ApplyReOpenStoreActivity applyReOpenStoreActivity) {
        // Enabled only when note is non-empty and enough certificates exist. Example: note abc,
        // subType 1 and 2 certificates enables the button; the same note and 2 certificates with
        // subType -1 leaves it disabled until a third arrives; an empty note disables it whatever
        // the count.
        boolean enable = false;
        boolean isEmptyNote = applyReOpenStoreActivity.note == null || applyReOpenStoreActivity.note.length() == 0;
        if (!isEmptyNote) {
            if (applyReOpenStoreActivity.subType == 1) {
                boolean isEmptyCert = applyReOpenStoreActivity.coreCertList == null || applyReOpenStoreActivity.coreCertList.isEmpty();
                // The emptiness test also covers null, so size() is read only on a non-null list.
                enable = !isEmptyCert && applyReOpenStoreActivity.coreCertList.size() >= 2;

            } else {
                boolean isEmptyCert = applyReOpenStoreActivity.coreCertList == null || applyReOpenStoreActivity.coreCertList.isEmpty();
                enable = !isEmptyCert && applyReOpenStoreActivity.coreCertList.size() >= 3;
            }
        }
        // 是否可用 设置按钮背景
        if (enable) {
            // Enabled state and background are set together, so the look matches whether taps are
            // accepted.
            TextView tv_apply_re_open_store_submit = (TextView) applyReOpenStoreActivity._$_findCachedViewById(R.id.tv_apply_re_open_store_submit);
            Intrinsics.checkNotNullExpressionValue(tv_apply_re_open_store_submit, "tv_apply_re_open_store_submit");
            tv_apply_re_open_store_submit.setEnabled(true);
            ((TextView) applyReOpenStoreActivity._$_findCachedViewById(R.id.tv_apply_re_open_store_submit)).setBackgroundResource(R.drawable.rectangle_r20_ff6e00_btn);

        } else {
            TextView tv_apply_re_open_store_submit = (TextView) applyReOpenStoreActivity._$_findCachedViewById(R.id.tv_apply_re_open_store_submit);
            Intrinsics.checkNotNullExpressionValue(tv_apply_re_open_store_submit, "tv_apply_re_open_store_submit");
            tv_apply_re_open_store_submit.setEnabled(false);
            ((TextView) applyReOpenStoreActivity._$_findCachedViewById(R.id.tv_apply_re_open_store_submit)).setBackgroundResource(R.drawable.rectangle_r20_btn_disable);
        }
    }

    // 单独一个方法 提交重开申请
    public static final void submitApply(ApplyReOpenStoreActivity applyReOpenStoreActivity) {
        // The loading view goes up before the request is sent; the SubmitCallback built below
        // receives the response.
        applyReOpenStoreActivity.showLoadingView();
        // Fields are read once here; reassigning note or storeId after this call does not change
        // the values already put into the parameter map.
        final int storeId = applyReOpenStoreActivity.storeId;
        final String note = applyReOpenStoreActivity.note;
        final ArrayList<CoreCert> coreCertList = applyReOpenStoreActivity.coreCertList;
        SubmitCallback listener = new SubmitCallback(applyReOpenStoreActivity);
        // Each check throws before the request is built if its value is null, so a null note or
        // list never reaches the parameters.
        Intrinsics.checkNotNullParameter(note, "note");
        Intrinsics.checkNotNullParameter(coreCertList, "coreCertList");
        Intrinsics.checkNotNullParameter(listener, "listener");

        // RequestParams is a HashMap subtype, so plain put calls with the keys storeId, note and
        // coreCertList fill the parameters handed to send.
        HashMap requestParams = new RequestParams();
        requestParams.put("storeId", storeId);
        requestParams.put("note", note);
        requestParams.put("coreCertList", coreCertList);

        // The response is parsed as ApiResponseData and delivered to listener; nothing is returned
        // to the caller here.
        new ApiRequest().send(framework.model.ApiResponseData.class, ApiUrls.REOPEN_STORE_URL, requestParams, listener);
    }

    // 拍照结果交给拍照窗口处理
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Forwards every result, whatever its requestCode, to the picker, which is the only
        // handler of activity results in this class.
        super.onActivityResult(requestCode, resultCode, intent);
        ImagePicker imagePicker = this.takePhotoWindow;
        if (imagePicker != null) {
            imagePicker.handleActivityResult(requestCode, resultCode, intent);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("takePhotoWindow");
            throw null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Null arrays throw here before super runs; the grant results are then passed to the
        // picker along with the request code.
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ImagePicker imagePicker = this.takePhotoWindow;
        if (imagePicker != null) {
            imagePicker.handlePermissionResult(requestCode, grantResults);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("takePhotoWindow");
            throw null;
        }
    }

    /**
     * Looks a view up once and then reuses it: the first call for an id runs findViewById and
     * stores the result, and later calls return the stored view. A null result is stored too, but
     * get then returns null again, so a missing id is searched on every call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
