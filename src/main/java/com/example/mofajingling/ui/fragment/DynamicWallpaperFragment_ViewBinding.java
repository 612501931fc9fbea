/*
 * Attaches the fragment's eight bound views and routes taps on the search field, message icon and
 * category button to onViewClicked. The three clickable views are found with findRequiredView and
 * cast with castView. They are also kept in this object's own fields, so unbind can still reach
 * them after it has nulled the fragment's fields. Each tap passes its view p0 on, so onViewClicked
 * can switch on its id.
 */
package com.example.mofajingling.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mofajingling.R;
import com.flyco.tablayout.SlidingTabLayout;

public class DynamicWallpaperFragment_ViewBinding implements Unbinder {
  private DynamicWallpaperFragment target;

  private View edSearchView;

  private View ivMsgView;

  private View imgTypeView;

  public DynamicWallpaperFragment_ViewBinding(final DynamicWallpaperFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ed_search, "field 'edSearch' and method 'onViewClicked'");
    target.edSearch = Utils.castView(view, R.id.ed_search, "field 'edSearch'", TextView.class);
    edSearchView = view;
    // The debounced listener ignores a tap that arrives before it has re-enabled itself after the
    // previous one, so a quick double tap leads to one onViewClicked call, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    ivMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgTab = Utils.findRequiredViewAsType(source, R.id.img_tab, "field 'imgTab'", SlidingTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.imgNo = Utils.findRequiredViewAsType(source, R.id.img_no, "field 'imgNo'", ImageView.class);
    target.noText = Utils.findRequiredViewAsType(source, R.id.no_text, "field 'noText'", TextView.class);
    target.noLin = Utils.findRequiredViewAsType(source, R.id.no_lin, "field 'noLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_type, "field 'imgType' and method 'onViewClicked'");
    target.imgType = Utils.castView(view, R.id.img_type, "field 'imgType'", ImageView.class);
    imgTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicWallpaperFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearch = null;
    target.ivMsg = null;
    target.imgTab = null;
    target.pager = null;
    target.imgNo = null;
    target.noText = null;
    target.noLin = null;
    target.imgType = null;

    // Removing the listeners drops their reference to the fragment, which they hold through
    // target, so the views no longer keep the fragment reachable.
    edSearchView.setOnClickListener(null);
    edSearchView = null;
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
    imgTypeView.setOnClickListener(null);
    imgTypeView = null;
  }
}
