/*
 * Binds IntentBean entries into item_setting rows that show either a still image or an autoplaying
 * video, chosen for the whole adapter by the constructor's type. With type 2, each bound row hides
 * the image, loads the url as a poster into the MyJzvdStd player, starts playback at once and
 * hides the player's controls. Any other type shows the url as an image. The held list grows in
 * place through addData or is replaced through clearData, and a row tap sends the position and
 * list to the listener.
 */
package com.example.mofajingling.ui.adapter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.mofajingling.R;
import com.example.mofajingling.bean.IntentBean;
import com.example.mofajingling.view.MyJzvdStd;

import java.util.List;

public class SettingWaAdapter extends RecyclerView.Adapter {
    List<IntentBean> imglist;
    Activity mActivity;
    private OnItemClickListener mListener;
    /**
     * Fixed at construction: 2 selects video rows and every other value selects image rows.
     */
    private final int type;
    private ViewHolder viewHolder;
    private MediaPlayer player;
    private SurfaceHolder holders;

    public SettingWaAdapter(Activity mActivity, List<IntentBean> list, int type) {

        this.mActivity = mActivity;
        this.imglist = list;
        this.type = type;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_setting, parent, false);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // This field is overwritten on every bind, so it holds the most recently bound holder, not
        // any particular row.
        viewHolder = (ViewHolder) holder;
        String thumbnailUrl = imglist.get(position).getUrl();
        Log.e("tag", "onBindViewHolderddddddddd: " + thumbnailUrl);
        // Each branch sets both views explicitly, so the row does not depend on the visibility
        // declared in item_setting.
        if (type != 2) {
            viewHolder.wall_img.setVisibility(View.VISIBLE);
            viewHolder.jz_video.setVisibility(View.GONE);
            Glide.with(mActivity).load(thumbnailUrl).thumbnail(0.1f).into(viewHolder.wall_img);

        } else {
            viewHolder.wall_img.setVisibility(View.GONE);
            viewHolder.jz_video.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(thumbnailUrl).thumbnail(0.1f).into(viewHolder.jz_video.posterImageView);
            // Calling setUp and then startVideo begins playback as soon as the row is bound, so
            // each visible video row plays without a tap.
            viewHolder.jz_video.setUp(thumbnailUrl, "");
            viewHolder.jz_video.startVideo();
            viewHolder.jz_video.posterImageView.setAdjustViewBounds(true);
            viewHolder.jz_video.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // These calls hide the progress, time, clarity, fullscreen, start and retry widgets,
            // leaving the poster and playback without controls.
            viewHolder.jz_video.progressBar.setVisibility(View.GONE);
            viewHolder.jz_video.currentTimeTextView.setVisibility(View.GONE);
            viewHolder.jz_video.totalTimeTextView.setVisibility(View.GONE);
            viewHolder.jz_video.clarity.setVisibility(View.GONE);
            viewHolder.jz_video.fullscreenButton.setVisibility(View.GONE);
            viewHolder.jz_video.startButton.setVisibility(View.GONE);
            viewHolder.jz_video.bottomProgressBar.setVisibility(View.GONE);
            viewHolder.jz_video.mRetryLayout.setVisibility(View.GONE);
            viewHolder.jz_video.start_layout.setVisibility(View.GONE);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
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
        private MyJzvdStd jz_video;
        ImageView wall_img;

        public ViewHolder(View inflate) {
            super(inflate);

            jz_video = inflate.findViewById(R.id.jz_video);
            wall_img = inflate.findViewById(R.id.wall_img);

        }
    }

    public void addData(List<IntentBean> detelist) {
        // Appends into the list held since construction, which is the caller's own list object.
        imglist.addAll(detelist);
        notifyDataSetChanged();
    }

    public void clearData(List<IntentBean> banlist) {
        imglist = banlist;
        notifyDataSetChanged();
    }


    public interface OnItemClickListener {
        void OnItemClick(int posion, List<IntentBean> list);

    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Attaches the player to a surface when the surface is created, and stops and drops it when
     * the surface is destroyed; the null checks make both callbacks do nothing while no player is
     * set.
     */
    private class MyCallBack implements SurfaceHolder.Callback {

        //surfaceView被创建时调用这个函数
        public void surfaceCreated(SurfaceHolder holder) {
            if (player != null) {
                //显示到SurfaceView上
                player.setDisplay(holder);
            }
        }

        //surfaceView被销毁时调用这个函数
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (player != null) {
                player.stop();
                player = null;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so row 3 has id 3, and ids follow positions rather than
        // entries.
        return position;
    }

}
