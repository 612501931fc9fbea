/*
 * Connects the six view fields of MyThreeHistoryFragment to views found under a root view and
 * clears them again. The constructor looks each id up with findRequiredViewAsType, which fails
 * when a view is missing or has another type. unbind works once; after it, the fragment's view
 * fields are null and must not be used.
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

public class MyThreeHistoryFragment_ViewBinding implements Unbinder {
    private MyThreeHistoryFragment target;

    public MyThreeHistoryFragment_ViewBinding(MyThreeHistoryFragment target, View source) {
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
        MyThreeHistoryFragment target = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first lets the fragment be released even though this binder may
        // outlive it.
        this.target = null;

        target.wallpagerRecycleview = null;
        target.smartRefresh = null;
        target.imgNo = null;
        target.noText = null;
        target.noLin = null;
        target.recycleLin = null;
    }
}
