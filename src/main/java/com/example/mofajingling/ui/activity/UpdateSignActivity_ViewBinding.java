/*
 * Connects UpdateSignActivity's fields to the views in its layout and wires its three click views.
 * The constructor finds each id under a root view, which by default is the window's decor view,
 * and assigns it to the matching field. The back, save and clear views all get listeners that pass
 * the clicked view to the same onViewClicked, whose switch on the id picks the action. unbind
 * nulls every field and removes all three listeners, and a second call throws.
 */
package com.example.mofajingling.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mofajingling.R;

public class UpdateSignActivity_ViewBinding implements Unbinder {
  private UpdateSignActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener after the
   * activity's fields are cleared.
   */
  private View imBackClickView;

  private View toolRightClickView;

  private View deleteClickView;

  public UpdateSignActivity_ViewBinding(UpdateSignActivity target) {
    // When no root is given, views are looked up from the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateSignActivity_ViewBinding(final UpdateSignActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the failure report if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tool_right, "field 'toolRight' and method 'onViewClicked'");
    target.toolRight = Utils.castView(view, R.id.tool_right, "field 'toolRight'", TextView.class);
    toolRightClickView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap on save sends one
    // update request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onViewClicked chooses its action from the view's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
  }

  @Override
  public void unbind() {
    UpdateSignActivity target = this.target;
    // target doubles as a bound flag: once it is nulled, a second unbind fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.titleToolbar = null;
    target.toolRight = null;
    target.delete = null;
    target.textNum = null;
    target.edName = null;

    // Listeners are removed after the fields are nulled, using the views kept in this class.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
    toolRightClickView.setOnClickListener(null);
    toolRightClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
  }
}
