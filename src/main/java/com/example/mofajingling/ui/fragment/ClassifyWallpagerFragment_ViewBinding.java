/*
 * Attaches the fragment's six bound views by looking up each id in the inflated layout and casting
 * it to the field's type. Utils.findRequiredViewAsType fails with the quoted field description
 * when an id is missing or the view has a different type. unbind nulls the same six fields, which
 * the fragment's null checks on wallpagerRecycleview and smartRefresh in late replies rely on.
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

public class ClassifyWallpagerFragment_ViewBinding implements Unbinder {
  private ClassifyWallpagerFragment target;

  public ClassifyWallpagerFragment_ViewBinding(ClassifyWallpagerFragment target, View source) {
    this.target = target;

    target.recycleLin = Utils.findRequiredViewAsType(source, R.id.recycle_lin, "field 'recycleLin'", LinearLayout.class);
    target.wallpagerRecycleview = Utils.findRequiredViewAsType(source, R.id.wallpager_recycleview, "field 'wallpagerRecycleview'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.imgNo = Utils.findRequiredViewAsType(source, R.id.img_no, "field 'imgNo'", ImageView.class);
    target.noText = Utils.findRequiredViewAsType(source, R.id.no_text, "field 'noText'", TextView.class);
    target.noLin = Utils.findRequiredViewAsType(source, R.id.no_lin, "field 'noLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClassifyWallpagerFragment target = this.target;
    // target is dropped first, so a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleLin = null;
    target.wallpagerRecycleview = null;
    target.smartRefresh = null;
    target.imgNo = null;
    target.noText = null;
    target.noLin = null;
  }
}
