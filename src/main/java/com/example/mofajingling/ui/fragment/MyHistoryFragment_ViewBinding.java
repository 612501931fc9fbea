/*
 * Connects MyHistoryFragment's six @BindView fields to views found in its inflated layout and
 * clears them again. After unbind the fragment's view fields are null, which is the case
 * DataError's smartRefresh check guards against; a second unbind throws.
 */
package com.example.mofajingling.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mofajingling.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyHistoryFragment_ViewBinding implements Unbinder {
  private MyHistoryFragment target;

  @UiThread
  public MyHistoryFragment_ViewBinding(MyHistoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has a different
    // class; the quoted text names the field in that message.
    target.wallpagerRecycleview = Utils.findRequiredViewAsType(source, R.id.wallpager_recycleview, "field 'wallpagerRecycleview'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.imgNo = Utils.findRequiredViewAsType(source, R.id.img_no, "field 'imgNo'", ImageView.class);
    target.noText = Utils.findRequiredViewAsType(source, R.id.no_text, "field 'noText'", TextView.class);
    target.noLin = Utils.findRequiredViewAsType(source, R.id.no_lin, "field 'noLin'", LinearLayout.class);
    target.recycleLin = Utils.findRequiredViewAsType(source, R.id.recycle_lin, "field 'recycleLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the check above rather than nulling
    // the fields twice.
    this.target = null;

    target.wallpagerRecycleview = null;
    target.smartRefresh = null;
    target.imgNo = null;
    target.noText = null;
    target.noLin = null;
    target.recycleLin = null;
  }
}
