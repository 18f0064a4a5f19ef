// Stand-in for com.potyvideo.library.AndExoPlayerView (AndExoPlayer is not served here). Not the library:
// a video renderer is not rebuilt, so this is a plain, empty frame that only keeps the source it is given.
package com.potyvideo.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AndExoPlayerView extends FrameLayout {
    private String source;

    public AndExoPlayerView(Context context) {
        super(context);
    }

    public AndExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The address of the video to play; nothing is played. */
    public void setSource(String source) {
        this.source = source;
    }
}
