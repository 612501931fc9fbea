/*
 * Shows image URLs as rounded, Glide-loaded tiles, each one third of the parent's width and the
 * parent's full height. The constructor fills two arrays sized to the list at that moment: one
 * holds a random opaque colour per item, the other each item's index. Binding loads the item's
 * image and logs that item's colour.
 */
package com.example.mofajingling.ui.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.mofajingling.R;
import com.example.mofajingling.view.RoundImageView;

import java.util.List;
import java.util.Random;

public class ClassifyImgAdapter extends RecyclerView.Adapter {
    /**
     * 记录每个 item 的位置
     */
    public final int[] mPosition;
    //颜色列表
    private final int[] mColors;
    //用于生成随机颜色
    private final Random mRandom = new Random();
    Activity mActivity;
    List<String> imglist;

    public ClassifyImgAdapter(Activity mActivity, List<String> imglist) {
        this.mActivity = mActivity;
        this.imglist = imglist;

        mColors = new int[imglist.size()];
        mPosition = new int[imglist.size()];
        // For three URLs, mPosition becomes {0, 1, 2}. Each mColors entry is Color.argb(255, r, g,
        // b), with r, g and b drawn from 0 to 255, so alpha is always fully opaque.
        for(int i= 0;imglist.size()>i;i++){
            mColors[i] = Color.argb(255, mRandom.nextInt(256), mRandom.nextInt(256), mRandom.nextInt(256));
            mPosition[i] = i;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RoundImageView video_img;

        public ViewHolder(View view) {
            super(view);
            video_img = view.findViewById(R.id.video_img);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //给ViewHolder设置布局文件
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_classify_img, parent, false);
        // This is integer division, so a 1080-pixel-wide parent gives 360-pixel items. Both sizes
        // read the parent's current layout, which is 0 before the parent has been laid out.
        view.getLayoutParams().width = parent.getWidth()/3;//宽
        view.getLayoutParams().height = parent.getHeight();//高
        return new ViewHolder(view);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Glide.with(mActivity).load(imglist.get(i)).thumbnail(0.1f).into(viewHolder.video_img);
        viewHolder.video_img.setRadius(20);
        // Logs the colour as a signed int. With alpha 255 the top byte is set, so the value always
        // prints as negative.
        Log.e("tag", "onBindViewHolder: " + mColors[i]);
    }

    @Override
    public int getItemCount() {
        return imglist.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String imgUrl);
    }

    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public void setmOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
