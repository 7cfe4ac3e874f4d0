/*
 * Click handler that opens DisplayVideoActivity for the video held by an UploadVideoLayout. Rapid
 * repeat taps are dropped by ClickUtil.isFastClick. The handler then plays the local videoUri when
 * both it and coverUrl are present, and otherwise the remote videoUrl when both it and coverUrl
 * are present. With no VideoInfo, or no coverUrl, nothing is started.
 */
package app.brarezo.widget;

import android.content.Context;
import android.view.View;

import app.client.main.module.blanknote.model.VideoInfo;

import cn.pelrino.salesman.base.activity.DisplayVideoActivity;
import lib.kit.click.ClickUtil;
import cn.pelrino.salesman.component.brarezo.widgets.UploadVideoLayout;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

@Instrumented
public final class PlayVideoClickListener implements View.OnClickListener {
    public final UploadVideoLayout layout;

    public PlayVideoClickListener(UploadVideoLayout uploadVideoLayout) {
        this.layout = uploadVideoLayout;
    }

    @Override
    public final void onClick(View view) {
        MethodInfo.onClickEventEnter(view, UploadVideoLayout.class);
        if (ClickUtil.isFastClick()) {
            // The early return still calls onClickEventEnd, so every enter call is paired with an
            // end call.
            MethodInfo.onClickEventEnd();
            return;
        }
        UploadVideoLayout uploadVideoLayout = this.layout;
        VideoInfo videoInfo = uploadVideoLayout.getUploadVideoModel();
        if (videoInfo != null) {
            // Example: a freshly picked video with a uri and a cover plays from the else branch.
            // An uploaded video with only videoUrl and coverUrl plays from this branch. A video
            // with a uri but no cover also lands here and starts nothing.
            if (videoInfo.videoUri == null || videoInfo.coverUrl == null) {
                String videoUrl = videoInfo.videoUrl;
                if (!(videoUrl == null || videoInfo.coverUrl == null)) {
                    DisplayVideoActivity.Companion companion = DisplayVideoActivity.Companion;
                    Context context = uploadVideoLayout.getContext();
                    String coverUrl = videoInfo.coverUrl;
                    companion.start(context, videoUrl, coverUrl);
                }
            } else {
                DisplayVideoActivity.Companion companion2 = DisplayVideoActivity.Companion;
                Context context2 = uploadVideoLayout.getContext();
                String uri = videoInfo.videoUri.toString();
                String coverUrl = videoInfo.coverUrl;
                companion2.start(context2, uri, coverUrl);
            }
        }
        MethodInfo.onClickEventEnd();
    }
}
