/*
 * A VideoView that takes the full size its parent gives it, rather than sizing itself to the
 * video's own shape.
 */
package com.example.mofajingling.ui.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 解决播放时视频宽高问题
 */
public class FullScreenVideoView extends VideoView {

    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the given size for EXACTLY or AT_MOST specs and 0 for
        // UNSPECIFIED. So a 1080×1920 match_parent spec measures to 1080×1920, and the video
        // stretches to fill it.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
