/*
 * Binds PopularRecommendActivity's seven views under a root view to the activity's fields. Clicks
 * on the back image, the title and both tab labels go to onViewClicked along with the clicked
 * view. Each of the four clickable views is kept in its own field so unbind can detach its
 * listener after nulling the activity's view fields, and a second unbind throws.
 */
package com.example.mofajingling.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mofajingling.R;

public class PopularRecommendActivity_ViewBinding implements Unbinder {
  private PopularRecommendActivity target;

  /**
   * These field names do not follow lookup order: view7f0800eb holds the back image, view7f080252
   * the title, view7f08021d the static_wallpager label and view7f0800ad the dynamic_wallpager
   * label.
   */
  private View view7f0800eb;

  private View view7f0800ad;

  private View view7f080252;

  private View view7f08021d;

  public PopularRecommendActivity_ViewBinding(PopularRecommendActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public PopularRecommendActivity_ViewBinding(final PopularRecommendActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    view7f0800eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is found as a plain View first, kept for its listener, and then cast to TextView
    // for the activity's field.
    view = Utils.findRequiredView(source, R.id.title_toolbar, "field 'titleToolbar' and method 'onViewClicked'");
    target.titleToolbar = Utils.castView(view, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    view7f080252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.static_wallpager, "field 'staticWallpager' and method 'onViewClicked'");
    target.staticWallpager = Utils.castView(view, R.id.static_wallpager, "field 'staticWallpager'", TextView.class);
    view7f08021d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The underline views are plain Views, so they are found without any cast.
    target.staticView = Utils.findRequiredView(source, R.id.static_view, "field 'staticView'");
    view = Utils.findRequiredView(source, R.id.dynamic_wallpager, "field 'dynamicWallpager' and method 'onViewClicked'");
    target.dynamicWallpager = Utils.castView(view, R.id.dynamic_wallpager, "field 'dynamicWallpager'", TextView.class);
    view7f0800ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dynamicView = Utils.findRequiredView(source, R.id.dynamic_view, "field 'dynamicView'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PopularRecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.titleToolbar = null;
    target.staticWallpager = null;
    target.staticView = null;
    target.dynamicWallpager = null;
    target.dynamicView = null;
    target.viewpager = null;

    // Listeners are removed only after the target fields are cleared; each of the four stored
    // views is non-null here for any binding whose constructor finished.
    view7f0800eb.setOnClickListener(null);
    view7f0800eb = null;
    view7f080252.setOnClickListener(null);
    view7f080252 = null;
    view7f08021d.setOnClickListener(null);
    view7f08021d = null;
    view7f0800ad.setOnClickListener(null);
    view7f0800ad = null;
  }
}
