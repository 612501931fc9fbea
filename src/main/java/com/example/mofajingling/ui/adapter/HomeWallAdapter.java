/*
 * Lays out a home feed as one RecyclerView with three row kinds: a header at position 0 from
 * home_layout with a banner pager, a dot indicator, a nested video list and shortcut links, then
 * wallpaper content rows, then a bare footer view. Adapter positions are shifted by the header, so
 * content row p shows list item p - 1 and the footer sits at list size + 1. setData replaces the
 * list and rebinds everything. Only content rows are bound; header and footer stay as inflated.
 */
package com.example.mofajingling.ui.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.example.mofajingling.R;
import com.example.mofajingling.bean.RecommendBean;
import com.example.mofajingling.utils.FileUtils;
import com.example.mofajingling.view.RoundImageView;
import com.example.mofajingling.widget.indicator.PointIndicator;

import java.util.List;

public class HomeWallAdapter extends RecyclerView.Adapter {
    private List<RecommendBean.DataBean.ListBean> list;
    private Activity activity;
    //头部
    private static final int TYPE_HEAD = 0;
    //尾部
    private static final int TYPE_FOOTER = 2;
    //内容
    private static final int TYPE_CONTENT = 1;
    /**
     * One header and one footer row, added to the content count in getItemCount and taken off
     * again when binding.
     */
    private static final int HEAD_COUNT = 1;
    private static final int FOOT_COUNT = 1;
    private final int width;


    /**
     * 获取内容数量
     *
     * @return
     */
    public int getContentSize() {
        return list.size();
    }

    /**
     * With 3 items the rows are 0 header, 1 to 3 content, 4 footer, so isFoot(4) is true.
     */
    public boolean isFoot(int position) {
        return position == (getContentSize() + HEAD_COUNT);
    }


    public HomeWallAdapter(Activity activity, List<RecommendBean.DataBean.ListBean> list) {
        this.activity = activity;
        this.list = list;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels / 2;
    }

    @Override
    public int getItemViewType(int position) {
        // TYPE_HEAD is 0, so this compares the position with 0: only the first row is the header.
        if (position == TYPE_HEAD) {
            return TYPE_HEAD;
        } else if (position == (getContentSize() + HEAD_COUNT)) {
            return TYPE_FOOTER;
        } else {
            return TYPE_CONTENT;
        }
    }

    /**
     * 更新数据
     *
     * @param list list
     */
    public void setData(List<RecommendBean.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_HEAD) {
            View headView = LayoutInflater.from(activity).inflate(R.layout.home_layout, parent, false);
            holder = new HeadHolder(headView);
        } else if (viewType == TYPE_CONTENT) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_home_wallpaper, parent, false);
            holder = new HomeWallAdapter.ContentHolder(view);
        } else {
            // The footer is a plain View built in code with no layout file.
            holder = new FootHolder(new View(activity));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentHolder) {
            // Content rows start after the header: row 1 shows item 0.
            position -= HEAD_COUNT;
            int[] imageWidthHeight = FileUtils.getImageWidthHeight(list.get(position).getUrl());
            int imageWidth = imageWidthHeight[0];
            int imageHeight = imageWidthHeight[1];
            ContentHolder contentHolder = (ContentHolder) holder;
            contentHolder.vide_name.setText(list.get(position).getName());
            // Loads the url at full size, with no thumbnail step or request options.
            Glide.with(activity).load(list.get(position).getUrl()).into(contentHolder.video_img);
        }
    }

    @Override
    public int getItemCount() {
        // Always two more than the list: an empty list still yields a header at 0 and a footer at
        // 1.
        return list.size() + HEAD_COUNT + FOOT_COUNT;
    }

    /**
     * Looks up the header's views; the text and layout links are held only in local variables and
     * get no listeners here.
     */
    private class HeadHolder extends RecyclerView.ViewHolder {
        private final ViewPager bannerPager;
        private final PointIndicator mNumberIndicater;
        private final RecyclerView videoRecycleview;

        public HeadHolder(View itemView) {
            super(itemView);
            bannerPager = itemView.findViewById(R.id.bannerPager);
            mNumberIndicater = itemView.findViewById(R.id.lineLayout_dot);
            videoRecycleview = itemView.findViewById(R.id.video_recycleview);
            TextView exportMore = itemView.findViewById(R.id.export_more);
            TextView recommendMore = itemView.findViewById(R.id.recommend_more);
            LinearLayout linHot = itemView.findViewById(R.id.lin_hot);
            LinearLayout linEmoji = itemView.findViewById(R.id.lin_emoji);
            LinearLayout linHead = itemView.findViewById(R.id.lin_head);
            LinearLayout linGroup = itemView.findViewById(R.id.lin_group);
        }
    }

    private class ContentHolder extends RecyclerView.ViewHolder {
        private RoundImageView video_img;
        TextView vide_name;

        public ContentHolder(View itemView) {
            super(itemView);
            video_img = itemView.findViewById(R.id.video_img);
            vide_name = itemView.findViewById(R.id.vide_name);
        }
    }


    /**
     * Same test as getItemViewType: position 0 is the header.
     */
    public boolean isHead(int position) {
        return position == TYPE_HEAD;
    }
    private class FootHolder extends RecyclerView.ViewHolder {

        public FootHolder(View itemView) {
            super(itemView);
        }
    }

}
