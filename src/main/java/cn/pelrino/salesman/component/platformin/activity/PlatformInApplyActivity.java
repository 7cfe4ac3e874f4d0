/*
 * Builds the after-sale complaint form. onCreate inflates the layout, reads the ApplyModel passed
 * under "extra_model", fills in the order details and wires the inputs, image grid, status picker
 * and submit button to listener objects that receive this activity. Those listeners share state
 * through the public fields, chiefly imageItems and the has* flags, which updateSubmitState turns
 * into the button's enabled look. submit validates the flags, the selected goods status and the
 * logistics number, then calls submitApply; only when that answers code 40001 does a confirmation
 * dialog appear, and confirming gathers the form and sends it with submitAfterSale. The
 * supplementary-complaint subclass reuses this setup and overrides submit and updateSubmitState.
 */
package cn.pelrino.salesman.component.platformin.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseActivity;
import app.core.modules.base.model.BusinessValidityItem;
import app.core.salesman.common.upload.PhotoHelper;
import app.common.util.ToastUtil;
import app.core.modules.base.widget.PhotoPicker;
import app.core.modules.base.widget.StatusPickerDialog;
import app.widget.dialog.ConfirmDialog;
import app.core.modules.feature.platformin.adapter.ImageAdapter;
import app.core.modules.feature.platformin.api.PlatformInApi;
import app.core.modules.feature.platformin.listener.CancelClickListener;
import app.core.modules.feature.platformin.listener.DescriptionTextWatcher;
import app.core.modules.feature.platformin.listener.LogisticsTextWatcher;
import app.core.modules.feature.platformin.listener.OrderFollowAdapter;
import app.core.modules.feature.platformin.listener.RemarkTextWatcher;
import app.core.modules.feature.platformin.listener.ScrollTouchListener;
import app.core.modules.feature.platformin.listener.StatusLoadCallback;
import app.core.modules.feature.platformin.listener.StatusPickListener;
import app.core.modules.feature.platformin.listener.SubmitCallback;
import app.core.modules.feature.platformin.model.ApplyModel;
import app.core.modules.feature.platformin.model.ImageEntry;
import app.core.modules.feature.platformin.model.ImageItem;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 平台申诉-申请申诉
 * 申请和补充申诉的 UI 有部分不一样，所以注意代码别写死 View
 */
public class PlatformInApplyActivity extends BaseActivity {
    public PhotoHelper pickerModel; // 照片或视频选择弹窗逻辑
    public PhotoPicker photoPicker; // 照片或视频选择弹窗
    public ApplyModel applyModel; // 申诉数据

    public YSBNavigationBar navigationBar;
    public TextView orderIdText;
    public TextView storeNameText;
    public TextView providerNameText;
    public TextView afterServiceTypeText;
    public TextView applyReasonText;

    public TextView headerView;

    public RecyclerView imageRecyclerView;
    public ImageAdapter imageAdapter;

    public TextView problemLabel;
    public EditText problemDescriptionInput;
    public TextView requestLabel;
    public EditText requestInput;
    public TextView submitButton;
    public ScrollView scrollView;

    public RelativeLayout statusLayout;
    public TextView statusText;
    public RelativeLayout extraLayout;
    public EditText logisticsNumberInput;

    /**
     * Starts with the add tile (kind 0) inserted in onCreate; submit only reads entries of kind 3.
     */
    public List<ImageEntry> imageItems = new ArrayList<>();

    public TextWatcher descriptionWatcher;
    public TextWatcher remarkWatcher;

    /**
     * Set through the listener objects and read by updateSubmitState and submit; the subclass
     * presets the last three to true.
     */
    public boolean hasProblemDescription = false;  // 是否填写了问题描述
    public boolean hasCustomerRequest = false;  // 是否填写了客户诉求
    public boolean hasCertificate = false;  // 是否上传了凭证
    public boolean hasReasonSelected = false;  // 补充申诉中默认为 true
    // 补充申诉中隐藏
    public View firstDivider;
    public View secondDivider;
    public ConstraintLayout optionLayout;
    /**
     * The status row ignores taps while statusList is null.
     */
    public List<BusinessValidityItem> statusList;
    /**
     * submit returns without a message while this is null; a value of 1 makes the logistics number
     * mandatory.
     */
    public BusinessValidityItem selectedStatus;

