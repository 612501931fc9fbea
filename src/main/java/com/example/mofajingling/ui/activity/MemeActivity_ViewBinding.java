/*
 * Binds MemeActivity's seven views by id under a root view into its fields. imBack also gets a
 * debounced click listener that calls onViewClicked with no arguments. unbind clears those fields
 * and detaches the listener through the kept reference. It can run only once; a second call
 * throws.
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

public class MemeActivity_ViewBinding implements Unbinder {
  private MemeActivity target;

  /**
   * Kept so unbind can remove the listener after the activity's imBack field has been cleared.
   */
  private View imBackViewRef;

  public MemeActivity_ViewBinding(MemeActivity target) {
    // Uses the window's decor view as the default search root.
    this(target, target.getWindow().getDecorView());
  }

  public MemeActivity_ViewBinding(final MemeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if im_back is missing from the layout, and the description string names the field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.memeTablayout = Utils.findRequiredViewAsType(source, R.id.meme_tablayout, "field 'memeTablayout'", ImgTabLayout.class);
    target.memeViewpager = Utils.findRequiredViewAsType(source, R.id.meme_viewpager, "field 'memeViewpager'", ViewPager.class);
    target.imgNo = Utils.findRequiredViewAsType(source, R.id.img_no, "field 'imgNo'", ImageView.class);
    target.noText = Utils.findRequiredViewAsType(source, R.id.no_text, "field 'noText'", TextView.class);
    target.noLin = Utils.findRequiredViewAsType(source, R.id.no_lin, "field 'noLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MemeActivity target = this.target;
    // target is cleared right after this check, so a second unbind trips it and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.titleToolbar = null;
    target.memeTablayout = null;
    target.memeViewpager = null;
    target.imgNo = null;
    target.noText = null;
    target.noLin = null;

    imBackViewRef.setOnClickListener(null);
    imBackViewRef = null;
  }
}
