package com.ellalio.cleaner.phonefast.activity;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.ellalio.cleaner.phonefast.R;

/**
 * Plays the "path" extra, a file path or a URL, with the standard playback controls.
 */
public class Activity_VideoView extends AppCompatActivity {

    public VideoView mVideoView;
    public String mPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        mVideoView = (VideoView) findViewById(R.id.videoView);
        mPath = getIntent().getStringExtra("path");

        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(mVideoView);
        mVideoView.setMediaController(mediaController);
        // setVideoPath takes both a plain file path and an http(s) URL.
        mVideoView.setVideoPath(mPath);
        mVideoView.setOnPreparedListener(mp -> mVideoView.start());
    }
}
