/*
 * Binds HomeFragments to its inflated layout the same way as HomeFragment's binding, but for a
 * smaller set of views. The constructor stores each required view in the fragment and gives
 * ed_view a debouncing listener that calls onViewClicked. unbind, which may be called once, nulls
 * the fields and removes that listener.
 */
package com.example.mofajingling.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mofajingling.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds four views of HomeFragments' layout to its fields; ed_view also sends clicks to
 * onViewClicked.
 */
public class HomeFragments_ViewBinding implements Unbinder {
  private HomeFragments target;

  /**
   * Kept only so unbind can remove ed_view's listener, which holds the fragment through the
   * captured target.
   */
  private View edViewView;

  public HomeFragments_ViewBinding(final HomeFragments target, View source) {
    this.target = target;

    View view;
    target.recommendRecycleview = Utils.findRequiredViewAsType(source, R.id.recommend_recycleview, "field 'recommendRecycleview'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ed_view, "field 'ed_view' and method 'onViewClicked'");
    target.ed_view = Utils.castView(view, R.id.ed_view, "field 'ed_view'", TextView.class);
    edViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // constan is looked up by R.id.search; a missing view with that id, or one that is not a
    // ConstraintLayout, throws here.
    target.constan = Utils.findRequiredViewAsType(source, R.id.search, "field 'constan'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragments target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendRecycleview = null;
    target.smartRefresh = null;
    target.ed_view = null;
    target.constan = null;

    edViewView.setOnClickListener(null);
    edViewView = null;
  }
}
