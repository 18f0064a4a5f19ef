package com.dalredex.gatekeeper.guidevideo;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.potyvideo.library.AndExoPlayerView;

/**
 * Plays one guide video full screen. GuideVideoAdapter passes the video's address under the
 * extra "video"; the back image closes the screen.
 */
public class VideoViewActivity extends AppCompatActivity {
    public AndExoPlayerView andExoPlayerView;
    public ImageView imgBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        ButterKnife.bind(this);
        String video = getIntent().getStringExtra("video");
        if (video != null) {
            andExoPlayerView.setSource(video);
        }
    }

    public void onViewClicked() {
        finish();
    }
}