    @Override
    public void onCreate(Bundle bundle) {
        // getClass() gives the runtime class, so when a subclass is shown its name is traced here
        // as well.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(bundle);
        // Must come before the findViewById calls below, which would otherwise return null.
        setContentView(R.layout.layout_platformin_apply_activity);
        try {
            // If the intent has no extras or the extra isn't an ApplyModel, the exception is
            // printed and applyModel stays null; the order-detail block below then fails and is
            // skipped by its own catch.
            applyModel = (ApplyModel) getIntent().getExtras().get("extra_model");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 顶部导航
        scrollView = findViewById(R.id.scrollView);
        navigationBar = findViewById(R.id.navigationBar_container);
        // 退单订单信息
        orderIdText = findViewById(R.id.textView_orderId);
        storeNameText = findViewById(R.id.textView_name);
        providerNameText = findViewById(R.id.textView_provider);
        // 问题描述
        problemLabel = findViewById(R.id.label_description);
        headerView = findViewById(R.id.header);
        problemDescriptionInput = findViewById(R.id.input_description);
        // 客户诉求
        requestLabel = findViewById(R.id.label_request);
        requestInput = findViewById(R.id.input_request);
        imageRecyclerView = findViewById(R.id.recycleView_image);
        // 提交按钮
        submitButton = findViewById(R.id.button_submit);
        // 申诉原因
        firstDivider = findViewById(R.id.divider_first);
        secondDivider = findViewById(R.id.divider_second);
        afterServiceTypeText = findViewById(R.id.textView_returnTpe);
        applyReasonText = findViewById(R.id.textView_reason);
        optionLayout = findViewById(R.id.layout_option);
        // 货物状态
        statusLayout = findViewById(R.id.layout_status);
        statusText = findViewById(R.id.textView_status);
        extraLayout = findViewById(R.id.layout_extra);
        logisticsNumberInput = findViewById(R.id.input_freightno);

        // 凭证
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        imageRecyclerView.setLayoutManager(gridLayoutManager);

        // The add tile goes first, so imageItems.size() > 1 in updateSubmitState means at least
        // one real entry is present.
        ImageEntry addItem = new ImageEntry();
        addItem.kind = 0;
        imageItems.add(addItem);

        imageAdapter = new ImageAdapter(imageItems);
        imageRecyclerView.setAdapter(imageAdapter);

        try {
            // 填充订单信息
            orderIdText.setText("" + applyModel.orderId);
            if (!TextUtils.isEmpty(applyModel.storeName)) {
                storeNameText.setText(applyModel.storeName);
            }
            if (!TextUtils.isEmpty(applyModel.providerName)) {
                providerNameText.setText(applyModel.providerName);
            }
            if (!TextUtils.isEmpty(applyModel.afterServiceTypeName)) {
                afterServiceTypeText.setText(applyModel.afterServiceTypeName);
            }
            if (!TextUtils.isEmpty(applyModel.applyReasonName)) {
                applyReasonText.setText(applyModel.applyReasonName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 软键盘弹出时平移窗口
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // 图片选择弹窗
        photoPicker = new PhotoPicker(this);
        // 图片选择弹窗逻辑
        pickerModel = new PhotoHelper();
        imageAdapter.photoPicker = photoPicker;
        imageAdapter.photoHelper = pickerModel;
        // 限制描述文字的最大数量
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(500);
        problemDescriptionInput.setFilters(filters);
        requestInput.setFilters(filters);

        // Starts disabled; updateSubmitState enables it once all four flags hold.
        submitButton.setEnabled(false);

        // 监听输入
        descriptionWatcher = new DescriptionTextWatcher(this);
        problemDescriptionInput.addTextChangedListener(descriptionWatcher);
        remarkWatcher = new RemarkTextWatcher(this);
        requestInput.addTextChangedListener(remarkWatcher);

        // 列表项监听
        imageAdapter.clickListener = new OrderFollowAdapter(this);
        // submit() is called virtually, so the subclass's override runs on its screen.
        submitButton.setOnClickListener(v -> submit());

        // 滑动监听
        scrollView.setOnTouchListener(new ScrollTouchListener(this));
        // 选择货物状态
        statusLayout.setOnClickListener(view -> {
            // Without a list the dialog isn't created, so it is never handed a null list.
            if (statusList == null) {
                return;
            }
            StatusPickerDialog dialog = new StatusPickerDialog(PlatformInApplyActivity.this);
            dialog.setTitle("货物状态");
            dialog.setItems(statusList);
            dialog.show();
            dialog.setOnSelectListener(new StatusPickListener(this));
        });
        // 输入物流单号
        logisticsNumberInput.addTextChangedListener(new LogisticsTextWatcher(this));
        // 加载货物状态列表
        PlatformInApi.fetchStatusList(new StatusLoadCallback(this));

        ActivityInfo.endTraceActivity(getClass().getName());
    }

    // 提交数据
    public void submit() {
        // Checks stop at the first failure, so only one message shows at a time: description,
        // request, certificate, then status and logistics number.
        if (!hasProblemDescription) {
            ToastUtil.show("请填写问题描述");
            return;
        }
        if (!hasCustomerRequest) {
            ToastUtil.show("请填写客户诉求");
            return;
        }
        if (!hasCertificate) {
            ToastUtil.show("请上传凭证");
            return;
        }

        // A missing status ends submit silently, with no toast.
        if (selectedStatus == null) {
            return;
        }
        // Only emptiness is checked, so any non-empty text passes when the status value is 1.
        if (selectedStatus.value == 1 && logisticsNumberInput.getText().toString()
                .isEmpty()) {
            ToastUtil.show("请输入正确的物流单号");
            return;
        }
        // Nothing reaches submitAfterSale unless this response carries code 40001; onSuccess
        // itself does nothing.
        PlatformInApi.submitApply(2, new RequestCallback<HashMap<String, String>>() {
            @Override
            public void onSuccess(String s, HashMap<String, String> stringStringHashMap, List<HashMap<String, String>> list, String s1, String s2) {
            }

            @Override
            public void onFailure(String code, String message, String errMsg) {
                ToastUtil.show(message);
            }

            @Override
            public void onError(String s) {
                ToastUtil.show(s);
            }

            @Override
            public boolean onResponse(ApiResponse res) {
                // res.data is cast to String and shown as the dialog body; the 返回 button only
                // closes the dialog.
                if (res.code.equals("40001")) {
                    ConfirmDialog applyNoticeDialog = new ConfirmDialog(PlatformInApplyActivity.this);
                    applyNoticeDialog.setContent("", (String) res.data);
                    applyNoticeDialog.addButton("返回", ConfirmDialog.DialogButtonStyle.GRAY,
                            new CancelClickListener(applyNoticeDialog));
                    applyNoticeDialog.addButton("确认提交", ConfirmDialog.DialogButtonStyle.BLUE, view -> {
                        applyNoticeDialog.dismiss();

                        // The form is read only now, after confirmation, so edits made while the
                        // dialog was open are included.
                        showLoading();

                        String description = problemDescriptionInput.getText().toString();
                        String request = requestInput.getText().toString();
                        ArrayList<String> picturePaths = new ArrayList<>();
                        ArrayList<ImageItem> videoItems = new ArrayList<>();

                        // Same filtering as in the subclass: kind 3 entries only, type 1 becomes a
                        // picture URL, type 2 a copied video item, other types are dropped.
                        for (int i = 0; i < imageItems.size(); i++) {
                            if (imageItems.get(i).kind == 3) {
                                switch (imageItems.get(i).type) {
                                    case 1:
                                        picturePaths.add(imageItems.get(i).url);
                                        break;
                                    case 2:
                                        ImageItem item = new ImageItem();
                                        item.thumbnailUrl = imageItems.get(i).thumbnailUrl;
                                        item.url = imageItems.get(i).url;
                                        videoItems.add(item);
                                        break;
                                }
                            }
                        }
                        // selectedStatus.value and the logistics text are read at confirm time,
                        // and the number is sent whatever the status; SubmitCallback receives this
                        // activity to handle the result.
                        PlatformInApi.submitAfterSale(applyModel.orderId, request, selectedStatus.value,
                                logisticsNumberInput.getText().toString(),
                                description, picturePaths,
                                applyModel.afterId, videoItems, new SubmitCallback(PlatformInApplyActivity.this));
                    });
                    applyNoticeDialog.show();
                }
                // true is returned for every response code, not only 40001.
                return true;
            }
        });
    }

    // 更新按钮状态
    public void updateSubmitState() {
        // Derived from the list on each call: the add tile plus two photos gives size 3, so true;
        // the add tile alone gives 1, so false.
        hasCertificate = imageItems.size() > 1;
        // Enabled state and background always change together, so the button looks disabled
        // exactly when it is disabled.
        if (hasCertificate && hasProblemDescription && hasCustomerRequest && hasReasonSelected) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.shape_background_blue_button);
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.shape_background_blue_button_disabled);
        }
    }
}
