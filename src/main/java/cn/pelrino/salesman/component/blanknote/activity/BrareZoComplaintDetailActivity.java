/*
 * Shows one complaint's details. onCreate reads the complaint id and a process status from the
 * intent, registers for events and calls loadDetail. loadDetail requests the detail and passes the
 * parsed ComplaintDetail to fillDetail, which fills the text fields, the screenshot and video
 * grids, the process log and the add-complaint button. When the intent status is 2, loadDetail
 * also sends a separate check request whose response can post a ComplaintRefreshEvent for list tab
 * 2. A RefreshDetailEvent reruns loadDetail, so fillDetail must work when called again on the same
 * views, which getViewById caches by id in viewCache.
 */
package cn.pelrino.salesman.component.blanknote.activity;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ApiUrls;
import app.ui.base.BaseActivity;
import app.event.EventBusHelper;
import app.main.core.base.network.RequestParams;
import app.common.util.ToastUtil;
import app.capital.ui.CoverAdapter;
import app.capital.ui.GridSpacingDecoration;
import app.client.main.component.blanknote.adapter.ScreenshotAdapter;
import app.client.main.component.blanknote.event.ComplaintRefreshEvent;
import app.client.main.component.blanknote.event.RefreshDetailEvent;
import app.client.main.component.blanknote.model.ComplaintDetail;
import app.client.main.module.blanknote.model.VideoInfo;
import app.client.main.component.blanknote.ui.AddComplaintClickListener;
import app.client.main.component.blanknote.widget.ComplaintLogItemView;

import cn.pelrino.salesman.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import app.util.AppUtils;

import app.ui.text.TextHelper;
import framework.model.ApiResponseData;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;
import app.util2.Utils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 投诉详情
 */
public final class BrareZoComplaintDetailActivity extends BaseActivity {

    /**
     * 投诉 id
     */
    public int qaId;

