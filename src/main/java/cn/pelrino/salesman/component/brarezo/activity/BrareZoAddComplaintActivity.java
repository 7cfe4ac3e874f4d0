/*
 * Builds the screen for adding to an existing complaint: a description box capped at 100
 * characters, a three-column picture grid and one video slot, plus a next-step button. The
 * complaint id comes from the "extra_id" intent extra. Most behaviour sits in listener and task
 * objects that receive this activity and read or change its public fields such as binding,
 * picItems and videoInfo. A picked video is checked for length, then its reset and cover work is
 * posted to asyncEventPipeline, which is shut down in onDestroy. updateNextStepButton recomputes
 * the button state from the description, the first picture item and the video info.
 */
package cn.pelrino.salesman.component.brarezo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.core.feature.brarezo.activity.UploadVideoClickListener;
import app.shared.core.feature.brarezo.activity.ConfirmClickListener;
import app.shared.core.feature.brarezo.activity.ResetClickListener;
import app.shared.core.feature.brarezo.activity.VideoCoverTask;
import app.shared.core.feature.brarezo.activity.PicItemDecoration;
import app.shared.core.feature.brarezo.activity.UploadDeleteClickListener;
import app.shared.core.feature.brarezo.activity.DescTextWatcher;
import app.shared.core.feature.brarezo.activity.PicActionListener;
import app.shared.core.feature.brarezo.activity.NextStepClickListener;
import app.client.main.module.blanknote.model.VideoInfo;
import lib.app.core.component.blanknote.model.PicItem;
import app.ui.base.BaseActivity;
import app.common.util.ToastUtil;
import lib.app.core.common.util.MediaUtil;
import app.location.ui.ImagePicker;
import app.core.salesman.common.upload.PhotoHelper;
import app.ui.pipeline.AsyncEventPipeline;
import app.shared.core.databinding.BrareZoAddComplaintBinding;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoMakeComplaintActivity;
import cn.pelrino.salesman.component.brarezo.widgets.UploadVideoLayout;
import cn.pelrino.salesman.component.common.widgets.CertificationLayout;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;

/**
 * 空白单追加投诉
 */

