/*
 * Shows a list of group image entries as rounded images from the item_my_wallpager layout. Glide
 * loads each one with a one-tenth-size thumbnail first. Unlike GroupMapItemAdapter, it makes the
 * image itself clickable. A tap passes the bound position and the full list to the
 * OnItemClickListener set through setOnItemClickListener. The list is held by reference, and the
 * item count follows its size.
 */
package com.example.mofajingling.ui.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.mofajingling.R;
import com.example.mofajingling.bean.MyGroupListBean;
import com.example.mofajingling.view.RoundImageView;

import java.util.List;

public class GroupMapItemAdapters extends RecyclerView.Adapter {
    Activity mActivity;
    List<MyGroupListBean.DataBean.ImgListBean> imglist;

    public GroupMapItemAdapters(Activity mActivity, List<MyGroupListBean.DataBean.ImgListBean> imglist) {
        this.mActivity = mActivity;
        this.imglist = imglist;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RoundImageView video_img;
        private SurfaceView surface;

        public ViewHolder(View view) {
            super(view);
            video_img = view.findViewById(R.id.my_wallpaper_img);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //给ViewHolder设置布局文件
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_my_wallpager, parent, false);
        return new ViewHolder(view);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Glide.with(mActivity).load(imglist.get(position).getUrl()).thumbnail(0.1f).into(viewHolder.video_img);
        viewHolder.video_img.setRadius(20);

        // The listener sits on the image rather than on itemView, so taps on other parts of the
        // row are not reported.
        viewHolder.video_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The receiver gets the list itself and can index it with the given position.
                mListener.OnItemClick(position, imglist);
            }
        });

    }

    public interface OnItemClickListener {
        void OnItemClick(int position, List<MyGroupListBean.DataBean.ImgListBean> imglist);
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return imglist.size();
    }

}
