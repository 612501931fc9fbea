/*
 * Feeds a RecyclerView with browsing-history entries, inflating item_static_wall rows and loading
 * each entry's url into a rounded image with Glide. A click reports the bound position and the
 * whole backing list through OnItemClickListener, so a listener has to be registered before rows
 * are tapped. setData appends to the held list and clearData swaps in another one; both rebind
 * every row. The static loadCover and the getVideoThumbnail helper make video cover images, one
 * through a Glide request on an extended url and one by pulling a frame with
 * MediaMetadataRetriever.
 */
package com.example.mofajingling.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.mofajingling.R;
import com.example.mofajingling.bean.BrowsingHistoryBean;
import com.example.mofajingling.view.RoundImageView;

import java.util.HashMap;
import java.util.List;

public class HistoryStaticWallPagerAdapter extends RecyclerView.Adapter
{
    Activity mActivity;
    List<BrowsingHistoryBean> imglist;
    /*MediaPlayer类也是Android来处理多媒体最常用的一个类，
    它可以来处理音频、视频或网络串流，播放视频通常是来自3个方面的视频来源：
    1. 本地视频文件
    2. 视频的网络URL地址
    3. 来自于视频的二进制流*/
    private static MediaPlayer player;
    private SurfaceHolder holders;
    private String type;
    public HistoryStaticWallPagerAdapter(Activity mActivity, List<BrowsingHistoryBean> imglist, String type)
    {
        this.mActivity = mActivity;
        this.imglist=imglist;
        this.type=type;
    }
    //然后将数据添加到当前页面即可
    public void setData(List<BrowsingHistoryBean> list){
        imglist.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 清除数据
     * @param imglist
     */
    public void clearData(List<BrowsingHistoryBean> imglist){
        // Replaces the held reference instead of emptying the old list; an empty list gives zero
        // rows, and later setData calls append to this new list.
        this.imglist=imglist;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_static_wall,parent,false);
        return new HistoryStaticWallPagerAdapter.ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HistoryStaticWallPagerAdapter.ViewHolder viewHolder= (HistoryStaticWallPagerAdapter.ViewHolder) holder;
        Log.e("tag", "onBindViewHolder: "+imglist.get(position).getUrl() );
        viewHolder.wall_img.setVisibility(View.VISIBLE);
        // thumbnail(0.1f) first shows a request at a tenth of the target size while the full image
        // loads.
        Glide.with(mActivity).load(imglist.get(position).getUrl()).thumbnail(0.1f).into(viewHolder.wall_img);
        viewHolder.wall_img.setRadius(20);
        //点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when the row was bound, together with the list
                // field as it is at click time.
                mListener.OnItemClick(position,imglist);
            }
        });

    }
    /**
     * Appends a fixed query string to the video url and lets Glide fetch that image center-cropped
     * with disk caching off, so each call fetches again; the options are set as defaults on the
     * RequestManager for mContext before loading.
     */
    public static void loadCover(RoundImageView imageView, String url, Context mContext) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestOptions requestOptions =
                new RequestOptions()
                        .frame(4000000)
                        .centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE);
        Log.e("tag", "loadCover: "+url+"?spm=a2c4g.11186623.2.1.yjOb8V&x-oss-process=video/snapshot,t_7000,f_jpg,w_159,h_200,m_fast" );
        Glide.with(mContext)
                .setDefaultRequestOptions(requestOptions)
                .load(
                        url+"?spm=a2c4g.11186623.2.1.yjOb8V&x-oss-process=video/snapshot,t_1000,f_jpg,w_159,h_200,m_fast")
                .into(imageView);
        imageView.setRadius(20);
    }
    /**
     * 获取网络视频第一帧图片
     * @param videoPath
     *            视频地址
     * @return Bitmap
     */
    public Bitmap getVideoThumbnail(String videoPath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // An empty header map sends no extra HTTP headers; a bad path raises
            // IllegalArgumentException and other failures RuntimeException, and both leave bitmap
            // null.
            retriever.setDataSource(videoPath, new HashMap<String, String>());
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            bitmap = null;
            e.printStackTrace();
        } catch (RuntimeException e) {
            bitmap = null;
            e.printStackTrace();
        } finally {
            try {
                // Runs on success and failure so the retriever is released either way; an error
                // here is only printed and does not change the result.
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        Log.v("bitmap", "bitmap="+bitmap);
        return bitmap;
    }

    @Override
    public int getItemCount() {
        return imglist.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout activity_main;
        private SurfaceView mVideo;
        private RoundImageView wall_img;//注意这里用到了自己的一个类，自定义的圆角ImageView类；
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            wall_img=itemView.findViewById(R.id.wall_img);
            mVideo=itemView.findViewById(R.id.video_view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void OnItemClick(int position, List<BrowsingHistoryBean> imglist);
    }
}
