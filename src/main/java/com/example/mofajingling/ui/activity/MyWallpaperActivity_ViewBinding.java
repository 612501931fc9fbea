/*
 * Connects the views of MyWallpaperActivity's layout to that activity's fields and wires its back
 * button, then undoes both on unbind. The constructor looks up each id under a root view and
 * stores the result in the activity's fields. It keeps the clickable back view in view7f0800eb so
 * that unbind can later detach the listener. unbind must follow construction and may run only
 * once, because it nulls target and throws on a second call.
 */
package com.example.mofajingling.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mofajingling.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWallpaperActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private MyWallpaperActivity target;

  private View view7f0800eb;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set, or the required lookups below throw.
   */
  public MyWallpaperActivity_ViewBinding(MyWallpaperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWallpaperActivity_ViewBinding(final MyWallpaperActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source, and the quoted text names the
    // field and method in that error message.
    target.toolbarView = Utils.findRequiredView(source, R.id.toolbar_view, "field 'toolbarView'");
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    view7f0800eb = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it after the
    // current one, so a quick double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.wallpagerRecycleview = Utils.findRequiredViewAsType(source, R.id.wallpager_recycleview, "field 'wallpagerRecycleview'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.recycleLin = Utils.findRequiredViewAsType(source, R.id.recycle_lin, "field 'recycleLin'", LinearLayout.class);
    target.imgNo = Utils.findRequiredViewAsType(source, R.id.img_no, "field 'imgNo'", ImageView.class);
    target.noText = Utils.findRequiredViewAsType(source, R.id.no_text, "field 'noText'", TextView.class);
    target.noLin = Utils.findRequiredViewAsType(source, R.id.no_lin, "field 'noLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyWallpaperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarView = null;
    target.imBack = null;
    target.titleToolbar = null;
    target.wallpagerRecycleview = null;
    target.smartRefresh = null;
    target.recycleLin = null;
    target.imgNo = null;
    target.noText = null;
    target.noLin = null;

    // Detaching the listener drops the reference that the view holds, through the anonymous class,
    // back to the activity.
    view7f0800eb.setOnClickListener(null);
    view7f0800eb = null;
  }
}
