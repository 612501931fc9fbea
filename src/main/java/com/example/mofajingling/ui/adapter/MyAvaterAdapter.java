/*
 * Shows avatar images from GroupPictureBean entries in a RecyclerView, each with a red dot for
 * entries whose isSee() is false. Rows inflate item_avater, and Glide loads each url into a
 * rounded image. A tap hides the dot and passes the position and the whole list to the listener
 * given to setOnItemClickListener. addData appends to the held list, while clearData swaps in a
 * new list; both then redraw every row.
 */
package com.example.mofajingling.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.mofajingling.R;
import com.example.mofajingling.bean.GroupPictureBean;
import com.example.mofajingling.view.RoundImageView;

import java.util.List;

public class MyAvaterAdapter extends RecyclerView.Adapter {
    Activity mActivity;
    /**
     * Held by reference, so addData also grows the list the caller passed in.
     */
    List<GroupPictureBean.DataBean.ListBean> imglist;

    public MyAvaterAdapter(Activity mActivity, List<GroupPictureBean.DataBean.ListBean> imglist) {
        this.mActivity = mActivity;
        this.imglist = imglist;
    }

    /**
     * Must be set before the first tap, since the click handler calls it with no null check.
     */
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void OnItemClick(int position, List<GroupPictureBean.DataBean.ListBean> imglist);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_avater, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        // thumbnail(0.1f) first shows a copy at a tenth of full size while the full image loads.
        Glide.with(mActivity).load(imglist.get(position).getUrl()).thumbnail(0.1f).into(viewHolder.avater_img);
        viewHolder.avater_img.setRadius(20);

        viewHolder.avater_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the view changes here; the next bind sets the dot again from isSee().
                viewHolder.red_circle.setVisibility(View.GONE);
                mListener.OnItemClick(position, imglist);
            }
        });

        // Both branches set the dot, so a recycled holder never keeps the state of an earlier row.
        if (!imglist.get(position).isSee()) {
            viewHolder.red_circle.setVisibility(View.VISIBLE);
        } else {
            viewHolder.red_circle.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return imglist.size()
                ;
    }

    public void addData(List<GroupPictureBean.DataBean.ListBean> list) {
        imglist.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The given list replaces the held reference rather than emptying it; passing an empty list
     * clears the rows.
     */
    public void clearData(List<GroupPictureBean.DataBean.ListBean> imglist) {
        this.imglist = imglist;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when rows before it are added or removed.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView avater_img;
        ImageView red_circle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avater_img = itemView.findViewById(R.id.avater_img);
            red_circle = itemView.findViewById(R.id.red_circle);
        }

    }
}
