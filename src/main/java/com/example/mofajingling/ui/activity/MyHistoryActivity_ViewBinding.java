/*
 * Binds MyHistoryActivity's annotated fields to views found in a source view and connects the back
 * arrow to the no-argument onViewClicked; unbind clears them again. Only one click listener is
 * kept, because the back arrow is the only view with a handler. The single-argument constructor
 * uses the window's decor view. The required lookups fail at construction if an id is missing or
 * has the wrong type.
 */
package com.example.mofajingling.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mofajingling.R;

public class MyHistoryActivity_ViewBinding implements Unbinder {
    private MyHistoryActivity target;

    /**
     * Held so unbind can detach the back arrow's listener after the activity's field has been
     * cleared.
     */
    private View view7f0800eb;

    public MyHistoryActivity_ViewBinding(MyHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyHistoryActivity_ViewBinding(final MyHistoryActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarView = Utils.findRequiredView(source, R.id.toolbar_view, "field 'toolbarView'");
        // Found as a plain View first so the one reference can be cast into imBack, stored for
        // unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
        view7f0800eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not forwarded, because onViewClicked here takes no
                // arguments.
                target.onViewClicked();
            }
        });
        // The title has no click binding in this activity, so a typed lookup is enough.
        target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
        target.toolRight = Utils.findRequiredViewAsType(source, R.id.tool_right, "field 'toolRight'", TextView.class);
        target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", RadioButton.class);
        target.wallpager = Utils.findRequiredViewAsType(source, R.id.wallpager, "field 'wallpager'", RadioButton.class);
        target.groupPic = Utils.findRequiredViewAsType(source, R.id.group_pic, "field 'groupPic'", RadioButton.class);
        target.headPic = Utils.findRequiredViewAsType(source, R.id.head_pic, "field 'headPic'", RadioButton.class);
        target.emoji = Utils.findRequiredViewAsType(source, R.id.emoji, "field 'emoji'", RadioButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", HorizontalScrollView.class);
        target.tabcontent = Utils.findRequiredViewAsType(source, R.id.tabcontent, "field 'tabcontent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MyHistoryActivity target = this.target;
        // A second call throws, so unbind must run at most once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarView = null;
        target.imBack = null;
        target.titleToolbar = null;
        target.toolRight = null;
        target.video = null;
        target.wallpager = null;
        target.groupPic = null;
        target.headPic = null;
        target.emoji = null;
        target.radioGroup = null;
        target.scroll = null;
        target.tabcontent = null;

        // The listener is removed through the separately held reference, since target.imBack has
        // already been set to null above.
        view7f0800eb.setOnClickListener(null);
        view7f0800eb = null;
    }
}
