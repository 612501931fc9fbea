/*
 * Looks up NotificationActivity's four views under a root view and assigns them to the activity's
 * fields. Clicks on the back image and on the service checkbox go to onViewClicked along with the
 * clicked view. Both clickable views are kept in fields so unbind can remove their listeners after
 * clearing the activity's references, and unbind may run only once per binding.
 */
package com.example.mofajingling.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mofajingling.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  private View view7f0800eb;

  private View view7f0801f0;

  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    view7f0800eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.service_ch, "field 'serviceCh' and method 'onViewClicked'");
    // serviceCh is a CheckBox that also gets a click listener; p0 carries the clicked view, so
    // onViewClicked can switch on its id.
    target.serviceCh = Utils.castView(view, R.id.service_ch, "field 'serviceCh'", CheckBox.class);
    view7f0801f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // systemCh is bound without any listener here, and the activity attaches its own
    // checked-change listener to it.
    target.systemCh = Utils.findRequiredViewAsType(source, R.id.system_ch, "field 'systemCh'", CheckBox.class);
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.titleToolbar = null;
    target.serviceCh = null;
    target.systemCh = null;

    view7f0800eb.setOnClickListener(null);
    view7f0800eb = null;
    view7f0801f0.setOnClickListener(null);
    view7f0801f0 = null;
  }
}
