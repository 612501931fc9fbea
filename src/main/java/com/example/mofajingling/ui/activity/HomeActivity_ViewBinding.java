/*
 * Looks up HomeActivity's tab container, five tab buttons, RadioGroup and bottom bar in its layout
 * and stores them in the activity's fields, failing when any of them is missing or has the wrong
 * type. No listeners are set here, because the activity attaches its own checked-change listener
 * in initView. unbind nulls each field and can run only once.
 */
package com.example.mofajingling.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mofajingling.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here makes a second unbind throw.
   */
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Binds against the window's decor view, so the activity must already have its content view
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Each lookup is required and checked against the expected view class, and the quoted field
    // name appears in the error message when it fails.
    target.tabcontent = Utils.findRequiredViewAsType(source, R.id.tabcontent, "field 'tabcontent'", FrameLayout.class);
    target.rbMainHome = Utils.findRequiredViewAsType(source, R.id.rb_main_home, "field 'rbMainHome'", RadioButton.class);
    target.rbMainMall = Utils.findRequiredViewAsType(source, R.id.rb_main_mall, "field 'rbMainMall'", RadioButton.class);
    target.rbMainHospital = Utils.findRequiredViewAsType(source, R.id.rb_main_hospital, "field 'rbMainHospital'", RadioButton.class);
    target.rbMainCourse = Utils.findRequiredViewAsType(source, R.id.rb_main_course, "field 'rbMainCourse'", RadioButton.class);
    target.rbMainMine = Utils.findRequiredViewAsType(source, R.id.rb_main_mine, "field 'rbMainMine'", RadioButton.class);
    target.rgMainTab = Utils.findRequiredViewAsType(source, R.id.rg_main_tab, "field 'rgMainTab'", RadioGroup.class);
    target.reBottomTab = Utils.findRequiredViewAsType(source, R.id.re_bottom_tab, "field 'reBottomTab'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null and must not be used.
    target.tabcontent = null;
    target.rbMainHome = null;
    target.rbMainMall = null;
    target.rbMainHospital = null;
    target.rbMainCourse = null;
    target.rbMainMine = null;
    target.rgMainTab = null;
    target.reBottomTab = null;
  }
}
