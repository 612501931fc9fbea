/*
 * Binds the search screen's views to fields of a SearchActivity and sends clicks on four of them
 * to its single onViewClicked method. The constructor looks up each view by id and casts it to its
 * field's type. It also keeps a private reference to each clickable view, so unbind can later null
 * the activity's fields and remove those click listeners. Binding must come before unbind, and
 * unbind may run only once per binding, because a second call finds no target and throws.
 */
package com.example.mofajingling.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mofajingling.R;

/**
 * Implements Unbinder so the owner can release every bound view reference through one unbind call.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private SearchActivity target;

  /**
   * Keeps the clickable image view so unbind can detach its listener; the three view fields below
   * do the same for the search, delete and delete_img views.
   */
  private View view2131230931;

  private View view2131231169;

  private View view2131230864;

  private View view2131230863;

  /**
   * Looks up views in the window's decor view, so the activity's content must already be set or
   * the required lookups throw.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted text only names the field in that error message.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    // A clickable view is fetched once, cast for the field, stored for unbind and given a
    // listener, so the field and the listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.im_img, "field 'imImg' and method 'onViewClicked'");
    target.imImg = Utils.castView(view, R.id.im_img, "field 'imImg'", ImageView.class);
    view2131230931 = view;
    // The debouncing listener suppresses a repeat click that lands before the main thread has
    // finished handling the current one; the activity tells the views apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    view2131231169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reSerach = Utils.findRequiredViewAsType(source, R.id.re_serach, "field 'reSerach'", RelativeLayout.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", RadioButton.class);
    target.wallpager = Utils.findRequiredViewAsType(source, R.id.wallpager, "field 'wallpager'", RadioButton.class);
    target.groupPic = Utils.findRequiredViewAsType(source, R.id.group_pic, "field 'groupPic'", RadioButton.class);
    target.headPic = Utils.findRequiredViewAsType(source, R.id.head_pic, "field 'headPic'", RadioButton.class);
    target.emoji = Utils.findRequiredViewAsType(source, R.id.emoji, "field 'emoji'", RadioButton.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", HorizontalScrollView.class);
    // The pager field receives the FrameLayout with id tabcontent; the field name and the id
    // differ, so look for tabcontent when changing the layout.
    target.pager = Utils.findRequiredViewAsType(source, R.id.tabcontent, "field 'pager'", FrameLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    view2131230864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'onViewClicked'");
    target.deleteImg = Utils.castView(view, R.id.delete_img, "field 'deleteImg'", ImageView.class);
    view2131230863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reRecy = Utils.findRequiredViewAsType(source, R.id.re_recy, "field 'reRecy'", RelativeLayout.class);
    target.imgNo = Utils.findRequiredViewAsType(source, R.id.img_no, "field 'imgNo'", ImageView.class);
    target.noText = Utils.findRequiredViewAsType(source, R.id.no_text, "field 'noText'", TextView.class);
    target.noLin = Utils.findRequiredViewAsType(source, R.id.no_lin, "field 'noLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A null target means unbind already ran; throwing here stops a second call from touching
    // views that are no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call fails the check above.
    this.target = null;

    // Nulling the activity's fields releases the views, which the activity object may outlive.
    target.recycle = null;
    target.imImg = null;
    target.edSearch = null;
    target.search = null;
    target.reSerach = null;
    target.video = null;
    target.wallpager = null;
    target.groupPic = null;
    target.headPic = null;
    target.emoji = null;
    target.scroll = null;
    target.pager = null;
    target.radioGroup = null;
    target.delete = null;
    target.deleteImg = null;
    target.reRecy = null;
    target.imgNo = null;
    target.noText = null;
    target.noLin = null;

    // Removing each listener drops the anonymous object that holds the activity, so the views no
    // longer keep it reachable.
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131231169.setOnClickListener(null);
    view2131231169 = null;
    view2131230864.setOnClickListener(null);
    view2131230864 = null;
    view2131230863.setOnClickListener(null);
    view2131230863 = null;
  }
}
