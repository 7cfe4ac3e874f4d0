/*
 * Lets the user choose business scope options from a list and attach one certificate, made of a
 * photo, a number and an expiry, then submits them. onCreate reads the ids and the multiChoice
 * flag from the intent and builds the header widgets through PageViews. It then requests the scope
 * data from BusinessApi with a LoadScopeCallback and wires every listener. The input, date, photo
 * and delete handlers all write into the first entry of scopeInfo.bsCertList, and the submit
 * handler reads that same entry plus the chosen adapter items. Activity and permission results are
 * forwarded to the shared ImagePicker, whose pick callback uploads the photo through PhotoHelper.
 */
package cn.pelrino.salesman.component.shop.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.base.BaseActivity;
import app.client.main.common.dialog.DatePickerDialog;
import app.location.ui.ImagePicker;
import app.core.salesman.common.upload.PhotoHelper;
import app.core.salesman.common.upload.UploadResult;
import app.common.util.ToastUtil;
import app.cert.audit.BusinessScopeAdapter;
import app.drugstore.api.BusinessApi;
import app.client.main.component.shop.listener.LoadScopeCallback;
import app.client.main.component.shop.listener.SubmitScopeCallback;
import app.model.store.CertBlockInfo;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.common.widgets.CertificationLayout;
import cn.pelrino.salesman.component.shop.widgets.CommonInputView;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;

