/*
 * Connects the fragment's six view fields to views in its inflated layout, looked up by resource
 * id, and clears them again when unbound. The constructor fails when a view is missing or has the
 * wrong type. After unbind every field is null, which is why the fragment checks smartRefresh for
 * null before updating the screen.
 */
package com.example.mofajingling.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mofajingling.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WallpagerFragment_ViewBinding implements Unbinder {
  private WallpagerFragment target;

  public WallpagerFragment_ViewBinding(WallpagerFragment target, View source) {
    this.target = target;

    target.wallpagerRecycleview = Utils.findRequiredViewAsType(source, R.id.wallpager_recycleview, "field 'wallpagerRecycleview'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.imgNo = Utils.findRequiredViewAsType(source, R.id.img_no, "field 'imgNo'", ImageView.class);
    target.noText = Utils.findRequiredViewAsType(source, R.id.no_text, "field 'noText'", TextView.class);
    target.noLin = Utils.findRequiredViewAsType(source, R.id.no_lin, "field 'noLin'", LinearLayout.class);
    target.recycleLin = Utils.findRequiredViewAsType(source, R.id.recycle_lin, "field 'recycleLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WallpagerFragment target = this.target;
    // A second unbind call throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wallpagerRecycleview = null;
    target.smartRefresh = null;
    target.imgNo = null;
    target.noText = null;
    target.noLin = null;
    target.recycleLin = null;
  }
}
