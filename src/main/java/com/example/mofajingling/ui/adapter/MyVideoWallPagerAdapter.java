/*
 * Lists dynamic wallpaper entries in a RecyclerView with the item_my_wallpager row. Each row loads
 * the entry URL into a rounded image and shows a red dot when isSee() is false. A tap anywhere on
 * a row hides its dot and reports the position and the whole list to the listener given to
 * setOnItemClickListener. setData appends to the held list and clearData replaces it; both then
 * redraw all rows.
 */
package com.example.mofajingling.ui.adapter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.mofajingling.R;
import com.example.mofajingling.bean.DymicWallpagerBean;
import com.example.mofajingling.view.RoundImageView;

import java.util.List;

public class MyVideoWallPagerAdapter extends RecyclerView.Adapter{

    Activity mActivity;
    /**
     * Held by reference, so setData's addAll also changes the list the caller passed in.
     */
    List<DymicWallpagerBean.DataBean.ListBean> imglist;
    private static MediaPlayer player; //播放的主要类

    public MyVideoWallPagerAdapter(Activity mActivity, List<DymicWallpagerBean.DataBean.ListBean> imglist) {
        this.mActivity = mActivity;
        this.imglist = imglist;
    }

    /**
     * Must be set before the first tap, since the row click calls it without a null check.
     */
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void OnItemClick(int position, List<DymicWallpagerBean.DataBean.ListBean> imglist);
    }
    private SurfaceHolder holders;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_my_wallpager,parent,false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final  ViewHolder viewHolder = (ViewHolder) holder;

        Glide.with(mActivity).load(imglist.get(position).getUrl()).thumbnail(0.1f).into(viewHolder.my_wallpaper_img);
        viewHolder.my_wallpaper_img.setRadius(20);

        // The click is taken by the whole row, not only the image.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the view changes; the bean's seen flag is untouched, so a later bind shows
                // the dot again unless the listener updates the entry.
                viewHolder.red_circle.setVisibility(View.GONE);
                mListener.OnItemClick(position,imglist);
            }
        });
        viewHolder.my_wallpaper_img.setVisibility(View.VISIBLE);
        // Setting the dot in both branches keeps a recycled holder from showing an earlier row's
        // state.
        if (!imglist.get(position).isSee()){
            viewHolder.red_circle.setVisibility(View.VISIBLE);
        }else {
            viewHolder.red_circle.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return imglist.size();
    }

    /**
     * Appends rather than replaces; for example, 10 rows plus a page of 10 gives 20 rows.
     */
    public void setData(List<DymicWallpagerBean.DataBean.ListBean> list) {
        imglist.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * The given list replaces the held reference; passing an empty list empties the view.
     */
    public void clearData(List<DymicWallpagerBean.DataBean.ListBean> imglist) {
        this.imglist = imglist;
        notifyDataSetChanged();
    }



    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when rows are inserted or removed before an item.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView my_wallpaper_img;
        ImageView red_circle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            my_wallpaper_img = itemView.findViewById(R.id.my_wallpaper_img);
            red_circle = itemView.findViewById(R.id.red_circle);
        }

    }
}
