/*
 * Lists GroupPictureBean entries in a RecyclerView with the item_my_wallpager row, loading each
 * into a rounded image. Unseen entries can be marked with a red dot. Each row prefers the entry's
 * img value and falls back to its url. A tap on the image reports the position and the whole list
 * to the listener. addData appends to the held list, clearData swaps in a new one, and setVisi(1)
 * turns off dot handling.
 */
package com.example.mofajingling.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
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

public class MyWallPagerAdapter extends RecyclerView.Adapter {

    Activity mActivity;
    List<GroupPictureBean.DataBean.ListBean> imglist;
    /**
     * Zero by default, so dots are updated unless setVisi(1) is called before binding.
     */
    private int visi;

    /**
     * Replaces the held reference rather than emptying it; an empty list clears all rows.
     */
    public void clearData(List<GroupPictureBean.DataBean.ListBean> imglist) {
        this.imglist = imglist;
        notifyDataSetChanged();
    }

    public MyWallPagerAdapter(Activity mActivity, List<GroupPictureBean.DataBean.ListBean> imglist) {
        this.mActivity = mActivity;
        this.imglist = imglist;
    }

    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void OnItemClick(int position, List<GroupPictureBean.DataBean.ListBean> imglist);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_my_wallpager, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        // TextUtils.isEmpty is true for both null and "", so an entry with no img loads its url.
        if (!TextUtils.isEmpty(imglist.get(position).getImg())) {
            Glide.with(mActivity).load(imglist.get(position).getImg()).thumbnail(0.1f).into(viewHolder.my_wallpaper_img);
        } else {
            Glide.with(mActivity).load(imglist.get(position).getUrl()).thumbnail(0.1f).into(viewHolder.my_wallpaper_img);
        }
        viewHolder.my_wallpaper_img.setRadius(20);

        viewHolder.my_wallpaper_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap here leaves the red dot as it is and only calls the listener, which must
                // already be set.
                mListener.OnItemClick(position, imglist);
            }
        });

        // With visi equal to 1 the dot is not touched, so it keeps whatever visibility the layout
        // or an earlier bind gave it.
        if (visi != 1) {
            if (!imglist.get(position).isSee()) {
                viewHolder.red_circle.setVisibility(View.VISIBLE);
            } else {
                viewHolder.red_circle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return imglist.size();
    }

    public void addData(List<GroupPictureBean.DataBean.ListBean> list) {
        // Grows the list passed to the constructor or to clearData, since only the reference is
        // kept.
        imglist.addAll(list);
        notifyDataSetChanged();
    }

    public void setVisi(int visi) {
        this.visi = visi;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions and change when earlier rows are added or removed.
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
