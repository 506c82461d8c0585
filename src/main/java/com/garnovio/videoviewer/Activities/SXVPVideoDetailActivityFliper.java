/*
 * Builds its screen from one VideoView made in code, with no layout file and no media controller,
 * and starts playback as soon as the activity is created.
 */
package com.garnovio.videoviewer.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.VideoView;

/** Plays the file named by the "videofilename" extra, titled with the "title" extra. */
public class SXVPVideoDetailActivityFliper extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setVideoPath(getIntent().getStringExtra("videofilename"));
        videoView.start();
    }
}
