/*
 * Looks up TrendMapFragment's six view fields by id from the source view, failing if any is
 * missing or of the wrong type, and nulls them again in unbind. No listeners are attached, so
 * unbinding only clears fields.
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

public class TrendMapFragment_ViewBinding implements Unbinder {
  private TrendMapFragment target;

  public TrendMapFragment_ViewBinding(TrendMapFragment target, View source) {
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
    TrendMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat call fail the guard above with
    // IllegalStateException.
    this.target = null;

    // After this, the fragment's null check on smartRefresh makes late network responses return
    // without touching views.
    target.wallpagerRecycleview = null;
    target.smartRefresh = null;
    target.imgNo = null;
    target.noText = null;
    target.noLin = null;
    target.recycleLin = null;
  }
}