import app.util2.Utils;
import lib.kit.click.ClickUtil;
import lib.framework.ui.view.drawable.RoundedDrawable;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class BusinessScopeSubmitActivity extends BaseActivity {
    public YSBNavigationBar navBar;
    public ListView listView;
    public TextView submitButton;

    public BusinessScopeAdapter adapter;
    /**
     * Both default to 0 and are replaced only when the launching intent carries an extras bundle;
     * they go unchanged into the load and submit calls.
     */
    public int id = 0, blockId = 0;
    /**
     * Read once in onCreate to decide which item click listener is installed, so changing it
     * afterwards does not change how the list reacts.
     */
    public boolean multiChoice = true; // 是否可以多选

    public ImagePicker imagePicker; // 证件照上传
    /**
     * Performs the upload started from the picker callback and reports back through
     * PhotoHelper.UploadCallback.
     */
    public PhotoHelper uploader;

    /**
     * Its instance initializer looks the views up with the activity's findViewById, so it must be
     * constructed only after setContentView; otherwise every lookup returns null and the
     * setBackground calls below throw.
     */
    public class PageViews {
        public View headerView;
        public TextView titleText, nameText, typeText, numberText, dateText, expiredText;
        public CommonInputView numberInput;
        public CertificationLayout certLayout;
        public View footerView;
        public View bottomBorderView;

        {
            headerView = findViewById(R.id.header_view);
            titleText = findViewById(R.id.item_title_text);
            nameText = findViewById(R.id.item_name_text);
            typeText = findViewById(R.id.item_type_text);
            numberText = findViewById(R.id.item_number_text);
            dateText = findViewById(R.id.item_date_text);
            expiredText = findViewById(R.id.item_expired_text);
            numberInput = findViewById(R.id.number_input_view);
            certLayout = findViewById(R.id.cert_layout);
            footerView = findViewById(R.id.footer_view);
            bottomBorderView = findViewById(R.id.bottom_border_view);

            // The header and the bottom border get two separately built drawables with the same
            // white fill, 4dp corners and 1dp grey stroke, because a Drawable keeps its own bounds
            // and state and should not be shared by two views.
            RoundedDrawable.DrawableParams headerBg = new RoundedDrawable.DrawableParams();
            headerBg.shape = GradientDrawable.RECTANGLE;
            headerBg.fillColor = getColor(R.color.color_white);
            headerBg.radius = Utils.dpToPx(BusinessScopeSubmitActivity.this, 4);
            headerBg.strokeWidth = Utils.dpToPx(BusinessScopeSubmitActivity.this, 1);
            headerBg.strokeColor = getColor(R.color.color_e8e8e8);
            RoundedDrawable headerDrawable = headerBg.build();
            RoundedDrawable.DrawableParams borderBg = new RoundedDrawable.DrawableParams();
            borderBg.shape = GradientDrawable.RECTANGLE;
            borderBg.fillColor = getColor(R.color.color_white);
            borderBg.radius = Utils.dpToPx(BusinessScopeSubmitActivity.this, 4);
            borderBg.strokeWidth = Utils.dpToPx(BusinessScopeSubmitActivity.this, 1);
            borderBg.strokeColor = getColor(R.color.color_e8e8e8);
            RoundedDrawable borderDrawable = borderBg.build();
            headerView.setBackground(headerDrawable);
            bottomBorderView.setBackground(borderDrawable);

            // A white round drawable with radius 0 on the input's inner layout lets it blend into
            // the white header card.
            numberInput.inputLayout.setBackground(Utils.createRoundDrawable(getColor(R.color.color_white),
                    getColor(R.color.color_white), 0));
            expiredText.setHint("未填写");
            numberInput.setHintMSG("未填写");
        }
    }
    /**
     * Stays null until onCreate builds it; every listener set in onCreate dereferences it.
     */
    public PageViews views = null;

    /**
     * Never assigned in this class, and the handlers here only touch bsCertList.get(0). The delete
     * and submit handlers return early while it is null or its cert list is empty, while the
     * input, date and upload handlers catch the resulting exception instead.
     */
    public CertBlockInfo scopeInfo;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Opens the trace that endTraceActivity closes at the end of onCreate, so the pair
        // brackets all setup work.
        ActivityInfo.startTraceActivity(BusinessScopeSubmitActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_scope_submit);

        Intent intent = this.getIntent();
        // Without an extras bundle the field defaults stay: id 0, blockId 0, multiChoice true.
        if(intent != null) {
            Bundle bl = intent.getExtras();
            if(bl != null) {
                id = getIntent().getIntExtra("EXTRA_ID", 0);
                blockId = getIntent().getIntExtra("EXTRA_ID_BLOCK", 0);
                multiChoice = getIntent().getBooleanExtra("multiChoice", true);
            }
        }

        navBar = findViewById(R.id.nav_bar);
        listView = findViewById(R.id.listview);
        submitButton = findViewById(R.id.submit_text);
        // Submit button background: solid accent fill, 26dp corners, no stroke.
        RoundedDrawable.DrawableParams buttonBg = new RoundedDrawable.DrawableParams();
        buttonBg.shape = GradientDrawable.RECTANGLE;
        buttonBg.fillColor = getResources().getColor(R.color.color_ff3771);
        buttonBg.radius = Utils.dpToPx(BusinessScopeSubmitActivity.this, 26);
        RoundedDrawable buttonDrawable = buttonBg.build();

        imagePicker = new ImagePicker(this);
        uploader = new PhotoHelper();

        submitButton.setBackground(buttonDrawable);

        // Must follow setContentView, because the PageViews initializer looks up its views at
        // once.
        views = new PageViews();
        adapter = new BusinessScopeAdapter(this);

        listView.setAdapter(adapter);
        // A transparent color drawable with 0 height hides the separators between scope rows.
        listView.setDivider(getResources().getDrawable(R.color.color_00ffffff));
        listView.setDividerHeight(Utils.dpToPx(BusinessScopeSubmitActivity.this, 0));
        ArrayList<CertBlockInfo.BsOption> list = new ArrayList<>();

        adapter.notifyDataSetChanged();
        // An empty view with 10dp top padding is appended after the items as the list footer.
        View view = new View(this);
        view.setPadding(0, Utils.dpToPx(BusinessScopeSubmitActivity.this, 10), 0, 0);
        listView.addFooterView(view);

        // 输入
        views.numberInput.setOnTextInputListener(new CommonInputView.OnTextInputListener() {
            @Override
            public void done(String str) {
                // Only the first cert entry stores the typed number; if scopeInfo or its list is
                // not there yet, the stack trace is printed and the text is dropped.
                try{
                    scopeInfo.bsCertList.get(0).certNo = str;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void doing() {
            }
        });
        views.expiredText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, BusinessScopeSubmitActivity.class);
                try{
                    // The dialog opens in permanent mode only when the stored expiry is exactly
                    // "长期"; an empty or dated value leaves it off.
                    boolean isPicked = false;
                    CertBlockInfo.BlockCert info = scopeInfo.bsCertList.get(0);
                    if(!TextUtils.isEmpty(info.expiredDate)) {
                        if(info.expiredDate.equals("长期")) {
                            isPicked = true;
                        }
                    }
                    DatePickerDialog dialog = new DatePickerDialog();
                    dialog.showPermanent = scopeInfo.bsCertList.get(0).showPermanent;
                    dialog.isPermanent = isPicked;
                    dialog.callback = new DatePickerDialog.DatePickCallback() {
                        @Override
                        public void onDatePicked(boolean isPermanent, int year, int monthOfYear, int dayOfMonth) {
                            // A permanent pick stores the same "长期" marker the check above looks
                            // for. Otherwise month and day are left-padded to two digits and
                            // appended to the year, so monthOfYear 3 and dayOfMonth 12 give the
                            // year followed by "0312"; the text view and the cert entry get the
                            // same string.
                            if(isPermanent) {
                                views.expiredText.setText("长期");
                                scopeInfo.bsCertList.get(0).expiredDate = "长期";
                            } else {
                                String month = monthOfYear < 10 ? "0" + monthOfYear : "" + monthOfYear;
                                String day = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
                                views.expiredText.setText(year + month + day);
                                scopeInfo.bsCertList.get(0).expiredDate = year + month + day;
                            }
                        }
                    };
                    dialog.show(BusinessScopeSubmitActivity.this.getFragmentManager(), "DatePickerFragmentDialog");
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Runs after the try/catch, so the click trace is closed even when the cert list
                // access fails.
                MethodInfo.onClickEventEnd();
            }
        });

        // 上传图片
        imagePicker.pickCallback = new ImagePicker.PickCallback() {
            @Override
            public void onPicked(Object requestTag, Uri uri) {
                // Posted through the certificate layout so the state change to 1 runs on that
                // view's UI thread whatever thread delivers the pick.
                views.certLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        views.certLayout.setUploadState(1);
                    }
                });
                // The content uri is turned into a file path for the upload tagged "YHB_BS_CERT";
                // the uri itself is kept for display and stored beside the returned URL.
                uploader.upload(ImagePicker.getRealPath(BusinessScopeSubmitActivity.this, uri), "YHB_BS_CERT", new PhotoHelper.UploadCallback() {
                    @Override
                    public void onSuccess(String requestTag, UploadResult result) {
                        views.certLayout.setCertificationImg(uri);
                        try {
                            // certUrl is the value the submit handler checks; certUri keeps the
                            // local picture.
                            scopeInfo.bsCertList.get(0).certUrl = result.getUrl();
                            scopeInfo.bsCertList.get(0).certUri = uri;
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        Log.e("****", result.getUrl());
                    }

                    @Override
                    public void onProgress(String requestTag, UploadResult result, double progress) {
                    }

                    @Override
                    public void onFailure(String requestTag, UploadResult result, String message) {
                        // State 2 is not one of the states the certificate click handler blocks,
                        // so the user can pick again after a failure.
                        views.certLayout.setUploadState(2);
                    }
                });
            }
        };

        // Issued before the item click listeners below are installed; the callback receives this
        // activity.
        BusinessApi.getBusinessScope(id, blockId, new LoadScopeCallback(this));
        if(multiChoice) {
            // Multi-choice: each tap flips only the tapped option's flag.
            listView.setOnItemClickListener((parent, view1, position, id) -> {
                // 点击切换
                ((CertBlockInfo.BsOption)adapter.getItem(position)).chose = !((CertBlockInfo.BsOption)adapter.getItem(position)).chose;
                adapter.notifyDataSetChanged();
            });
        } else {
            listView.setOnItemClickListener((parent, view1, position, id) -> {
                // 点击切换
                boolean chose = ((CertBlockInfo.BsOption)adapter.getItem(position)).chose;
                clearChoices();
                if(!chose) {
                    ((CertBlockInfo.BsOption)adapter.getItem(position)).chose = true;
                }
                adapter.notifyDataSetChanged();
            });
        }

        // 选择图片
        views.certLayout.setOnClickListener(view1 -> {
            // Fast repeated taps are dropped before any state or permission check.
            if (ClickUtil.isFastClick()) return;
            // 上传状态为1或3时不重新选择图片
            if (views.certLayout.getUploadState() == 1 ||
                    views.certLayout.getUploadState() == 3) {
                return;
            }
            // From Android Q only the camera permission is checked; older versions also need
            // storage write permission. -1 is PackageManager.PERMISSION_DENIED. On a denial the
            // handler requests permission with code 12306 and returns without picking; the answer
            // comes back through onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (ContextCompat.checkSelfPermission(BusinessScopeSubmitActivity.this, Manifest.permission.CAMERA) ==
                        -1) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 12306);
                    return;
                }
            } else if (ContextCompat.checkSelfPermission(BusinessScopeSubmitActivity.this, Manifest.permission.CAMERA) ==
                    -1 || ContextCompat.checkSelfPermission(BusinessScopeSubmitActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1) {
                requestPermissions(new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12306);
                return;
            }

            // Reached only with the needed permissions granted and the layout not in state 1 or 3.
            imagePicker.pick(null);
        });

        // 删除照片
        views.certLayout.setOnDeleteClickListener(view1 -> {
            // An empty certUrl makes the submit handler demand a new photo again; the layout's own
            // display is not touched here.
            if(scopeInfo == null || AppUtils.isEmptyCollection(scopeInfo.bsCertList)) {
                return;
            }
            scopeInfo.bsCertList.get(0).certUrl = "";
            scopeInfo.bsCertList.get(0).certUri = null;
        });

        // 提交
        submitButton.setOnClickListener(view1 -> {
            // Checks run in a fixed order and stop at the first failure with a toast: photo URL,
            // then the expiry text shown on screen, then the certificate number, but only when
            // certNoShow is set.
            if(scopeInfo == null || AppUtils.isEmptyCollection(scopeInfo.bsCertList)) {
                return;
            }
            CertBlockInfo.BlockCert cert;
            try{
                cert = scopeInfo.bsCertList.get(0);
            } catch (Exception e){
                e.printStackTrace();
                return;
            }
            if(TextUtils.isEmpty(cert.certUrl)) {
                ToastUtil.show("请完善图片");
                return;
            }
            if(TextUtils.isEmpty(views.expiredText.getText())) {
                ToastUtil.show("请完善有效期");
                return;
            }
            if(cert.certNoShow) {
                if(TextUtils.isEmpty(views.numberInput.getInputedText())) {
                    ToastUtil.show("请完善证号");
                    return;
                }
            }

            // A LinkedHashMap keeps the keys in insertion order: bsCertList first, then
            // bsOptionList.
            HashMap<String, Object> map = new LinkedHashMap<>();
            ArrayList<CertBlockInfo.BlockCert> certArray = new ArrayList();
            map.put("bsCertList", scopeInfo.bsCertList);
            ArrayList<CertBlockInfo.BsOption> scopes = new ArrayList<>();
            // Iterates over the adapter's own count, so the list footer is not included; only
            // options with chose set are sent.
            for(int i = 0; i < adapter.getCount(); i++) {
                CertBlockInfo.BsOption opt = (CertBlockInfo.BsOption)adapter.getItem(i);
                if(opt.chose) {
                    scopes.add(opt);
                }
            }
            map.put("bsOptionList", scopes);

            // The loading indicator appears only after every check has passed, so a failed check
            // never leaves it showing.
            showLoading();
            BusinessApi.submitBusinessScope(id, blockId, map, new SubmitScopeCallback(BusinessScopeSubmitActivity.this));
        });

        ActivityInfo.endTraceActivity(BusinessScopeSubmitActivity.class.getName());
    }
    /**
     * Sets every option's flag to false but does not notify the adapter; the caller refreshes the
     * list afterwards.
     */
    public final void clearChoices() {
        for(int i = 0; i < adapter.getCount(); i++) {
            ((CertBlockInfo.BsOption)adapter.getItem(i)).chose = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the ImagePicker can process the result of a pick it started.
        imagePicker.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results go to the ImagePicker so it can act on the permission request made by
        // the certificate click handler.
        imagePicker.handlePermissionResult(requestCode, grantResults);
    }
}
