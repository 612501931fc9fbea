/*
 * Shows emoticon wallpaper entries as rounded images and holds two helpers for video stills.
 * Binding uses the img address over url when img is non-empty, applies a rounded-corners
 * transform, colours the view's background from the image, and sends row taps to the listener with
 * the position and the whole list. setData appends to the held list and clearData replaces it.
 * loadCover loads a still from a video url into a given view, and getVideoThumbnail pulls a frame
 * with MediaMetadataRetriever.
 */
package com.example.mofajingling.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.mofajingling.R;
import com.example.mofajingling.bean.EmotListBean;
import com.example.mofajingling.utils.FileUtils;
import com.example.mofajingling.view.RoundImageView;
import com.github.florent37.glidepalette.GlidePalette;

import java.util.HashMap;
import java.util.List;

public class StaticWallPagerAdapter extends RecyclerView.Adapter {
    List<EmotListBean.DataBean.ListBean> imglist;
    Activity mActivity;
    private OnItemClickListener mListener;
    private final int width;
    private String type;
    private static MediaPlayer player;
    private SurfaceHolder holders;//处理器参数


    public StaticWallPagerAdapter(Activity mActivity, List<EmotListBean.DataBean.ListBean> list, String type) {

        this.mActivity = mActivity;
        this.imglist = list;
        this.type = type;
        // 取屏幕宽度的一半
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Integer division drops the odd pixel, so displays 1080 and 1081 pixels wide both give
        // 540.
        this.width = displayMetrics.widthPixels / 2;


    }

    public void setData(List<EmotListBean.DataBean.ListBean> detelist) {
        imglist.addAll(detelist);
        notifyDataSetChanged();
    }

    public void clearData(List<EmotListBean.DataBean.ListBean> banlist) {
        imglist = banlist;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_static_wall, parent, false);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
     final ViewHolder  mHoder = (ViewHolder) holder;

        // FileUtils returns a two-element array, read here as width first and height second, for
        // the item's url.
        int[] widthHeight = FileUtils.getImageWidthHeight(imglist.get(position).getUrl());
        int wall_with = widthHeight[0];
        int wall_hig = widthHeight[1];

            mHoder.wall_img.setVisibility(View.VISIBLE);
            // This 20-pixel transform is applied to the bitmap Glide decodes, separately from the
            // view's own setRadius call below.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20));
            // 用图片的调色板颜色作为背景
            if (!TextUtils.isEmpty(imglist.get(position).getImg())) {
                // GlidePalette is given the same address as the load, so here both use img.
                Glide.with(mActivity).load(imglist.get(position).getImg()).thumbnail(0.1f)
                        .listener(GlidePalette.with(imglist.get(position).getImg())
                                .use(4)
                                .intoBackground(mHoder.wall_img, 0)
                                .crossfade(true)).apply(options) .into(mHoder.wall_img);
            } else {
                Glide.with(mActivity).load(imglist.get(position).getUrl()).thumbnail(0.1f)
                        .listener(GlidePalette.with(imglist.get(position).getUrl())
                                .use(4)
                                .intoBackground(mHoder.wall_img, 0)
                                .crossfade(true)).apply(options) .into(mHoder.wall_img);
            }

            mHoder.wall_img.setRadius(20);
            mHoder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.OnItemClick(position, imglist);
                }
            });

    }

    /**
     * Static, so it needs no adapter instance: it sets center-crop, loads url with a fixed query
     * suffix and no disk caching, then sets the view's radius.
     */
    public static void loadCover(RoundImageView imageView,String url, Context context){
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // frame takes microseconds, so 1000 * 4000 = 4,000,000 µs requests the frame at 4 seconds
        // when Glide decodes a video itself.
        RequestOptions options = new RequestOptions()
                .frame(1000 * 4000)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Log.e("tag", "loadCover: "+url+"?spm=a2c4g.11186623.2.1.yjOb8V&x-oss-process=video/snapshot,t_7000,f_jpg,w_159,h_200,m_fast" );

        // setDefaultRequestOptions sets defaults on the RequestManager for this context, so they
        // also apply to later loads made through that manager.
        Glide.with(context).setDefaultRequestOptions(options)
                .load(url+"?spm=a2c4g.11186623.2.1.yjOb8V&x-oss-process=video/snapshot,t_1000,f_jpg,w_159,h_200,m_fast")
                .into(imageView);

        imageView.setRadius(20);
    }

    /**
     * Returns a representative frame of the video at url, or null when the source cannot be read;
     * the retriever is released in finally either way.
     */
    public Bitmap getVideoThumbnail(String url) {
        Bitmap bitmap = null;
        //用于从视频中取出一帧
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Passing a header map selects the overload meant for network sources, and an empty
            // map adds no request headers.
            retriever.setDataSource(url, new HashMap());
            //获取数据源的一个Frame，Frame在这里是位于url的
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            // Both failures only print a trace and leave bitmap null, which is then returned.
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                // Errors on release are swallowed so they cannot replace a frame that was already
                // taken.
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
                ex.printStackTrace();
            }
        }
        Log.v("bitmap", "bitmap=" + bitmap);
        return bitmap;
    }

    @Override
    public int getItemCount() {
        return imglist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
       private SurfaceView mVideo;
        private RoundImageView wall_img;

        RelativeLayout activity_main;
        public ViewHolder(View inflate) {
            super(inflate);
            wall_img = inflate.findViewById(R.id.wall_img);
            mVideo=inflate.findViewById(R.id.video_view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int posion, List<EmotListBean.DataBean.ListBean> imglist);

    }


    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so the fourth row reports id 3.
        return position;
    }

}
