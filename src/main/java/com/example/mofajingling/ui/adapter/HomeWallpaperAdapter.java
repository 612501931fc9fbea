/*
 * Binds wallpaper items into item_home_wallpaper rows with a Glide thumbnail-first image, rounded
 * corners on two images and the like count as text. Each row gets one click listener when created;
 * it reads the row's position back from the view tag written during binding and passes it with the
 * whole list to OnItemClickListener. A scrolling flag set from outside lets binding skip work, and
 * rows bound then keep their previous image, text and tag.
 */
package com.example.mofajingling.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.mofajingling.R;
import com.example.mofajingling.bean.RecommendBean;
import com.example.mofajingling.utils.FileUtils;
import com.example.mofajingling.view.RoundImageView;

import java.util.List;

public class HomeWallpaperAdapter extends RecyclerView.Adapter
{
    Activity mActivity;
    List<RecommendBean.DataBean.ListBean> imglist;
    private final int width;
    /**
     * When true, onBindViewHolder skips the image load, the tag and the text.
     */
    protected boolean isScrolling = false;
    public HomeWallpaperAdapter(Activity mActivity,List<RecommendBean.DataBean.ListBean> imglist)
    {
        this.mActivity = mActivity;
        this.imglist=imglist;
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels / 2;
    }
    //然后将数据添加到当前页面即可
    public void setData(List<RecommendBean.DataBean.ListBean> list){
        // Appends to the list object the constructor received, which getData also returns, then
        // rebinds all rows.
        imglist.addAll(list);
        notifyDataSetChanged();
    }
    public List<RecommendBean.DataBean.ListBean> getData() {
        return imglist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_wallpaper,parent,false);
        ViewHolder holder=new ViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is the Integer stored by onBindViewHolder, so a click reaches the
                // listener with a position only after the row was bound with a url while not
                // scrolling.
                mListener.OnItemClick((Integer) view.getTag(),imglist);
            }
        });
        return holder;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder= (ViewHolder) holder;
        Log.e("tag", "onBindViewHolder: "+imglist.get(position).getUrl() );
        int[] imageWidthHeight = FileUtils.getImageWidthHeight(imglist.get(position).getUrl());
        int imageWidth = imageWidthHeight[0];
        int imageHeight = imageWidthHeight[1];
        // An empty or null url leaves the row as it was, tag included.
        if ( !TextUtils.isEmpty(imglist.get(position).getUrl())) {
            if (!isScrolling) {
                Glide.with(mActivity).load(imglist.get(position).getUrl()).thumbnail(0.1f).into(viewHolder.video_img);
                viewHolder.video_img.setRadius(20);
                viewHolder.yin.setRadius(20);
                viewHolder.itemView.setTag(position);
                // Adding an empty string turns the like count into text for vide_name.
                viewHolder.vide_name.setText(imglist.get(position).getLikeNum()+"");
            }
        }
    }

    @Override
    public int getItemCount() {
        return imglist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private RoundImageView video_img;
        TextView vide_name;
        RoundImageView yin;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            video_img=itemView.findViewById(R.id.video_img);
            vide_name=itemView.findViewById(R.id.vide_name);
            yin = itemView.findViewById(R.id.yin);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    private OnItemClickListener mListener;
    /**
     * Changing the flag does not rebind anything; rows skipped while it was true stay as they were
     * until bound again.
     */
    public void setScrolling(boolean isScroll) {
        this.isScrolling = isScroll;
    }
    public interface OnItemClickListener {
        void OnItemClick(int position,List<RecommendBean.DataBean.ListBean> imglist);
    }
}
