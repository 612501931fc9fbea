/*
 * Binds each of one group's image entries to a rounded image in item_group_detail, loading its URL
 * through Glide with a one-tenth-size thumbnail first. GroupMapAdapter builds one of these for
 * each group row it binds and passes in that group's img_list. The list is kept by reference, not
 * copied, and the item count is its size. Rows have no click handling.
 */
package com.example.mofajingling.ui.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.mofajingling.R;
import com.example.mofajingling.bean.MyGroupListBean;
import com.example.mofajingling.view.RoundImageView;

import java.util.List;

public class GroupMapItemAdapter extends RecyclerView.Adapter {
    Activity mActivity;
    List<MyGroupListBean.DataBean.ImgListBean> imglist;

    public GroupMapItemAdapter(Activity mActivity, List<MyGroupListBean.DataBean.ImgListBean> imglist) {
        this.mActivity = mActivity;
        this.imglist = imglist;
    }

    /**
     * Holds the single RoundImageView of the item layout, so each bind skips the lookup.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private RoundImageView video_img;

        public ViewHolder(View view) {
            super(view);
            video_img = view.findViewById(R.id.video_img);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //给ViewHolder设置布局文件
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_group_detail, parent, false);
        return new ViewHolder(view);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Glide.with(mActivity).load(imglist.get(position).getUrl()).thumbnail(0.1f).into(viewHolder.video_img);
        // The radius is set on every bind, since the view may be reused from another row.
        viewHolder.video_img.setRadius(20);
    }

    @Override
    public int getItemCount() {
        return imglist.size();
    }
}
