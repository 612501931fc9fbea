/*
 * Binds recommended wallpaper entries into item_home_wallpaper cards through BaseQuickAdapter.
 * Each card's image is loaded with rounded corners, and a palette colour taken from it is painted
 * into the card background. A successful load marks the entry as loaded. While the list scrolls,
 * binding an entry that has not loaded yet pauses Glide requests. The constructor also stores the
 * list in a static field that returnData hands out.
 */
package com.example.mofajingling.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mofajingling.R;
import com.example.mofajingling.bean.RecommendBean;
import com.example.mofajingling.utils.FileUtils;
import com.example.mofajingling.view.RoundImageView;
import com.github.florent37.glidepalette.GlidePalette;

import java.util.List;

public class QuickAdapter extends BaseQuickAdapter<RecommendBean.DataBean.ListBean,BaseViewHolder> {

    private final Activity activity;
    private final int width;

    /**
     * Static, so it holds the list of the most recently built instance and is shared by all
     * instances.
     */
    public static List<RecommendBean.DataBean.ListBean> data;
    List<Boolean> hasCreate;

    public QuickAdapter(final int Type, final List<RecommendBean.DataBean.ListBean> data, final Activity activity) {
        super(R.layout.item_home_wallpaper,data);
        this.activity = activity;
        QuickAdapter.data = data;
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Half the screen width in pixels; for example, a 1080-pixel-wide display gives 540.
        width = outMetrics.widthPixels / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecommendBean.DataBean.ListBean item) {
        int[] imageWidthHeight = FileUtils.getImageWidthHeight(item.getUrl());
        int imageWidth = imageWidthHeight[0];
        int imageHeight = imageWidthHeight[1];

        // The like count is turned into text for the vide_name view.
        helper.setText(R.id.vide_name,item.getLikeNum()+"");
        // Corners are rounded with a 20-pixel radius, applied as a bitmap transform.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20));
        options.diskCacheStrategy(DiskCacheStrategy.ALL);

        // GlidePalette takes a palette from the loaded image and crossfades a colour from it into
        // the background of the same view.
        Glide.with(mContext).load(item.getUrl()).thumbnail(0.1f).listener(GlidePalette.with(item.getUrl())
                .use(4)
                .intoBackground((RoundImageView) helper.getView(R.id.video_img), 0)
                .setGlideListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on with its normal failure handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Marking the entry stops later binds during scrolling from pausing
                        // requests for it; returning false lets Glide still set the image.
                        item.setLoaded(true);
                        return false;
                    }
                }).crossfade(true)).apply(options).into((RoundImageView) helper.getView(R.id.video_img));

        // Clicks on the rela child go to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.rela);
        //当滑动时停止加载

        if (isScrolling && !item.isLoaded()) {
            Glide.with(mContext).pauseRequests();
        } else {
            Glide.with(mContext).resumeRequests();
        }
    }
    /**
     * Written by setScrolling and read only in convert, so a change takes effect at the next bind.
     */
    private boolean isScrolling;
    public static List<RecommendBean.DataBean.ListBean> returnData() {
        return data;
    }
    public void setScrolling(boolean isScrolling) {
        this.isScrolling = isScrolling;
    }

}
