/*
 * Connects VideoFragment to its layout: the constructor finds video_recycleview in the source view
 * as a RecyclerView and stores it in the fragment's field, and unbind clears that field and its
 * own target. A second unbind throws IllegalStateException, because target is already null.
 */
package com.example.mofajingling.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mofajingling.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.videoRecycleview = Utils.findRequiredViewAsType(source, R.id.video_recycleview, "field 'videoRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoRecycleview = null;
  }
}
