/*
 * Displays browsing-history entries as rounded images in the item_meme layout, each loaded from
 * its URL by Glide with a one-tenth-size thumbnail first. setData appends entries into the held
 * list, and clearData replaces the list reference. Both then rebind every row. Tapping any row
 * passes its position and the current list to the OnItemClickListener from setOnItemClickListener.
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
import com.example.mofajingling.bean.BrowsingHistoryBean;
import com.example.mofajingling.view.RoundImageView;

import java.util.List;

public class HistoryMemeAdapter extends RecyclerView.Adapter {
    Activity mActivity;
    List<BrowsingHistoryBean> imglist;

    public HistoryMemeAdapter(Activity mActivity, List<BrowsingHistoryBean> imglist) {
        this.mActivity = mActivity;
        this.imglist = imglist;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RoundImageView wall_img;

        public ViewHolder(View view) {
            super(view);
            wall_img = view.findViewById(R.id.wall_img);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //给ViewHolder设置布局文件
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_meme, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Adds to the list object last passed to the constructor or to clearData, so that caller's
     * list grows as well.
     */
    public void setData(List<BrowsingHistoryBean> imglist) {
        this.imglist.addAll(imglist);
        notifyDataSetChanged();
    }

    /**
     * The new list is kept without copying, and a later setData appends into it.
     */
    public void clearData(List<BrowsingHistoryBean> imglist) {
        this.imglist = imglist;
        notifyDataSetChanged();
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Glide.with(mActivity).load(imglist.get(position).getUrl()).thumbnail(0.1f).into(viewHolder.wall_img);
        viewHolder.wall_img.setRadius(20);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one this row was bound with, and the list is the one the
                // adapter holds now.
                mListener.OnItemClick(position, imglist);

            }
        });
    }

    @Override
    public int getItemCount() {
        return imglist.size();
    }

    public interface OnItemClickListener {
        void OnItemClick(int position, List<BrowsingHistoryBean> typeData);
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Ids are positions, so an item's id changes when entries are inserted before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
