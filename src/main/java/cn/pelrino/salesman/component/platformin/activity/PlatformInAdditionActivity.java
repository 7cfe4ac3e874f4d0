/*
 * Turns the shared apply screen into the supplementary-complaint form. onCreate first lets the
 * parent build every view, listener and the image grid, then hides the reason, option and divider
 * views, presets the three flags it no longer asks the user for and detaches the customer-request
 * watcher. submit checks only the description and certificate flags, collects uploaded pictures
 * and videos from imageItems and sends them through submitAfterSale with no request text, status
 * -1 and an empty logistics number. On success it posts a PlatformInRefreshEvent and closes the
 * screen. The remaining overrides wrap each lifecycle call in ActivityInfo trace calls.
 */
package cn.pelrino.salesman.component.platformin.activity;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.event.EventBusHelper;
import app.common.util.ToastUtil;
import app.core.modules.feature.platformin.api.PlatformInApi;
import app.salesman.core.module.platformin.event.PlatformInRefreshEvent;
import app.core.modules.feature.platformin.model.ApplyModel;
import app.core.modules.feature.platformin.model.ImageItem;
import app.salesman.core.module.platformin.model.PlatformInDetailModel;

import cn.pelrino.salesman.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.Instrumented;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台申诉-补充申诉
 */
@Instrumented
public class PlatformInAdditionActivity extends PlatformInApplyActivity {
    @Override
    public void onCreate(Bundle bundle) {
        ActivityInfo.startTraceActivity(cn.pelrino.salesman.component.platformin.activity.PlatformInAdditionActivity.class.getName());
        // Must run first: the dividers, optionLayout, requestInput, headerView and remarkWatcher
        // used below are all assigned in the parent's onCreate and are null before it runs.
        super.onCreate(bundle);
        navigationBar.setTitle("补充申诉");
        // 补充申诉隐藏以下控件
        firstDivider.setVisibility(View.GONE);
        secondDivider.setVisibility(View.GONE);
        optionLayout.setVisibility(View.GONE);
        findViewById(R.id.layout_reason).setVisibility(View.GONE);
        // The hidden inputs can't be filled, so their flags are preset; updateSubmitState here
        // requires all four, which leaves hasProblemDescription to decide the button state.
        hasCertificate = true;
        hasCustomerRequest = true;
        hasReasonSelected = true;
        requestInput.removeTextChangedListener(remarkWatcher); // 客户诉求不再需要验证
        try {
            // The cast succeeds only when the header sits in a ConstraintLayout; any other params
            // type throws ClassCastException, which is caught, so the margin stays as laid out and
            // creation continues.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) headerView.getLayoutParams();
            params.topMargin = 0;
            headerView.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActivityInfo.endTraceActivity(cn.pelrino.salesman.component.platformin.activity.PlatformInAdditionActivity.class.getName());
    }

    // 提交数据
    @Override
    public void submit() {
        if (!hasProblemDescription) {
            ToastUtil.show("请填写问题描述");
            return;
        }
        if (!hasCertificate) {
            ToastUtil.show("请上传凭证");
            return;
        }
        String description = problemDescriptionInput.getText().toString();
        ArrayList<String> picturePaths = new ArrayList<>();
        ArrayList<ImageItem> videoItems = new ArrayList<>();
        // Only kind 3 entries are sent, so the add tile the parent inserts with kind 0 is skipped;
        // type 1 gives a picture URL, type 2 a video with URL and thumbnail, any other type is
        // dropped. E.g. [add tile, photo, video] yields one path and one video item.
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
        showProgress();
        ApplyModel model = applyModel;
        // null request, status -1 and an empty logistics number take the place of the values the
        // parent reads from the hidden inputs; orderId and afterId come from the model read in the
        // parent's onCreate.
        PlatformInApi.submitAfterSale(model.orderId, null, -1, "",
                description, picturePaths,
                model.afterId, videoItems, new RequestCallback<PlatformInDetailModel>() {
                    @Override
                    public void onSuccess(String code, PlatformInDetailModel data, List<PlatformInDetailModel> list, String message, String errMsg) {
                        ToastUtil.show("提交成功");
                        EventBusHelper.post(new PlatformInRefreshEvent());
                        finish();
                    }

                    @Override
                    public void onFailure(String code, String message, String errMsg) {
                        ToastUtil.show(message);
                    }

                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public boolean onResponse(ApiResponse res) {
                        // Hides the progress opened by showProgress for every response that
                        // reaches this callback, whatever its outcome, and returns true.
                        hideProgress();
                        return true;
                    }
                });
    }

    // 更新提交按钮状态
    @Override
    public void updateSubmitState() {
        // Unlike the parent, hasCertificate isn't recomputed from imageItems here, so it keeps the
        // true set in onCreate unless something else assigns it.
        if (hasCertificate && hasProblemDescription && hasCustomerRequest && hasReasonSelected) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.shape_background_blue_button);
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.shape_background_blue_button_disabled);
        }
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(cn.pelrino.salesman.component.platformin.activity.PlatformInAdditionActivity.class.getName());
    }

    @Override
    public void onPause() {
        // Each lifecycle override places the super call between a begin and an end ActivityInfo
        // call named by this class.
        ActivityInfo.pauseActivity(cn.pelrino.salesman.component.platformin.activity.PlatformInAdditionActivity.class.getName());
        super.onPause();
        ActivityInfo.endPauseActivity(cn.pelrino.salesman.component.platformin.activity.PlatformInAdditionActivity.class.getName());
    }

    @Override
    public void onRestart() {
        ActivityInfo.onReStartTrace(cn.pelrino.salesman.component.platformin.activity.PlatformInAdditionActivity.class.getName());
        super.onRestart();
        ActivityInfo.endReStartTrace(cn.pelrino.salesman.component.platformin.activity.PlatformInAdditionActivity.class.getName());
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(cn.pelrino.salesman.component.platformin.activity.PlatformInAdditionActivity.class.getName());
        super.onResume();
        ActivityInfo.endResumeTrace(cn.pelrino.salesman.component.platformin.activity.PlatformInAdditionActivity.class.getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(cn.pelrino.salesman.component.platformin.activity.PlatformInAdditionActivity.class.getName());
        super.onStart();
        ActivityInfo.endStartTrace(cn.pelrino.salesman.component.platformin.activity.PlatformInAdditionActivity.class.getName());
    }

    @Override
    public void onStop() {
        super.onStop();
        // stopActivity takes no class name and runs only after super.onStop.
        ActivityInfo.stopActivity();
    }
}
