/*
 * Binds StaticWallpaperFragment's view fields from a source view, wires three clickable views to
 * its onViewClicked handler, and undoes all of it in unbind. The constructor looks each view up by
 * id and fails if one is missing or of the wrong type. It keeps the three clicked views in fields
 * so unbind can later detach their listeners. unbind may run only once, and a null target marks
 * the bindings as already cleared.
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

public class StaticWallpaperFragment_ViewBinding implements Unbinder {
  private StaticWallpaperFragment target;

  /**
   * Kept only so unbind can remove the click listener set on the search view; the next two fields
   * do the same for the message and type views.
   */
  private View view7f0800b1;

  private View view7f080114;

  private View view7f080100;

  public StaticWallpaperFragment_ViewBinding(final StaticWallpaperFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ed_search, "field 'edSearch' and method 'onViewClicked'");
    target.edSearch = Utils.castView(view, R.id.ed_search, "field 'edSearch'", TextView.class);
    view7f0800b1 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, and all three views
    // share the one onViewClicked handler, which gets the tapped view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    view7f080114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no click handler, so lookup and cast happen in one step and no reference is
    // stored here.
    target.imgTab = Utils.findRequiredViewAsType(source, R.id.img_tab, "field 'imgTab'", SlidingTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_type, "field 'imgType' and method 'onViewClicked'");
    target.imgType = Utils.castView(view, R.id.img_type, "field 'imgType'", ImageView.class);
    view7f080100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgNo = Utils.findRequiredViewAsType(source, R.id.img_no, "field 'imgNo'", ImageView.class);
    target.noText = Utils.findRequiredViewAsType(source, R.id.no_text, "field 'noText'", TextView.class);
    target.noLin = Utils.findRequiredViewAsType(source, R.id.no_lin, "field 'noLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StaticWallpaperFragment target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearch = null;
    target.ivMsg = null;
    target.imgTab = null;
    target.pager = null;
    target.imgType = null;
    target.imgNo = null;
    target.noText = null;
    target.noLin = null;

    // Detaching the listeners stops the views holding anonymous listeners that still reference the
    // fragment.
    view7f0800b1.setOnClickListener(null);
    view7f0800b1 = null;
    view7f080114.setOnClickListener(null);
    view7f080114 = null;
    view7f080100.setOnClickListener(null);
    view7f080100 = null;
  }
}
