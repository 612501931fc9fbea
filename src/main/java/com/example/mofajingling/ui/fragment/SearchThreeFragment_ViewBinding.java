/*
 * Connects the fragment's six annotated view fields to views found by id in the inflated layout,
 * each required to exist and cast to the field's type. unbind later sets the same fields back to
 * null. The fragment's response callbacks check smartRefresh for null, so they stop touching views
 * once bindings are cleared.
 */
package com.example.mofajingling.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mofajingling.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchThreeFragment_ViewBinding implements Unbinder {
    private SearchThreeFragment target;

    /**
     * Each lookup fails with a message naming the field if the id is missing or the view has
     * another type.
     */
    public SearchThreeFragment_ViewBinding(SearchThreeFragment target, View source) {
        this.target = target;

        target.wallpagerRecycleview = Utils.findRequiredViewAsType(source, R.id.wallpager_recycleview, "field 'wallpagerRecycleview'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.imgNo = Utils.findRequiredViewAsType(source, R.id.img_no, "field 'imgNo'", ImageView.class);
        target.noText = Utils.findRequiredViewAsType(source, R.id.no_text, "field 'noText'", TextView.class);
        target.noLin = Utils.findRequiredViewAsType(source, R.id.no_lin, "field 'noLin'", LinearLayout.class);
        target.recycleLin = Utils.findRequiredViewAsType(source, R.id.recycle_lin, "field 'recycleLin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchThreeFragment target = this.target;
        // A second unbind throws, because the first call already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wallpagerRecycleview = null;
        target.smartRefresh = null;
        target.imgNo = null;
        target.noText = null;
        target.noLin = null;
        target.recycleLin = null;
    }
}
