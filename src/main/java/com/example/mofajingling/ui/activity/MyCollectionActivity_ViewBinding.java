/*
 * Binds MyCollectionActivity's annotated fields to views found in a source view and routes clicks
 * on the back arrow and the title to onViewClicked. unbind reverses all of this. The
 * single-argument constructor uses the window's decor view as the source. Each lookup uses a
 * ButterKnife "required" helper, so a missing id or a wrong view type fails during construction
 * with a message naming the field.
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

public class MyCollectionActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; once unbind has run it is null, which marks
     * the binding as cleared.
     */
    private MyCollectionActivity target;

    /**
     * The two clickable views are held here as well, so unbind can remove their listeners after
     * the activity's own fields have been set to null.
     */
    private View view7f0800eb;
    private View view7f080252;

    public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarView = Utils.findRequiredView(source, R.id.toolbar_view, "field 'toolbarView'");
        // The view is first looked up as a plain View so the same reference can be cast into the
        // field, remembered for unbind and given a click listener.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
        view7f0800eb = view;
        // DebouncingOnClickListener ignores a click that follows too soon after an accepted one,
        // so a quick double tap on back reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_toolbar, "field 'titleToolbar' and method 'onViewClicked'");
        target.titleToolbar = Utils.castView(view, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
        view7f080252 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views have no click binding, so a single typed lookup both finds and casts
        // each one.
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
        MyCollectionActivity target = this.target;
        // A second call finds target null and throws, so unbind must run at most once per binding.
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

        // Removing the listeners stops the views from keeping the anonymous listeners, which
        // capture the activity.
        view7f0800eb.setOnClickListener(null);
        view7f0800eb = null;
        view7f080252.setOnClickListener(null);
        view7f080252 = null;
    }
}
