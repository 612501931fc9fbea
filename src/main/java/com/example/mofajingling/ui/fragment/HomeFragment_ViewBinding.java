/*
 * Wires a HomeFragment to its inflated layout. The constructor looks up each view by id in the
 * given root and stores it in the fragment's field. For the clickable views it also installs a
 * debouncing listener that forwards to onViewClicked. Those clickable views are also kept in this
 * object's own fields, because unbind needs them to detach the listeners after the fragment's
 * fields are nulled. unbind is the only teardown and may run once; a second call throws.
 */
package com.example.mofajingling.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mofajingling.R;
import com.example.mofajingling.widget.indicator.PointIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds thirteen views of HomeFragment's layout to its fields. Seven of them (the four entry rows,
 * ed_view, recommend_more and export_more) also send clicks to the same onViewClicked, which tells
 * them apart by the clicked view.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null afterwards marks the binding as cleared.
   */
  private HomeFragment target;

  /**
   * This field and the six below hold the clickable views only so unbind can still reach them to
   * remove their listeners.
   */
  private View linGroupView;

  private View linHeadView;

  private View linEmojiView;

  private View linHotView;

  private View edViewView;

  private View recommendMoreView;

  private View exportMoreView;

  /**
   * A missing id in source makes the required lookup throw, and the quoted text names the field
   * and method in that error; a view of the wrong class fails the same way at the cast. target is
   * final because each anonymous listener captures it.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.bannerPager = Utils.findRequiredViewAsType(source, R.id.bannerPager, "field 'bannerPager'", ViewPager.class);
    target.recommendRecycleview = Utils.findRequiredViewAsType(source, R.id.recommend_recycleview, "field 'recommendRecycleview'", RecyclerView.class);
    target.videoRecycleview = Utils.findRequiredViewAsType(source, R.id.video_recycleview, "field 'videoRecycleview'", RecyclerView.class);
    target.constan = Utils.findRequiredViewAsType(source, R.id.search, "field 'constan'", ConstraintLayout.class);
    target.mNumberIndicater = Utils.findRequiredViewAsType(source, R.id.lineLayout_dot, "field 'mNumberIndicater'", PointIndicator.class);
    // Clickable views are fetched untyped first, so the same View can be cast into the field and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.lin_group, "field 'linGroup' and method 'onViewClicked'");
    target.linGroup = Utils.castView(view, R.id.lin_group, "field 'linGroup'", LinearLayout.class);
    linGroupView = view;
    // The debouncing listener ignores further taps until a message it posts to the main thread
    // re-enables it, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_head, "field 'linHead' and method 'onViewClicked'");
    target.linHead = Utils.castView(view, R.id.lin_head, "field 'linHead'", LinearLayout.class);
    linHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_emoji, "field 'linEmoji' and method 'onViewClicked'");
    target.linEmoji = Utils.castView(view, R.id.lin_emoji, "field 'linEmoji'", LinearLayout.class);
    linEmojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_hot, "field 'linHot' and method 'onViewClicked'");
    target.linHot = Utils.castView(view, R.id.lin_hot, "field 'linHot'", LinearLayout.class);
    linHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ed_view, recommendMore and exportMore are cast to TextView rather than LinearLayout, but
    // they share the same handler.
    view = Utils.findRequiredView(source, R.id.ed_view, "field 'ed_view' and method 'onViewClicked'");
    target.ed_view = Utils.castView(view, R.id.ed_view, "field 'ed_view'", TextView.class);
    edViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_more, "field 'recommendMore' and method 'onViewClicked'");
    target.recommendMore = Utils.castView(view, R.id.recommend_more, "field 'recommendMore'", TextView.class);
    recommendMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // smartRefresh is bound between two clickable views but gets no listener.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.export_more, "field 'exportMore' and method 'onViewClicked'");
    target.exportMore = Utils.castView(view, R.id.export_more, "field 'exportMore'", TextView.class);
    exportMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared first, so a repeated call finds null and throws
    // instead of clearing twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping the views of a destroyed layout alive.
    target.bannerPager = null;
    target.recommendRecycleview = null;
    target.videoRecycleview = null;
    target.constan = null;
    target.mNumberIndicater = null;
    target.linGroup = null;
    target.linHead = null;
    target.linEmoji = null;
    target.linHot = null;
    target.ed_view = null;
    target.recommendMore = null;
    target.smartRefresh = null;
    target.exportMore = null;

    // The listeners still capture the fragment through the constructor's final parameter. Without
    // removing them, each view would keep the fragment reachable.
    linGroupView.setOnClickListener(null);
    linGroupView = null;
    linHeadView.setOnClickListener(null);
    linHeadView = null;
    linEmojiView.setOnClickListener(null);
    linEmojiView = null;
    linHotView.setOnClickListener(null);
    linHotView = null;
    edViewView.setOnClickListener(null);
    edViewView = null;
    recommendMoreView.setOnClickListener(null);
    recommendMoreView = null;
    exportMoreView.setOnClickListener(null);
    exportMoreView = null;
  }
}
