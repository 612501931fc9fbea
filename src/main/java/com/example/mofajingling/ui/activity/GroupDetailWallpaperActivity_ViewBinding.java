/*
 * Connects the activity's annotated view fields to views found under a root view and sends clicks
 * on the back and favorite buttons to onViewClicked. The constructor must run before the activity
 * touches those fields; unbind reverses everything, nulling the fields and detaching both
 * listeners, and may run only once.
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

public class GroupDetailWallpaperActivity_ViewBinding implements Unbinder {
  private GroupDetailWallpaperActivity target;

  private View imBackView;

  private View commitView;

  /**
   * Uses the window's decor view as the root, so every id is looked up in the whole activity
   * layout.
   */
  public GroupDetailWallpaperActivity_ViewBinding(GroupDetailWallpaperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupDetailWallpaperActivity_ViewBinding(GroupDetailWallpaperActivity target,
      View source) {
    this.target = target;

    target.toolbarView = Utils.findRequiredView(source, R.id.toolbar_view, "field 'toolbarView'");
    View view;
    // Required lookups throw an exception naming the field when the id is absent from source,
    // rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    // Kept so unbind can remove the listener after the activity's field has been cleared.
    imBackView = view;
    // The debouncing listener drops a click that follows another too closely, so one tap does not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.wallpagerRecycleview = Utils.findRequiredViewAsType(source, R.id.wallpager_recycleview, "field 'wallpagerRecycleview'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.recycleLin = Utils.findRequiredViewAsType(source, R.id.recycle_lin, "field 'recycleLin'", LinearLayout.class);
    target.imgNo = Utils.findRequiredViewAsType(source, R.id.img_no, "field 'imgNo'", ImageView.class);
    target.noText = Utils.findRequiredViewAsType(source, R.id.no_text, "field 'noText'", TextView.class);
    target.noLin = Utils.findRequiredViewAsType(source, R.id.no_lin, "field 'noLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", ImageView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GroupDetailWallpaperActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what makes the activity's network callbacks, which test commit,
    // wallpagerRecycleview or smartRefresh for null, return without touching views.
    target.toolbarView = null;
    target.imBack = null;
    target.titleToolbar = null;
    target.wallpagerRecycleview = null;
    target.smartRefresh = null;
    target.recycleLin = null;
    target.imgNo = null;
    target.noText = null;
    target.noLin = null;
    target.commit = null;

    imBackView.setOnClickListener(null);
    imBackView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
