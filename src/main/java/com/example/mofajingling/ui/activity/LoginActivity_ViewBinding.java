/*
 * Connects a LoginActivity to its layout. The constructor looks up fourteen views by id under a
 * root view, checks each one's type and stores it in the activity's matching field. Five of them,
 * reQq, reWx, privacy, user and reYou, also get a debounced click listener that passes the clicked
 * view to onViewClicked. Those five views are kept here too, so unbind can remove their listeners
 * after it nulls the activity's fields. The binding can be cleared only once; a second unbind
 * throws.
 */
package com.example.mofajingling.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mofajingling.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value here is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * Views that were given click listeners, held so unbind can detach them even after the
   * activity's own fields are cleared.
   */
  private View reQqViewRef;
  private View reWxViewRef;
  private View privacyViewRef;
  private View userViewRef;
  private View reYouViewRef;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.re_qq, "field 'reQq' and method 'onViewClicked'");
    // castView checks that the found view really is a RelativeLayout before it is stored in the
    // activity.
    target.reQq = Utils.castView(view, R.id.re_qq, "field 'reQq'", RelativeLayout.class);
    reQqViewRef = view;
    // All five listeners call the same onViewClicked with the view itself, so the activity must
    // tell them apart by id. DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_wx, "field 'reWx' and method 'onViewClicked'");
    target.reWx = Utils.castView(view, R.id.re_wx, "field 'reWx'", RelativeLayout.class);
    reWxViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "field 'privacy' and method 'onViewClicked'");
    target.privacy = Utils.castView(view, R.id.privacy, "field 'privacy'", TextView.class);
    privacyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user, "field 'user' and method 'onViewClicked'");
    target.user = Utils.castView(view, R.id.user, "field 'user'", TextView.class);
    userViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views get no listener, so the lookup and cast happen in one step.
    target.qqText = Utils.findRequiredViewAsType(source, R.id.qq_text, "field 'qqText'", TextView.class);
    target.wxText = Utils.findRequiredViewAsType(source, R.id.wx_text, "field 'wxText'", TextView.class);
    target.imgQq = Utils.findRequiredViewAsType(source, R.id.img_qq, "field 'imgQq'", ImageView.class);
    target.imgWx = Utils.findRequiredViewAsType(source, R.id.img_wx, "field 'imgWx'", ImageView.class);
    target.loginImg = Utils.findRequiredViewAsType(source, R.id.login_img, "field 'loginImg'", ImageView.class);
    target.welcome = Utils.findRequiredViewAsType(source, R.id.welcome, "field 'welcome'", TextView.class);
    target.imgYou = Utils.findRequiredViewAsType(source, R.id.img_you, "field 'imgYou'", ImageView.class);
    target.youText = Utils.findRequiredViewAsType(source, R.id.you_text, "field 'youText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_you, "field 'reYou' and method 'onViewClicked'");
    target.reYou = Utils.castView(view, R.id.re_you, "field 'reYou'", RelativeLayout.class);
    reYouViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target on the first call makes this check throw on any later call, so unbind is
    // single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reQq = null;
    target.reWx = null;
    target.privacy = null;
    target.user = null;
    target.qqText = null;
    target.wxText = null;
    target.imgQq = null;
    target.imgWx = null;
    target.loginImg = null;
    target.welcome = null;
    target.imgYou = null;
    target.youText = null;
    target.reYou = null;
    target.check = null;

    // Each anonymous listener captures target, so detaching it releases the listener's hold on the
    // activity.
    reQqViewRef.setOnClickListener(null);
    reQqViewRef = null;
    reWxViewRef.setOnClickListener(null);
    reWxViewRef = null;
    privacyViewRef.setOnClickListener(null);
    privacyViewRef = null;
    userViewRef.setOnClickListener(null);
    userViewRef = null;
    reYouViewRef.setOnClickListener(null);
    reYouViewRef = null;
  }
}
