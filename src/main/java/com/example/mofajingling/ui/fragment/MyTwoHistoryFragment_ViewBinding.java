/*
 * Connects the six view fields of MyTwoHistoryFragment to views found under a root view and clears
 * them on unbind. Each lookup uses findRequiredViewAsType, which fails when the id is missing or
 * the view has another type. unbind may run once; afterwards the fragment's view fields are null
 * and must not be touched.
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

public class MyTwoHistoryFragment_ViewBinding implements Unbinder {
    private MyTwoHistoryFragment target;

    public MyTwoHistoryFragment_ViewBinding(MyTwoHistoryFragment target, View source) {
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
        MyTwoHistoryFragment target = this.target;
        // Calling unbind twice reaches this check with a null target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binder no longer holds the fragment.
        this.target = null;

        target.wallpagerRecycleview = null;
        target.smartRefresh = null;
        target.imgNo = null;
        target.noText = null;
        target.noLin = null;
        target.recycleLin = null;
    }
}
