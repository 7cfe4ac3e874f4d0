/*
 * Click handler bound to one VideoInfo: each tap starts DisplayVideoActivity from the tapped
 * view's context. It reads videoUrl and coverUrl at tap time, so changes made to the VideoInfo
 * after binding are what play.
 */
package app.capital.ui;

import android.view.View;

import app.client.main.module.blanknote.model.VideoInfo;
import cn.pelrino.salesman.base.activity.DisplayVideoActivity;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * A tap on a video cover plays that video, with its cover, in DisplayVideoActivity.
 */
@Instrumented
public final class CoverClickListener implements View.OnClickListener {
    public final CoverAdapter adapter;
    public final VideoInfo videoInfo;

    public CoverClickListener(CoverAdapter adapter, VideoInfo videoInfo) {
        this.adapter = adapter;
        this.videoInfo = videoInfo;
    }

    @Override
    public void onClick(View v) {
        // The enter and end calls wrap the start call, so it runs between them; the enter call
        // names CoverAdapter as the class the click belongs to.
        MethodInfo.onClickEventEnter(v, CoverAdapter.class);
        DisplayVideoActivity.Companion.start(v.getContext(), videoInfo.videoUrl, videoInfo.coverUrl);
        MethodInfo.onClickEventEnd();
    }
}
