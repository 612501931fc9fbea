/*
 * Binds the settings screen's nine views to SettingActivity fields and sends clicks on seven of
 * them to its onViewClicked method. The constructor looks up each view by id and casts it to its
 * field type. It keeps the seven clickable views in private fields, so unbind can later null the
 * activity's fields and remove those listeners. Binding must come before unbind, and unbind may
 * run only once.
 */
package com.example.mofajingling.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mofajingling.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which is what the repeat check tests.
   */
  private SettingActivity target;

  /**
   * First of seven view references, kept only so unbind can clear their click listeners.
   */
  private View view2131231046;

  private View view2131231152;

  private View view2131231146;

  private View view2131231159;

  private View view2131231147;

  private View view2131231143;

  private View view2131230909;

  /**
   * Looks up views in the window's decor view, so the activity's layout must be set first.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // toolbarView stays a plain View, so there is no cast or type check, but a missing id still
    // throws.
    target.toolbarView = Utils.findRequiredView(source, R.id.toolbar_view, "field 'toolbarView'");
    // A clickable view is fetched once, cast for the field, remembered for unbind and given a
    // listener, so all three uses share one view.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    view2131231046 = view;
    // Every listener forwards to the same onViewClicked, which picks the action by the clicked
    // view's id; the debouncing base class swallows a quick repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_notification, "field 'reNotification' and method 'onViewClicked'");
    target.reNotification = Utils.castView(view, R.id.re_notification, "field 'reNotification'", RelativeLayout.class);
    view2131231152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_cache, "field 'reCache' and method 'onViewClicked'");
    target.reCache = Utils.castView(view, R.id.re_cache, "field 'reCache'", RelativeLayout.class);
    view2131231146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_update, "field 'reUpdate' and method 'onViewClicked'");
    target.reUpdate = Utils.castView(view, R.id.re_update, "field 'reUpdate'", RelativeLayout.class);
    view2131231159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_feedback, "field 'reFeedback' and method 'onViewClicked'");
    target.reFeedback = Utils.castView(view, R.id.re_feedback, "field 'reFeedback'", RelativeLayout.class);
    view2131231147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_about, "field 'reAbout' and method 'onViewClicked'");
    target.reAbout = Utils.castView(view, R.id.re_about, "field 'reAbout'", RelativeLayout.class);
    view2131231143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_login, "field 'exitLogin' and method 'onViewClicked'");
    target.exitLogin = Utils.castView(view, R.id.exit_login, "field 'exitLogin'", TextView.class);
    view2131230909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind finds no target and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity, which may outlive them.
    target.toolbarView = null;
    target.imBack = null;
    target.titleToolbar = null;
    target.reNotification = null;
    target.reCache = null;
    target.reUpdate = null;
    target.reFeedback = null;
    target.reAbout = null;
    target.exitLogin = null;

    // Removing each listener drops the anonymous object that holds the activity, so the views no
    // longer keep it reachable.
    view2131231046.setOnClickListener(null);
    view2131231046 = null;
    view2131231152.setOnClickListener(null);
    view2131231152 = null;
    view2131231146.setOnClickListener(null);
    view2131231146 = null;
    view2131231159.setOnClickListener(null);
    view2131231159 = null;
    view2131231147.setOnClickListener(null);
    view2131231147 = null;
    view2131231143.setOnClickListener(null);
    view2131231143 = null;
    view2131230909.setOnClickListener(null);
    view2131230909 = null;
  }
}