public final class BrareZoAddComplaintActivity extends BaseActivity {
    // 布局
    public BrareZoAddComplaintBinding binding;
    // 视频信息
    public VideoInfo videoInfo;
    // 拍照/相册选择
    public ImagePicker takePhotoWindow;
    // 图片展示adapter
    public BrareZoMakeComplaintActivity.UploadPicAdapter uploadPicAdapter;
    // 选中的投诉图片
    public ArrayList<PicItem> picItems = new ArrayList<>();
    // 图片上传
    public PhotoHelper picUploadHelper;
    // 视频上传
    public PhotoHelper videoUploadHelper;
    // 异步事件处理
    public AsyncEventPipeline asyncEventPipeline;
    // 投诉ID
    public int complaintId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts here and is closed by the matching end call on the last line of onCreate.
        ActivityInfo.startTraceActivity(BrareZoAddComplaintActivity.class.getName());
        super.onCreate(savedInstanceState);
        // 异步任务管理初始化
        asyncEventPipeline = new AsyncEventPipeline("BrareZoMakeComplaintActivity-AsyncEventPipeline");
        // Defaults to 0 when the starting Intent carries no id.
        complaintId = getIntent().getIntExtra("extra_id", 0);
        // 加载布局并绑定控件
        View rootView = getLayoutInflater().inflate(R.layout.brare_zo_add_complaint, null, false);
        EditText descInputEt = rootView.findViewById(R.id.brare_zo_add_complaint_desc_input_et);
        LinearLayout descInputLl = rootView.findViewById(R.id.brare_zo_add_complaint_desc_input_ll);
        LinearLayout descLl = rootView.findViewById(R.id.brare_zo_add_complaint_desc_ll);
        YSBNavigationBar nav = rootView.findViewById(R.id.brare_zo_add_complaint_nav);
        TextView nextStepTv = rootView.findViewById(R.id.brare_zo_add_complaint_next_step_tv);
        LinearLayout picInputLl = rootView.findViewById(R.id.brare_zo_add_complaint_pic_input_ll);
        LinearLayout picLl = rootView.findViewById(R.id.brare_zo_add_complaint_pic_ll);
        RecyclerView picRvList = rootView.findViewById(R.id.brare_zo_add_complaint_pic_rv_list);
        UploadVideoLayout uploadVideo = rootView.findViewById(R.id.brare_zo_add_complaint_upload_video);
        LinearLayout videoInputLl = rootView.findViewById(R.id.brare_zo_add_complaint_video_input_ll);
        LinearLayout videoLl = rootView.findViewById(R.id.brare_zo_add_complaint_video_ll);
        TextView bytesNumTv = rootView.findViewById(R.id.tv_brare_zo_add_complaint_bytes_num);
        // The checks stop at the first null, in declaration order, so the exception names only one
        // id even if several views are missing.
        String missingId = null;
        if (descInputEt == null) {
            missingId = "brareZoAddComplaintDescInputEt";
        } else if (descInputLl == null) {
            missingId = "brareZoAddComplaintDescInputLl";
        } else if (descLl == null) {
            missingId = "brareZoAddComplaintDescLl";
        } else if (nav == null) {
            missingId = "brareZoAddComplaintNav";
        } else if (nextStepTv == null) {
            missingId = "brareZoAddComplaintNextStepTv";
        } else if (picInputLl == null) {
            missingId = "brareZoAddComplaintPicInputLl";
        } else if (picLl == null) {
            missingId = "brareZoAddComplaintPicLl";
        } else if (picRvList == null) {
            missingId = "brareZoAddComplaintPicRvList";
        } else if (uploadVideo == null) {
            missingId = "brareZoAddComplaintUploadVideo";
        } else if (videoInputLl == null) {
            missingId = "brareZoAddComplaintVideoInputLl";
        } else if (videoLl == null) {
            missingId = "brareZoAddComplaintVideoLl";
        } else if (bytesNumTv == null) {
            missingId = "tvBrareZoAddComplaintBytesNum";
        }
        if (missingId != null) {
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast to ConstraintLayout, so the layout's root element must be one or this
        // throws ClassCastException.
        binding = new BrareZoAddComplaintBinding((ConstraintLayout) rootView, descInputEt, descInputLl, descLl,
                nav, nextStepTv, picInputLl, picLl, picRvList, uploadVideo, videoInputLl, videoLl, bytesNumTv);
        setContentView(binding.rootView);
        // setFilters replaces any filters set in the layout, leaving only the 100-character limit.
        binding.brareZoAddComplaintDescInputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        this.takePhotoWindow = new ImagePicker(this);
        this.picUploadHelper = new PhotoHelper();
        this.videoUploadHelper = new PhotoHelper();
        // 初始化图片列表
        picItems.add(new PicItem());
        // The list handed to the adapter starts with one default PicItem; updateNextStepButton
        // treats a picture as present only when index 0 has hasUploadPic set.
        uploadPicAdapter = new BrareZoMakeComplaintActivity.UploadPicAdapter(picItems);
        // Span count 3 lays the pictures out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        binding.brareZoAddComplaintPicRvList.setLayoutManager(layoutManager);
        binding.brareZoAddComplaintPicRvList.setAdapter(uploadPicAdapter);
        binding.brareZoAddComplaintPicRvList.addItemDecoration(new PicItemDecoration(this));
        // 初始化视频选择按钮
        binding.brareZoAddComplaintUploadVideo.setUploadState(0);
        binding.brareZoAddComplaintUploadVideo.setCoverSize(83, 83);
        // The click, delete, text and picture listeners all receive this activity, giving them its
        // public fields and static helpers.
        binding.brareZoAddComplaintUploadVideo.setOnClickListener(new UploadVideoClickListener(this));
        binding.brareZoAddComplaintUploadVideo.setOnDeleteClickListener(new UploadDeleteClickListener(this));
        // 禁止点击
        binding.brareZoAddComplaintNextStepTv.setEnabled(false);
        // Starts in the same disabled state updateNextStepButton sets when there is no
        // description, picture or video.
        binding.brareZoAddComplaintNextStepTv.setBackgroundResource(R.drawable.bg_confirm_button_disabled);
        binding.brareZoAddComplaintDescInputEt.addTextChangedListener(new DescTextWatcher(this));
        uploadPicAdapter.listener = new PicActionListener(this);
        // 下一步按钮
        binding.brareZoAddComplaintNextStepTv.setOnClickListener(new NextStepClickListener(this));
        ActivityInfo.endTraceActivity(BrareZoAddComplaintActivity.class.getName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result is forwarded to the picker along with its request code and grant
        // results.
        this.takePhotoWindow.handlePermissionResult(requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker sees every activity result first, including the video result handled below.
        this.takePhotoWindow.handleActivityResult(requestCode, resultCode, data);
        // 视频选择结果
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            // Only a successful result with request code 4 is treated as a video pick; a null
            // Intent returns here and changes nothing.
            if (data == null) return;
            // 重置封面与视频
            Uri videoUri = data.getData();
            // 大于2分钟
            if (videoUri != null && MediaUtil.getVideoDuration(this, videoUri) > 2 * 60 * 1000) {
                // Reached when the duration exceeds 2 × 60 × 1000 = 120 000 ms; the existing
                // videoInfo is left as it was. A null Uri skips this check and takes the else
                // branch.
                ToastUtil.show("只可上传不超过2分钟的视频");
            } else {
                // Replaces any earlier video info with a new empty object and sets state 1 on the
                // video slot, even when the Uri is null.
                videoInfo = new VideoInfo();
                binding.brareZoAddComplaintUploadVideo.setUploadState(1);
                if (asyncEventPipeline != null) {
                    // Posts only while the pipeline exists; after onDestroy it is null and the
                    // task is skipped.
                    asyncEventPipeline.post(new ResetClickListener(this, videoUri));
                }
                // 取视频帧作为封面
                Bitmap bitmap = null;
                if (videoUri != null) {
                    // release sits in finally so the retriever is freed even when reading the
                    // frame throws; errors from release itself are ignored.
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(this, videoUri);
                        bitmap = retriever.getFrameAtTime();
                    } finally {
                        try {
                            retriever.release();
                        } catch (Exception ignored) {
                        }
                    }
                }
                // coverUri stays null when there is no Uri or no frame, and the cover task is
                // still posted with that null.
                Uri coverUri = bitmap == null ? null : MediaUtil.saveBitmap(this, bitmap);
                if (asyncEventPipeline != null) {
                    asyncEventPipeline.post(new VideoCoverTask(this, coverUri));
                }
            }
        }
    }

