package com.example.mofajingling.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.example.mofajingling.R;

import cn.jzvd.JzvdStd;

/**
 * JzvdStd that also exposes start_layout, the layout around the centre start button, so callers
 * can hide it together with the other controls.
 */
public class MyJzvdStd extends JzvdStd {
    public LinearLayout start_layout;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        // Called from the Jzvd constructor once the player layout is inflated.
        super.init(context);
        start_layout = findViewById(R.id.start_layout);
    }
}
