/*
 * Connects GroupPicturesActivity's layout views to its fields and routes clicks on the back button
 * to onViewClicked. Construction has to come after the activity's content view is set, since every
 * lookup is required and fails when a view is missing. unbind reverses this by nulling each field
 * and detaching the click listener, which leaves the null state the activity's callbacks test for
 * through smartRefresh.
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

public class GroupPicturesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private GroupPicturesActivity target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View imBackView;

  @UiThread
  public GroupPicturesActivity_ViewBinding(GroupPicturesActivity target) {
    // Searches the whole window decor view, so the content view has to be in place already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupPicturesActivity_ViewBinding(final GroupPicturesActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarView = Utils.findRequiredView(source, R.id.toolbar_view, "field 'toolbarView'");
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // The debouncing listener drops a repeat click that follows right after the first, so one
    // burst of taps does not call finish twice.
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
    GroupPicturesActivity target = this.target;
    // A second unbind throws here instead of silently nulling fields again.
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

    // Removing the listener drops the view's reference to the activity that the anonymous listener
    // holds.
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
