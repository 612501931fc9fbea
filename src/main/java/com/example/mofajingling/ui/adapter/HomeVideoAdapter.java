/*
 * Shows voice and video entries as item_home_video rows, each with a name, a like count and a
 * cover image loaded by Glide. A click passes the bound position to OnItemClickListener, which has
 * to be registered before a row is tapped. The list given to the constructor is held by reference
 * and read on every bind.
 */
package com.example.mofajingling.ui.adapter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.mofajingling.R;
import com.example.mofajingling.bean.BannerBean;
import com.example.mofajingling.utils.FileUtils;
import com.example.mofajingling.view.RoundImageView;

import java.util.List;

public class HomeVideoAdapter extends RecyclerView.Adapter{
    Activity mActivity;
    List<BannerBean.DataBean.VoiceListBean> imglist;
    private final int width;
    /*MediaPlayer类也是Android来处理多媒体最常用的一个类，
    它可以来处理音频、视频或网络串流，播放视频通常是来自3个方面的视频来源：
    1. 本地视频文件
    2. 视频的网络URL地址
    3. 来自于视频的二进制流*/
    private static MediaPlayer player;
    private SurfaceHolder holders;
    public HomeVideoAdapter(Activity mActivity,List<BannerBean.DataBean.VoiceListBean> imglist)
    {
        this.mActivity = mActivity;
        this.imglist=imglist;
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Half the screen width in pixels, read once from the activity's default display.
        width = dm.widthPixels / 2;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_video,parent,false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder= (ViewHolder) holder;
        viewHolder.vide_name.setText(imglist.get(position).getName());
        // The count gets the suffix 人喜欢.., so 12 is shown as "12人喜欢..".
        viewHolder.vide_like_num.setText(imglist.get(position).getLikeNum()+"人喜欢..");
        //点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the position captured at bind time; the receiver must look the entry up
                // itself.
                mListener.OnItemClick(position);
            }
        });
        int[] imageWidthHeight = FileUtils.getImageWidthHeight(imglist.get(position).getUrl());
        int imageWidth = imageWidthHeight[0];
        int imageHeight = imageWidthHeight[1];
        // dontTransform clears transformations set earlier in this chain, so the rounding on
        // screen comes from setRadius on the RoundImageView; DiskCacheStrategy.ALL keeps both
        // source and decoded data on disk.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20))
                .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().dontTransform();
        Glide.with(mActivity).load(imglist.get(position).getImg()).thumbnail(0.1f).apply(options).into(viewHolder.video_img);
        viewHolder.video_img.setRadius(20);
    }
    @Override
    public int getItemCount() {
        return imglist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private RoundImageView video_img;
        TextView vide_name;
        TextView vide_like_num;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            video_img=itemView.findViewById(R.id.video_img);
            vide_name=itemView.findViewById(R.id.vide_name);
            vide_like_num=itemView.findViewById(R.id.vide_like_num);
        }
    }



    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
