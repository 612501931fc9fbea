/*
 * Shows browsing history entries as rounded images, each with a number in an item_trent_map row.
 * Each bind loads the entry's url, rounds the image and writes getNum into the num text. Only the
 * image reports taps, passing the position and the list. The constructor's list is appended to by
 * setData or replaced by clearData, and each call is followed by a full redraw.
 */
package com.example.mofajingling.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.mofajingling.R;
import com.example.mofajingling.bean.BrowsingHistoryBean;
import com.example.mofajingling.view.RoundImageView;

import java.util.List;

public class TrentHistoryMapAdapter extends RecyclerView.Adapter {
    List<BrowsingHistoryBean> imglist;
    Activity mActivity;
    private OnItemClickListener mListener;

    public TrentHistoryMapAdapter(Activity mActivity, List<BrowsingHistoryBean> list) {

        this.mActivity = mActivity;
        this.imglist = list;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_trent_map, parent, false);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder mHoder = (ViewHolder) holder;
        Glide.with(mActivity).load(imglist.get(position).getUrl()).thumbnail(0.1f).into(mHoder.trent_img);

        mHoder.trent_img.setRadius(20);
        // Only the image reports taps; the num text and the rest of the row do not.
        mHoder.trent_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnItemClick(position, imglist);
            }
        });
        // Appending "" turns the value into a String, so setText shows it as text; a bare int
        // would be read as a string resource id.
        mHoder.num.setText(imglist.get(position).getNum() + "");
    }

    @Override
    public int getItemCount() {
        return imglist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView trent_img;
        TextView num;

        public ViewHolder(View inflate) {

            super(inflate);
            trent_img = inflate.findViewById(R.id.trent_img);
            num = inflate.findViewById(R.id.num);

        }


    }

    public void setData(List<BrowsingHistoryBean> detelist) {
        // Grows the caller's list in place, since the constructor kept that same object.
        imglist.addAll(detelist);
        notifyDataSetChanged();
    }

    public void clearData(List<BrowsingHistoryBean> banlist) {
        imglist = banlist;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void OnItemClick(int posion, List<BrowsingHistoryBean> list);

    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so row 0 has id 0.
        return position;
    }
}
