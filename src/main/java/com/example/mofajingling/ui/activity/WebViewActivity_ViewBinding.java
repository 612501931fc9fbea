/*
 * Connects WebViewActivity's annotated fields and its back-button handler to the inflated views,
 * and unbind later releases everything it attached. The one-argument constructor searches the
 * window's decor view. It can therefore only find the views once the activity's content has been
 * set.
 */
package com.example.mofajingling.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mofajingling.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null and uses that null to reject a second call.
   */
  private WebViewActivity target;

  /**
   * Keeps the im_back view so that unbind can remove the click listener attached to it.
   */
  private View view7f0800eb;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException, naming the field, when the id is absent
    // from source. The AsType and castView variants also check the view's class.
    target.toolbarView = Utils.findRequiredView(source, R.id.toolbar_view, "field 'toolbarView'");
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    view7f0800eb = view;
    // The debouncing listener ignores further clicks until it is re-enabled on the main thread
    // after an accepted one, so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.toolRight = Utils.findRequiredViewAsType(source, R.id.tool_right, "field 'toolRight'", TextView.class);
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so any later unbind throws instead of running
    // twice.
    this.target = null;

    target.toolbarView = null;
    target.imBack = null;
    target.titleToolbar = null;
    target.toolRight = null;
    target.web_view = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f0800eb.setOnClickListener(null);
    view7f0800eb = null;
  }
}
