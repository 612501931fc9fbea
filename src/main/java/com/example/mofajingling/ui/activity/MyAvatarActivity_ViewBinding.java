/*
 * Binds MyAvatarActivity's nine views by id under a root view into its fields. imBack also gets a
 * debounced listener that calls onViewClicked. toolbarView is stored as a plain View without a
 * cast. unbind nulls every field, detaches the imBack listener through the kept reference, and
 * throws if it is called a second time.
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

public class MyAvatarActivity_ViewBinding implements Unbinder {
  private MyAvatarActivity target;

  /**
   * Kept so unbind can detach the click listener separately from the activity's imBack field.
   */
  private View imBackViewRef;

  public MyAvatarActivity_ViewBinding(MyAvatarActivity target) {
    // Searches the activity's whole window by default.
    this(target, target.getWindow().getDecorView());
  }

  public MyAvatarActivity_ViewBinding(final MyAvatarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and because the field is a plain View the
    // result needs no cast.
    target.toolbarView = Utils.findRequiredView(source, R.id.toolbar_view, "field 'toolbarView'");
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.wallpagerRecycleview = Utils.findRequiredViewAsType(source, R.id.wallpager_recycleview, "field 'wallpagerRecycleview'", RecyclerView.class);
    // The activity checks this field for null to decide whether a late HTTP response should be
    // ignored, so it must be cleared by unbind.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.recycleLin = Utils.findRequiredViewAsType(source, R.id.recycle_lin, "field 'recycleLin'", LinearLayout.class);
    target.imgNo = Utils.findRequiredViewAsType(source, R.id.img_no, "field 'imgNo'", ImageView.class);
    target.noText = Utils.findRequiredViewAsType(source, R.id.no_text, "field 'noText'", TextView.class);
    target.noLin = Utils.findRequiredViewAsType(source, R.id.no_lin, "field 'noLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyAvatarActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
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

    // Removing the listener releases the anonymous class, which holds the activity through target.
    imBackViewRef.setOnClickListener(null);
    imBackViewRef = null;
  }
}
