/*
 * Sets up a VideoView with a MediaController and an error listener that shows a toast, then starts
 * playback of the "path" extra, or shows the toast when it is missing. Playback is paused in
 * onPause and stopped in onDestroy. The delete action reuses the tv_login view and is wired only
 * for the upload caller.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

/**
 * Plays the video at "path" (a URL or a local file). Opened from the upload screen ("fromWhere" = "upload") it
 * also offers 删除, which answers "path" = "-1" so that screen drops its video.
 */
public class VideoPlayActivity extends BaseActivity implements View.OnClickListener {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        setTitle("视频");
        // Comparing from the literal side keeps a missing extra (null) from throwing; any other
        // value leaves the view hidden and without a listener.
        if ("upload".equals(getIntent().getStringExtra("fromWhere"))) {
            TextView tvDelete = (TextView) findViewById(R.id.tv_login);
            tvDelete.setText("删除");
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setOnClickListener(this);
        }
        videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUtils.show(VideoPlayActivity.this, "视频播放失败");
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and no completion callback follows.
                return true;
            }
        });
        String path = getIntent().getStringExtra("path");
        // TextUtils.isEmpty covers both a missing extra and an empty string.
        if (TextUtils.isEmpty(path)) {
            ToastUtils.show(this, "视频播放失败");
        } else {
            videoView.setVideoPath(path);
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops sound while the screen is hidden; nothing in this class resumes
        // playback afterwards.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
    }

    @Override
    public void onClick(View v) {
        // Only tvDelete registers this listener, so every click that reaches here means delete.
        setResult(RESULT_OK, new Intent().putExtra("path", "-1"));//删除
        finish();
    }
}
