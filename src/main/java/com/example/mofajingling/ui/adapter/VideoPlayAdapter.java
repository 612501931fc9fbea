/*
 * Full-screen feed of videos with ad items mixed in, each row either playing a video in JzvdStd
 * with like and share counters or showing an ad's express view. onBindViewHolder stores the row
 * position as the tag of the item, like and share views, and the click listeners attached in
 * onCreateViewHolder read that tag to find their bean, so a row must be bound before it can be
 * tapped. A like or share tap changes the bean and its label on screen at once, then posts every
 * field of the bean to the video update endpoint through startColl, which only logs the reply.
 * getItemViewType returns the position, so every row has its own view type and a holder is only
 * reused for the same position.
 */
package com.example.mofajingling.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.ansen.http.net.HTTPCaller;
import com.ansen.http.net.NameValuePair;
import com.ansen.http.net.RequestDataCallback;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.example.mofajingling.R;
import com.example.mofajingling.app.Constants;
import com.example.mofajingling.bean.FeedBean;
import com.example.mofajingling.bean.VideoListBean;
import com.example.mofajingling.ui.activity.FullScreenVideoView;
import com.example.mofajingling.utils.SharedPreferencesUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayAdapter extends RecyclerView.Adapter {

    /**
     * Overwritten with the position of each bind, so it holds the most recently bound row.
     */
    int postions = 0;
    Activity mActivity;
    List<VideoListBean.DataBean.ListBean> videoList;
    private OnItemClickListener mListener;
    /**
     * Compared against each bean's getType(); a type of 0 is shown as a common video row as well.
     */
    private static final int TYPE_COMMON_ITEM = 1;
    private static final int TYPE_AD_ITEM     = 2;
    /**
     * Ad view chosen during the current bind; reset to null at the start of each bind.
     */
    private View view;
    private ViewHolder viewHolder;

    public VideoPlayAdapter(Activity activity, List<VideoListBean.DataBean.ListBean> videoList) {
        mActivity = activity;
        this.videoList = videoList;
    }

    public List<VideoListBean.DataBean.ListBean> getVideoList() {
        return videoList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Listeners are attached here once per holder and locate their item through the view tag
        // at tap time, not through a captured position.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_video_play, viewGroup, false);
        final ViewHolder viewHolders = new ViewHolder(view);

        //点赞功能
        viewHolders.icon_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoListBean.DataBean.ListBean listBean = videoList.get((Integer) view.getTag());

                // Only the first like counts: hasLike becomes true below, so later taps on the
                // same item do nothing.
                if (!listBean.isHasLike()) {
                    Drawable drawable = mActivity.getResources().getDrawable(R.mipmap.play_icon_like_pre);
                    viewHolders.icon_like.setBackgroundDrawable(drawable);

                    // The label shows the new count before any server reply; e.g. likeNum 5
                    // displays "6".
                    viewHolders.like_num.setText((listBean.getLikeNum() + 1) + "");

                    int id = listBean.getId();

                    int likeNum = listBean.getLikeNum();

                    String name = listBean.getName();

                    String share = listBean.getShare();

                    int pid = listBean.getPid();

                    String topic = listBean.getTopic();

                    String url = listBean.getUrl();

                    String content = listBean.getContent();

                    // The whole record is sent, with likeNum already raised by one, so the server
                    // stores the full item rather than only the change.
                    List<NameValuePair> list = new ArrayList<>();

                    list.add(new NameValuePair("id", id + ""));
                    list.add(new NameValuePair("content", content));
                    list.add(new NameValuePair("likeNum", (likeNum + 1) + ""));
                    list.add(new NameValuePair("name", name));
                    list.add(new NameValuePair("share", share));
                    list.add(new NameValuePair("topic", topic));
                    list.add(new NameValuePair("url", url));
                    list.add(new NameValuePair("pid", pid + ""));

                    // The bean is changed in place and written back, so the count and icon stay
                    // right when the row is bound again; no notify call is made, only this row's
                    // views were changed directly.
                    listBean.setLikeNum(likeNum + 1);
                    listBean.setHasLike(true);
                    videoList.set((Integer) view.getTag(), listBean);
                    setNewData(videoList, (Integer) view.getTag());

                    startColl(list);
                }

            }
        });

        //分享
        viewHolders.icon_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoListBean.DataBean.ListBean listBean = videoList.get((Integer) view.getTag());
                // Shares the video URL as plain text through the system chooser.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, listBean.getUrl());
                mActivity.startActivity(Intent.createChooser(shareIntent, "魔法精灵壁纸"));

                int id = listBean.getId();

                int likeNum = listBean.getLikeNum();

                String name = listBean.getName();

                String share = listBean.getShare();

                int pid = listBean.getPid();

                String topic = listBean.getTopic();

                String url = listBean.getUrl();

                String content = listBean.getContent();

                List<NameValuePair> list = new ArrayList<>();

                list.add(new NameValuePair("id", id + ""));
                list.add(new NameValuePair("content", content));
                list.add(new NameValuePair("likeNum", likeNum + ""));
                list.add(new NameValuePair("name", name));
                // A missing share count is taken as "0"; Integer.valueOf throws
                // NumberFormatException if the stored string is not a number.
                if (share == null) {
                    share = "0";
                }
                // For example, a stored share of "3" sends "4" here, then sets the bean and the
                // label to "4" below.
                list.add(new NameValuePair("share", (Integer.valueOf(share) + 1) + ""));
                list.add(new NameValuePair("topic", topic));
                list.add(new NameValuePair("url", url));
                list.add(new NameValuePair("pid", pid + ""));

                // Unlike the like button there is no once-only flag, so each share tap raises the
                // count by one and sends another request.
                startColl(list);

                listBean.setShare((Integer.valueOf(share) + 1) + "");
                videoList.set((Integer) view.getTag(), listBean);
                viewHolders.share_num.setText((Integer.valueOf(share) + 1) + "");
                setNewData(videoList, (Integer) view.getTag());
            }
        });

        return viewHolders;
    }


    /**
     * Holds the video player, the counters, the avatar and the containers that are switched
     * between video and ad content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView      video_desc, like_num, share_num;
        private JzvdStd       jz_video;
        private CircleImageView icon_head;
        ImageView img, icon_share, icon_like;
        TextView topic, content;
        FrameLayout videoLayout;

        LinearLayout video_see,lin_title;
        public ViewHolder(final View view) {
            super(view);
            jz_video = view.findViewById(R.id.jz_video);
            video_desc = view.findViewById(R.id.video_desc);
            icon_head = view.findViewById(R.id.icon_head);
            like_num = view.findViewById(R.id.like_num);
            share_num = view.findViewById(R.id.share_num);
            img = view.findViewById(R.id.img);
            content = view.findViewById(R.id.content);
            topic = view.findViewById(R.id.topic);
            icon_like = view.findViewById(R.id.icon_like);
            icon_share = view.findViewById(R.id.icon_share);
            videoLayout = view.findViewById(R.id.videoLayout);

            video_see = view.findViewById(R.id.video_see);
            lin_title = view.findViewById(R.id.lin_title);

        }

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int postions) {

        this.postions = postions;
        viewHolder = (ViewHolder) holder;
        // Cleared so that an ad view from an earlier bind is not placed into this row.
        view = null;

        if (videoList.get(postions).getType() == TYPE_COMMON_ITEM || videoList.get(postions).getType() == 0) {
            // Sets the video source with an empty title.
            viewHolder.jz_video.setUp(videoList.get(postions).getUrl(), "");
            viewHolder.jz_video.posterImageView.setAdjustViewBounds(true);
            viewHolder.jz_video.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The poster image is loaded through Glide from the video URL itself.
            Glide.with(mActivity).load(videoList.get(postions).getUrl()).thumbnail(0.1f).into(viewHolder.jz_video.posterImageView);
            VideoListBean.DataBean.ListBean listBean = videoList.get(postions);
            viewHolder.like_num.setText(listBean.getLikeNum() + "");
            // The icon is chosen from hasLike on every bind, so a liked item keeps its filled icon
            // when its row is redrawn.
            viewHolder.icon_like.setBackgroundResource(listBean.isHasLike() ? R.mipmap.play_icon_like_pre : R.drawable.icon_like);
            // Every video row shows the same avatar, read from the stored "headimgurl" preference.
            String sp = SharedPreferencesUtil.getInstance(mActivity).getSP("headimgurl");

            Glide.with(mActivity).load(sp).thumbnail(0.1f).into(viewHolder.icon_head);

            viewHolder.video_desc.setText(listBean.getTopic());

            // A null share count is shown as "0".
            if (listBean.getShare() == null) {
                viewHolder.share_num.setText("0");
            } else {
                viewHolder.share_num.setText(listBean.getShare() + "");
            }

            // These tags are what the like and share listeners read to find the item.
            viewHolder.itemView.setTag(postions);
            viewHolder.icon_like.setTag(postions);
            viewHolder.icon_share.setTag(postions);


            viewHolder.topic.setText(listBean.getContent());
            viewHolder.content.setText(listBean.getName());

        } else if (videoList.get(postions).getType() == TYPE_AD_ITEM) {
            // When the ad item carries no ad, view stays null and the row falls through to the
            // video layout below.
            if (videoList.get(postions).getAd() != null) {
                view = videoList.get(postions).ad.getExpressAdView();
            }
        }

        // A non-null view only comes from an ad item; video rows always take the else branch.
        if (view != null) {
            VideoListBean.DataBean.ListBean item = videoList.get(postions);

            if (item != null && item.type == TYPE_AD_ITEM) {

                viewHolder.videoLayout.setVisibility(View.VISIBLE);
                // Earlier children are removed so the container holds only this ad's view.
                viewHolder.videoLayout.removeAllViews();
                viewHolder.videoLayout.addView(view);
                viewHolder.videoLayout.setVisibility(View.VISIBLE);

                // The player and title areas are hidden so the ad fills the row.
                viewHolder.jz_video.setVisibility(View.GONE);
                viewHolder.video_see.setVisibility(View.GONE);
                viewHolder.lin_title.setVisibility(View.GONE);


            }
        }else{
            // Video rows restore the player and title areas and hide the ad container.
            viewHolder.jz_video.setVisibility(View.VISIBLE);
            viewHolder.videoLayout.setVisibility(View.GONE);

            viewHolder.video_see.setVisibility(View.VISIBLE);
            viewHolder.lin_title.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Converts dp to pixels with the display density, e.g. 10 dp at density 2.0 gives 20 px.
     */
    private int dp2px(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mActivity.getResources().getDisplayMetrics());
    }


    /**
     * Posts the given fields with no token; the callback gets null on failure, and either outcome
     * is only logged.
     */
    public void startColl(List<NameValuePair> list) {
        //参数1是返回类型，参数2是访问的地址，参数3是token令牌，参数4是传递的参数集合
        HTTPCaller.getInstance().post(FeedBean.class, Constants.BASEURL + "wonderful/video/update", null, list, new RequestDataCallback<FeedBean>() {
            @Override
            public void dataCallback(FeedBean feedBean) {
                if (feedBean == null) {
                    Log.i("ansen", "请求失败");
                } else {
                    Log.i("ansen", "获取用户信息:" + feedBean.toString());

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }


    public interface OnItemClickListener {
        void OnItemClick(ImageView imageView, int postion, List<VideoListBean.DataBean.ListBean> listBean);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mListener = l;
    }

    /**
     * Appends to the backing list and redraws every row.
     */
    public void setData(List<VideoListBean.DataBean.ListBean> list) {
        videoList.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Replaces the backing list with the given one and redraws every row.
     */
    public void setRefreshData(List<VideoListBean.DataBean.ListBean> list) {
        this.videoList = list;
        notifyDataSetChanged();
    }

    /**
     * Only swaps the list reference and requests no redraw, so the caller updates any visible
     * views itself.
     */
    public void setNewData(List<VideoListBean.DataBean.ListBean> videoList, int postions) {
        this.videoList = videoList;
    }


    /**
     * Builds a new full-screen video view that fills its parent each time it is called.
     */
    public View getView() {
        FullScreenVideoView playerView = new FullScreenVideoView(mActivity);
        playerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return playerView;
    }


    /**
     * dp转px
     *
     * @param dipValue
     * @return
     */
    private float dip2Px(Context context, float dipValue) {
        // Adds 0.5 so the later int cast rounds to nearest; e.g. 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28.0, cast to 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (dipValue * scale + 0.5f);
    }

    /**
     * 初始化广告视图，绑定ttDrawFeedAd至action_container中，该容器用于显示广告投放方要求开发者展示的与广告有关的按钮，用户可通过该按钮完成某种操作。
     */
    private void initAdViewAndAction(TTDrawFeedAd ttDrawFeedAd, FrameLayout adContainer) {

        // Inflates the ad's title, description and button overlay; its labels are filled from the
        // ad.
        View actionView = mActivity.getLayoutInflater().inflate(R.layout.native_draw_action_item, null, false);
        TextView tvTitle = actionView.findViewById(R.id.tv_title);
        tvTitle.setText(ttDrawFeedAd.getTitle());
        TextView tvDescription = actionView.findViewById(R.id.tv_desc);
        tvDescription.setText(ttDrawFeedAd.getDescription());
        Button btnCreative = actionView.findViewById(R.id.button_creative);
        btnCreative.setText(ttDrawFeedAd.getButtonText());

        int dp10 = (int) dip2Px(mActivity, 10f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Places the overlay in the bottom-left corner of the container, 10 dp in from each edge.
        params.gravity = Gravity.START | Gravity.BOTTOM;
        params.leftMargin = dp10;
        params.bottomMargin = dp10;
        adContainer.addView(actionView, params);

        List<View> clickView = new ArrayList<>();
        clickView.add(tvTitle);
        clickView.add(tvDescription);
        //创意按钮点击区域
        List<View> creativeView = new ArrayList<>();
        creativeView.add(btnCreative);


        // The title and description are registered as ordinary click areas and the button as the
        // creative area; all three callbacks are empty.
        ttDrawFeedAd.registerViewForInteraction(adContainer, clickView, creativeView,
                new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                    }
                });
    }


    /**
     * The id is the row index, so it changes whenever items shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Using the position as the view type gives each row its own pool, so a holder bound for one
     * position is never rebound for another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
