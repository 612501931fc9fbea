/*
 * Fills a RecyclerView with rounded wallpaper thumbnails, one item_recom_wall row per voice-list
 * entry. The list given to the constructor is kept by reference: setData appends into it,
 * clearData swaps in another list, and both redraw every row. Binding uses the img address when it
 * is non-empty and falls back to url otherwise. Tapping a row passes the position and the whole
 * current list to the listener from setOnItemClickListener, so that listener has to be set before
 * rows are tapped.
 */
package com.example.mofajingling.ui.adapter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.mofajingling.R;
import com.example.mofajingling.bean.BannerBean;
import com.example.mofajingling.view.RoundImageView;

import java.util.List;

public class RecommWallpagerAdapter extends RecyclerView.Adapter {
    List<BannerBean.DataBean.VoiceListBean> imglist;
    Activity mActivity;
    private OnItemClickListener mListener;
    private static MediaPlayer player;
    private SurfaceHolder holders;//处理器参数

    public RecommWallpagerAdapter(Activity mActivity, List<BannerBean.DataBean.VoiceListBean> list) {
        this.mActivity = mActivity;
        this.imglist = list;
    }

    public void setData(List<BannerBean.DataBean.VoiceListBean> detelist) {
        // Appends in place, so the list object the caller passed to the constructor grows as well.
        imglist.addAll(detelist);
        notifyDataSetChanged();
    }

    public void clearData(List<BannerBean.DataBean.VoiceListBean> banlist) {
        // Replaces the reference without copying, so later setData calls append into banlist
        // itself.
        imglist = banlist;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_recom_wall, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder mHoder = (ViewHolder) holder;

        // A null or empty img sends the load to getUrl instead; for example, an img of "" with a
        // url set shows the url image.
        if(!TextUtils.isEmpty(imglist.get(position).getImg())){

            Glide.with(mActivity).load(imglist.get(position).getImg()).thumbnail(0.1f).into(mHoder.wall_img);

        }else {
            Glide.with(mActivity).load(imglist.get(position).getUrl()).thumbnail(0.1f).into(mHoder.wall_img);
        }


        mHoder.wall_img.setRadius(20);
        mHoder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the full list rather than one entry, so the receiver reads
                // imglist.get(position) itself.
                mListener.OnItemClick(position, imglist);
            }
        });

    }

    @Override
    public int getItemCount() {
        return imglist.size();

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView wall_img;

        public ViewHolder(View inflate) {
            super(inflate);
            wall_img = inflate.findViewById(R.id.wall_img);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int posion, List<BannerBean.DataBean.VoiceListBean> imglist);

    }

}
