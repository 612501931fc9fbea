/*
 * Fills a RecyclerView with rounded wallpaper thumbnails from recommendation list entries, and
 * Glide first shows a tenth-size preview of each url image. The constructor's list is kept by
 * reference: setData appends to it, clearData points the adapter at a new list, and each call
 * redraws every row. Only the image reports taps, and it hands the listener the position and the
 * current list.
 */
package com.example.mofajingling.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.mofajingling.R;
import com.example.mofajingling.bean.RecommendBean;
import com.example.mofajingling.view.RoundImageView;

import java.util.List;

public class RecommWallpagerAdapters extends RecyclerView.Adapter {
    List<RecommendBean.DataBean.ListBean> imglist;
    Activity mActivity;
    private OnItemClickListener mListener;


    public RecommWallpagerAdapters(Activity mActivity, List<RecommendBean.DataBean.ListBean> list) {
        this.mActivity=mActivity;
        this.imglist=list;
    }
    public void setData(List<RecommendBean.DataBean.ListBean> detelist){
        imglist.addAll(detelist);
        notifyDataSetChanged();
    }

    public void clearData(List<RecommendBean.DataBean.ListBean> banlist) {
        // Swaps the reference without copying, so later setData calls grow banlist itself.
        imglist = banlist;
        notifyDataSetChanged();
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_recom_wall, parent,false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder mHoder=(ViewHolder)holder;
            // There is no img fallback here; the url is always the image source.
            Glide.with(mActivity).load(imglist.get(position).getUrl()).thumbnail(0.1f).into(mHoder.wall_img);
        mHoder.wall_img.setRadius(20);
           // The listener sits on wall_img rather than itemView, so taps on parts of the row
           // outside the image are not reported.
           mHoder.wall_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnItemClick(position, imglist);
            }
        });

    }

    @Override
    public int getItemCount() {
        return imglist.size();

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private  RoundImageView wall_img;

        public ViewHolder(View inflate) {
            super(inflate);
            wall_img=inflate.findViewById(R.id.wall_img);
        }
    }
    public void setOnItemClickListener(OnItemClickListener mListener){
        this.mListener=mListener;
    }
    public interface OnItemClickListener{
        void OnItemClick(int posion, List<RecommendBean.DataBean.ListBean> imglist);

    }

}