    /**
     * Set from the process_status extra, -1 when that extra is absent; only the value 2 changes
     * behavior, by adding the check request in loadDetail.
     */
    public int processStatus = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(BrareZoComplaintDetailActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blank_note_complaint_detail);
        // A missing qaId extra yields 0, and that 0 is still sent as the request parameter.
        qaId = getIntent().getIntExtra("qaId", 0);
        processStatus = getIntent().getIntExtra("process_status", -1);
        // Registered before the first load so a RefreshDetailEvent posted later reloads the page;
        // unregistered again in onDestroy.
        EventBusHelper.register(this);
        loadDetail();
        ActivityInfo.endTraceActivity(BrareZoComplaintDetailActivity.class.getName());
    }

    /**
     * Both requests are keyed by qaId and run independently; only the detail request's callbacks
     * hide the loading indicator shown here, and the check request's callbacks never do.
     */
    public final void loadDetail() {
        showLoading();
        // processStatus 为 2 时额外请求一次，返回码 40001 时刷新下标为 2 的列表
        if (processStatus == 2) {
            RequestCallback processedCallback = new RequestCallback() {
                @Override
                public void onFailure(String apiCode, String reason, String url) {
                    ToastUtil.show(reason);
                }

                @Override
                public void onError(String reason) {
                    ToastUtil.show(reason);
                }

                @Override
                public boolean onResponse(ApiResponse response) {
                    String str = null;
                    if (null != response) {
                        str = response.code;
                    }
                    if ("40001".equals(str)) {
                        ComplaintRefreshEvent event = new ComplaintRefreshEvent();
                        // Index 2 is the third tab of the complaint list, and the list activity
                        // reloads only that fragment for it.
                        event.tabIndex = 2;
                        EventBusHelper.post(event);
                    }
                    return true;
                }

                @Override
                public void onSuccess(String apiCode, Object result, List resultList, String allResponse, String imID) {
                    ApiResponseData data = (ApiResponseData) result;
                }
            };
            RequestParams params = new RequestParams();
            TextHelper.putIntAndNewResponse(qaId, params, "qaId")
                    .send(null, ApiUrls.COMPLAINT_PROCESSED_CHECK, params, processedCallback);
        }

        // onResponse hides the loading indicator, and onFailure and onError also show the reason
        // as a toast before hiding it; a null result leaves the screen unchanged.
        RequestCallback detailCallback = new RequestCallback() {
            @Override
            public void onSuccess(String apiCode, Object result, List resultList, String allResponse, String imID) {
                ComplaintDetail model = (ComplaintDetail) result;
                if (model != null) {
                    fillDetail(BrareZoComplaintDetailActivity.this, model);
                }
            }

            @Override
            public void onFailure(String apiCode, String reason, String url) {
                ToastUtil.show(reason);
                hideLoading();
            }

            @Override
            public boolean onResponse(ApiResponse response) {
                hideLoading();
                return true;
            }

            @Override
            public void onError(String reason) {
                ToastUtil.show(reason);
                hideLoading();
            }
        };
        RequestParams params = new RequestParams();
        TextHelper.putIntAndNewResponse(qaId, params, "qaId")
                .send(ComplaintDetail.class, ApiUrls.COMPLAINT_DETAIL, params, detailCallback);
    }

    /**
     * Static and given the activity explicitly, and it can run repeatedly with new models: each
     * section sets visibility in both branches, the log container is emptied first, and each grid
     * gets its spacing decoration only once.
     */
    public static final void fillDetail(BrareZoComplaintDetailActivity activity, ComplaintDetail model) {
        TextView pharmacyTypeTV = (TextView) activity.getViewById(R.id.tv_blank_note_complaint_detail_store_type);
        String pharmacyTypeStr = "";
        // Subtypes 0 to 5 map to fixed store-type labels; any other value leaves the label text
        // empty.
        switch (model.storeSubType) {
            case 0:
                pharmacyTypeStr = "零售单体";
                break;
            case 1:
                pharmacyTypeStr = "第三终端";
                break;
            case 2:
                pharmacyTypeStr = "连锁门店";
                break;
            case 3:
                pharmacyTypeStr = "连锁加盟";
                break;
            case 4:
                pharmacyTypeStr = "连锁总部";
                break;
            case 5:
                pharmacyTypeStr = "商业公司";
                break;
        }
        pharmacyTypeTV.setText(pharmacyTypeStr);

        TextView storeIdTV = (TextView) activity.getViewById(R.id.tv_blank_note_complaint_detail_store_id);
        storeIdTV.setText("药店ID: " + model.storeId);
        TextView storeNameTV = (TextView) activity.getViewById(R.id.tv_blank_note_complaint_detail_store_name);
        // An empty or null name is replaced by a single space so the icon span still covers one
        // character and the icon still shows.
        if (!TextUtils.isEmpty(model.storeName)) {
            activity.setStoreNameWithIcon(storeNameTV, model.storeName);
        } else {
            activity.setStoreNameWithIcon(storeNameTV, " ");
        }
        TextView fundedTV = (TextView) activity.getViewById(R.id.tv_blank_note_complaint_detail_funder);
        // Each line is a fixed label followed by the model value inside a font tag with color
        // #1a1a1a; the value is concatenated into the markup as is.
        fundedTV.setText(Html.fromHtml("问题资金方: <font color='#1a1a1a'>" + model.capitalType + "</font>", 0));
        TextView processTV = (TextView) activity.getViewById(R.id.tv_blank_note_complaint_detail_process);
        processTV.setText(Html.fromHtml("问题流程: <font color='#1a1a1a'>" + model.processType + "</font>", 0));
        TextView ysbNumberTV = (TextView) activity.getViewById(R.id.tv_blank_note_complaint_detail_ysb_account);
        ysbNumberTV.setText(Html.fromHtml("客户康链账号: <font color='#1a1a1a'>" + model.account + "</font>", 0));
        TextView happenTimeTV = (TextView) activity.getViewById(R.id.tv_blank_note_complaint_detail_happen_time);
        happenTimeTV.setText(Html.fromHtml("问题发生时间: <font color='#1a1a1a'>" + model.happenTime + "</font>", 0));
        TextView describeTV = (TextView) activity.getViewById(R.id.tv_blank_note_complaint_detail_describe);
        describeTV.setText(Html.fromHtml("问题描述: <font color='#1a1a1a'>" + model.note + "</font>", 0));
        TextView submitTimeTV = (TextView) activity.getViewById(R.id.tv_blank_note_complaint_detail_submit_time);
        submitTimeTV.setText(Html.fromHtml("提交时间: <font color='#1a1a1a'>" + model.commitTime + "</font>", 0));

        RecyclerView screenshotRecyclerView = (RecyclerView) activity.getViewById(R.id.rv_blank_note_complain_detail_screenshot);
        // The screenshot section shows or hides its title and its grid together, and the video
        // section below does the same.
        if (model.imgUrls.isEmpty()) {
            TextView screenshotTitleTV = (TextView) activity.getViewById(R.id.tv_blank_note_complaint_detail_screenshot);
            screenshotTitleTV.setVisibility(View.GONE);
            screenshotRecyclerView.setVisibility(View.GONE);
        } else {
            ScreenshotAdapter adapter = new ScreenshotAdapter(model.imgUrls);
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
            screenshotRecyclerView.setLayoutManager(layoutManager);
            screenshotRecyclerView.setAdapter(adapter);
            int vertical = Utils.dpToPx(activity, 10);
            int horizontal = Utils.dpToPx(activity, 8);
            // A reload after a RefreshDetailEvent reuses the same RecyclerView; without this check
            // each reload would add another spacing decoration and the gaps would grow.
            if (screenshotRecyclerView.getItemDecorationCount() == 0) {
                screenshotRecyclerView.addItemDecoration(new GridSpacingDecoration(3, vertical, horizontal));
            }
            TextView screenshotTV = (TextView) activity.getViewById(R.id.tv_blank_note_complaint_detail_screenshot);
            screenshotTV.setVisibility(View.VISIBLE);
            screenshotRecyclerView.setVisibility(View.VISIBLE);
        }
        // The video needs both its URL and its thumbnail URL; if either is empty, the whole video
        // section is hidden.
        if (TextUtils.isEmpty(model.videoUrl) || TextUtils.isEmpty(model.videoThumbnailUrl)) {
            TextView videoTitleTV = (TextView) activity.getViewById(R.id.tv_blank_note_complaint_detail_video);
            videoTitleTV.setVisibility(View.GONE);

            RecyclerView videoRecycler = (RecyclerView) activity.getViewById(R.id.rv_blank_note_complain_detail_video);
            videoRecycler.setVisibility(View.GONE);
        } else {
            // The single video is wrapped in a one-element list and laid out in the same
            // three-column grid as the screenshots, so it fills one cell.
            List<VideoInfo> videoList = Utils.singletonList(new VideoInfo(model.videoUrl, model.videoThumbnailUrl));
            CoverAdapter videoAdapter = new CoverAdapter(videoList);

            GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
            RecyclerView videoRecycler = (RecyclerView) activity.getViewById(R.id.rv_blank_note_complain_detail_video);
            videoRecycler.setLayoutManager(layoutManager);
            videoRecycler.setAdapter(videoAdapter);
            int vertical = Utils.dpToPx(activity, 10);
            int horizontal = Utils.dpToPx(activity, 8);
            if (videoRecycler.getItemDecorationCount() == 0) {
                videoRecycler.addItemDecoration(new GridSpacingDecoration(3, vertical, horizontal));
            }
            TextView videoTitleTV = (TextView) activity.getViewById(R.id.tv_blank_note_complaint_detail_video);
            videoTitleTV.setVisibility(View.VISIBLE);
            videoRecycler.setVisibility(View.VISIBLE);
        }
        LinearLayout processInfoContainer = (LinearLayout) activity.getViewById(R.id.ll_blank_note_make_complaint_detail_process_container);
        // Cleared before adding so a reload does not append a second copy of the log entries.
        processInfoContainer.removeAllViews();
        if (!AppUtils.isEmptyCollection(model.qaLogs)) {
            for (int i = 0, len = model.qaLogs.size(); i < len; i++) {
                ComplaintLogItemView logItemView = new ComplaintLogItemView(activity);
                // Position types: the first entry gets 0, the last gets 2 and the rest get 1. With
                // three logs the types are 0, 1, 2; with one log the i == 0 branch wins, so it
                // gets 0 and never 2.
                if (i == 0) {
                    logItemView.setViewType(0);
                } else if (i == model.qaLogs.size() - 1) {
                    logItemView.setViewType(2);
                } else {
                    logItemView.setViewType(1);
                }
                logItemView.setModel(model.qaLogs.get(i));
                logItemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                processInfoContainer.addView(logItemView);
            }
        }
        //问题流程状态为1时，才显示继续添加投诉按钮
        if (model.processStatus == 1) {
            TextView addComplaintTV = (TextView) activity.getViewById(R.id.tv_blank_note_make_complaint_detail_add_complaint);
            addComplaintTV.setVisibility(View.VISIBLE);
        } else {
            TextView addComplaintTV = (TextView) activity.getViewById(R.id.tv_blank_note_make_complaint_detail_add_complaint);
            addComplaintTV.setVisibility(View.GONE);
        }

        // The listener is attached whether or not the button is visible, and each reload replaces
        // it with one bound to the latest model.
        View addComplaintTV = activity.getViewById(R.id.tv_blank_note_make_complaint_detail_add_complaint);
        addComplaintTV.setOnClickListener(new AddComplaintClickListener(activity, model));
    }

    /**
     * The span replaces every character of the first copy of storeName with the icon, so that copy
     * shows only as the image; the second append then adds the readable name. The bold typeface
     * applies to the whole TextView. setText clears earlier content first, so reloads do not pile
     * up names.
     */
    public final void setStoreNameWithIcon(TextView textView, String storeName) {
        SpannableString spannableString = new SpannableString(storeName);

        Drawable storeIcon = this.getResources().getDrawable(R.drawable.store_label, null);
        // An ImageSpan draws its drawable within the drawable's bounds, so they are set here to
        // its minimum size.
        storeIcon.setBounds(0, 0, storeIcon.getMinimumWidth(), storeIcon.getMinimumHeight());
        spannableString.setSpan(new ImageSpan(storeIcon, 3), 0, storeName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        textView.setText("");
        textView.append(spannableString);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.append(storeName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void event(RefreshDetailEvent refreshDetailEvent) {
        loadDetail();
    }

    // <editor-fold desc="View cache" defaultstate="collapsed">
    public HashMap viewCache;

    @SuppressWarnings("unchecked")
    public View getViewById(int id) {
        if (null == viewCache) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (null == view) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
    // </editor-fold>

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering events to this
        // destroyed activity.
        EventBusHelper.unregister(this);
    }
}
