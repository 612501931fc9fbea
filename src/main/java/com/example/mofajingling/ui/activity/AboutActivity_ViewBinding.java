/*
 * Connects AboutActivity's annotated fields and its click method to views found by id, and later
 * releases them. The constructor looks up each id under the source view, casts the view to the
 * field's type and stores it on the target. The back icon also gets a debounced listener that
 * calls onViewClicked. unbind reverses all of this and may run only once per binding.
 */
package com.example.mofajingling.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mofajingling.R;
import com.example.mofajingling.view.RoundImageView;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View imBackView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // With no explicit root, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears only in the error raised when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    // Kept so unbind can still detach the listener after the target's field has been cleared.
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.toolRight = Utils.findRequiredViewAsType(source, R.id.tool_right, "field 'toolRight'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", RoundImageView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // On a second unbind, target is already null, so the call throws instead of quietly
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.titleToolbar = null;
    target.toolRight = null;
    target.logo = null;

    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
