/*
 * Links EditDataActivity's @BindView fields and its onViewClicked handler to the views under a
 * root view. The one-argument constructor uses the activity window's decor view as that root. The
 * two-argument constructor looks up each id, casts the view, stores it in the activity's field,
 * and gives each of the four clickable views a listener that forwards to onViewClicked. unbind
 * clears those fields and listeners; target is nulled first, so a second call throws.
 */
package com.example.mofajingling.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mofajingling.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditDataActivity_ViewBinding implements Unbinder {
  private EditDataActivity target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View imBackView;

  private View reHeadView;

  private View reUsernameView;

  private View reSignatureView;

  public EditDataActivity_ViewBinding(EditDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditDataActivity_ViewBinding(final EditDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is not under source, so a
    // layout missing any of these ids stops the binding.
    target.toolbarView = Utils.findRequiredView(source, R.id.toolbar_view, "field 'toolbarView'");
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks until its reset runs on the main
    // thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewClicked tells the rows apart by its id.
        target.onViewClicked(p0);
      }
    });
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.re_head, "field 'reHead' and method 'onViewClicked'");
    target.reHead = Utils.castView(view, R.id.re_head, "field 'reHead'", RelativeLayout.class);
    reHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_username, "field 'reUsername' and method 'onViewClicked'");
    target.reUsername = Utils.castView(view, R.id.re_username, "field 'reUsername'", RelativeLayout.class);
    reUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_signature, "field 'reSignature' and method 'onViewClicked'");
    target.reSignature = Utils.castView(view, R.id.re_signature, "field 'reSignature'", RelativeLayout.class);
    reSignatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", TextView.class);
  }

  @Override
  public void unbind() {
    EditDataActivity target = this.target;
    // Guards against a second unbind, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarView = null;
    target.imBack = null;
    target.titleToolbar = null;
    target.imgHead = null;
    target.reHead = null;
    target.reUsername = null;
    target.reSignature = null;
    target.userName = null;
    target.signature = null;

    // Removing the listeners drops their references to the activity through the captured target.
    imBackView.setOnClickListener(null);
    imBackView = null;
    reHeadView.setOnClickListener(null);
    reHeadView = null;
    reUsernameView.setOnClickListener(null);
    reUsernameView = null;
    reSignatureView.setOnClickListener(null);
    reSignatureView = null;
  }
}