    /**
     * 初始化拍照提示
     */
    public static void initTakePhotoWindow(final BrareZoAddComplaintActivity activity,
                                           final CertificationLayout verifyType) {
        // Hides the soft keyboard before the picker window is shown over the decor view.
        activity.hideSoftInput();
        // The callback is replaced on every call, so only the latest CertificationLayout is passed
        // to ConfirmClickListener.
        activity.takePhotoWindow.pickCallback = new ConfirmClickListener(activity, verifyType);
        activity.takePhotoWindow.show(activity.getWindow().getDecorView());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (asyncEventPipeline != null) {
            if (asyncEventPipeline != null) {
                asyncEventPipeline.quit();
            }
            // Cleared after quitting so later posts from onActivityResult are skipped.
            asyncEventPipeline = null;
        }
    }

    /**
     * 输入框与图片的情况
     */
    public static void updateNextStepButton(BrareZoAddComplaintActivity activity) {
        // Both flags start true and are cleared by any content found below.
        boolean isDescEmpty = true;
        boolean isNoPic = true;
        // 输入框
        if (!TextUtils.isEmpty(activity.binding.brareZoAddComplaintDescInputEt.getText())) {
            isDescEmpty = false;
        }
        // 图片
        if (!activity.picItems.isEmpty() && activity.picItems.get(0).hasUploadPic) {
            // Only the first item is examined, so pictures count only when index 0 has
            // hasUploadPic set.
            isNoPic = false;
        }
        // 视频
        if (activity.videoInfo != null && !TextUtils.isEmpty(activity.videoInfo.videoUrl) && !TextUtils.isEmpty(activity.videoInfo.coverUrl)) {
            // A video counts only when both its video URL and cover URL are non-empty.
            isNoPic = false;
        }

        // Always reset to disabled first, then enabled when there is a description, a picture or a
        // video; for example text alone enables it, and so does an empty box with a picture at
        // index 0.
        activity.binding.brareZoAddComplaintNextStepTv.setEnabled(false);
        activity.binding.brareZoAddComplaintNextStepTv.setBackgroundResource(R.drawable.bg_confirm_button_disabled);
        if (isDescEmpty && isNoPic) return;
        activity.binding.brareZoAddComplaintNextStepTv.setEnabled(true);
        activity.binding.brareZoAddComplaintNextStepTv.setBackgroundResource(R.drawable.bg_confirm_button_enabled);
    }
}
