package com.example.mofajingling.widget;

import android.content.Context;
import android.widget.Scroller;

/**
 * A Scroller whose scrolls all take mDuration ms, whatever duration the caller asks for. Put into a
 * ViewPager's mScroller it sets the page-change speed.
 */
public class FixedSpeedScroller extends Scroller {
    private int mDuration = 250;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    public void setmDuration(int time) {
        mDuration = time;
    }
}
