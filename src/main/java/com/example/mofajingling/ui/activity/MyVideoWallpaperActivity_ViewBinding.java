/*
 * Connects MyVideoWallpaperActivity's fields to the views of its window and clears them again on
 * unbind. The constructor looks up each view by id in the given root, fails if any is missing,
 * casts it to the field's type and stores it in the package-private field. The back button also
 * gets a click listener that calls onViewClicked. unbind nulls every field, removes that listener,
 * and can succeed only once.
 */
package com.example.mofajingling.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mofajingling.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyVideoWallpaperActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MyVideoWallpaperActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back button.
   */
  private View imBackView;

  @UiThread
  public MyVideoWallpaperActivity_ViewBinding(MyVideoWallpaperActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVideoWallpaperActivity_ViewBinding(final MyVideoWallpaperActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarView = Utils.findRequiredView(source, R.id.toolbar_view, "field 'toolbarView'");
    // findRequiredView throws when the id is absent; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // DebouncingOnClickListener ignores repeated clicks posted in the same frame, so a fast double
    // tap reaches onViewClicked once.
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
  @CallSuper
  public void unbind() {
    MyVideoWallpaperActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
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

    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
