/*
 * Connects ClassifyActivity's seven annotated view fields to views found by id. Taps on the back
 * icon and on both tabs go to the same onViewClicked, which tells them apart by the clicked view's
 * id. Each clickable view is kept in its own field so unbind can detach its listener. unbind
 * clears every field on the target, then the listeners, and throws if called again.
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

public class ClassifyActivity_ViewBinding implements Unbinder {
  private ClassifyActivity target;

  private View imBackView;

  private View staticWallpagerView;

  private View dynamicWallpagerView;

  public ClassifyActivity_ViewBinding(ClassifyActivity target) {
    // The default root is the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ClassifyActivity_ViewBinding(final ClassifyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // Debounced listener: after one click, further clicks are ignored until a posted reset runs on
    // the main thread, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along so the shared handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.static_wallpager, "field 'staticWallpager' and method 'onViewClicked'");
    target.staticWallpager = Utils.castView(view, R.id.static_wallpager, "field 'staticWallpager'", TextView.class);
    staticWallpagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain View fields need no cast, so findRequiredView is used directly.
    target.staticView = Utils.findRequiredView(source, R.id.static_view, "field 'staticView'");
    view = Utils.findRequiredView(source, R.id.dynamic_wallpager, "field 'dynamicWallpager' and method 'onViewClicked'");
    target.dynamicWallpager = Utils.castView(view, R.id.dynamic_wallpager, "field 'dynamicWallpager'", TextView.class);
    dynamicWallpagerView = view;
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
    ClassifyActivity target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.titleToolbar = null;
    target.staticWallpager = null;
    target.staticView = null;
    target.dynamicWallpager = null;
    target.dynamicView = null;
    target.viewpager = null;

    // Listeners are removed only from the three views that received one; the other views were held
    // only by the target fields cleared above.
    imBackView.setOnClickListener(null);
    imBackView = null;
    staticWallpagerView.setOnClickListener(null);
    staticWallpagerView = null;
    dynamicWallpagerView.setOnClickListener(null);
    dynamicWallpagerView = null;
  }
}
