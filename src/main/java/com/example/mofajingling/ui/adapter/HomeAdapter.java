/*
 * BaseQuickAdapter for item_home rows whose convert binds nothing; the layoutResId argument is not
 * used, and the constructor stores its list in the static data field shared by every instance.
 */
package com.example.mofajingling.ui.adapter;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mofajingling.R;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final Activity activity;
    public static List<String> data;
    List<Boolean> hasCreate;

    public HomeAdapter(int layoutResId, @Nullable List<String> data, Activity activity){
        super(R.layout.item_home,data);
        this.activity = activity;
        HomeAdapter.data = data;
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }

}
