/*
 * Connects TrendMapActivity's fields to the views in its layout and wires the back-arrow click.
 * The constructor finds each id under a root view, which by default is the window's decor view,
 * and assigns it to the matching field. It also attaches a click listener to the back image that
 * calls onViewClicked. unbind reverses this by nulling every field and removing the listener, and
 * a second call throws.
 */
package com.example.mofajingling.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mofajingling.R;
import com.zgq.imgtablibrary.ImgTabLayout;

public class TrendMapActivity_ViewBinding implements Unbinder {
  private TrendMapActivity target;

  /**
   * The back view is kept here so unbind can detach its click listener after the activity's fields
   * are nulled.
   */
  private View imBackClickView;

  public TrendMapActivity_ViewBinding(TrendMapActivity target) {
    // When no root is given, views are looked up from the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public TrendMapActivity_ViewBinding(final TrendMapActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the failure report if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackClickView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one burst of taps calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.memeTablayout = Utils.findRequiredViewAsType(source, R.id.meme_tablayout, "field 'memeTablayout'", ImgTabLayout.class);
    target.memeViewpager = Utils.findRequiredViewAsType(source, R.id.meme_viewpager, "field 'memeViewpager'", ViewPager.class);
    target.toolbarView = Utils.findRequiredView(source, R.id.toolbar_view, "field 'toolbarView'");
    target.imgNo = Utils.findRequiredViewAsType(source, R.id.img_no, "field 'imgNo'", ImageView.class);
    target.noText = Utils.findRequiredViewAsType(source, R.id.no_text, "field 'noText'", TextView.class);
    target.noLin = Utils.findRequiredViewAsType(source, R.id.no_lin, "field 'noLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TrendMapActivity target = this.target;
    // target doubles as a bound flag: once it is nulled, a second unbind fails instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.titleToolbar = null;
    target.memeTablayout = null;
    target.memeViewpager = null;
    target.toolbarView = null;
    target.imgNo = null;
    target.noText = null;
    target.noLin = null;

    // Removes the listener so the view no longer holds a path back to the activity.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
  }
}
