/*
 * Shows a vertical feed of videos fetched page by page from the server, with draw-style express
 * ads mixed in. initialization creates the ad object and calls initData, which asks for page 1
 * and, 500 ms later and only while Constants.isShow is set, for ads. Each page answer goes through
 * setVideo into endList; the first page with a positive total builds the adapter around endList
 * and attaches the scroll listener, and later pages and inserted ads only trigger
 * notifyDataSetChanged. The scroll listener raises page to fetch more at the end of the list and
 * chooses which visible player starts, while pausing, hiding or destroying the fragment releases
 * every player.
 */
package com.example.mofajingling.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.ansen.http.net.HTTPCaller;
import com.ansen.http.net.NameValuePair;
import com.ansen.http.net.RequestDataCallback;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.example.mofajingling.R;
import com.example.mofajingling.app.Constants;
import com.example.mofajingling.base.BaseFragment;
import com.example.mofajingling.bean.VideoListBean;
import com.example.mofajingling.ui.adapter.VideoPlayAdapter;
import com.example.mofajingling.utils.LoadAdUtils;
import com.example.mofajingling.utils.UIUtils;
import com.example.mofajingling.view.MyLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment {

    @BindView(R.id.video_recycleview)
    RecyclerView videoRecycleview;
    /**
     * Page number sent with each list request: it starts at 1, rises when the scroll listener
     * reaches the end of the list, and drops back by one when a later page's request returns null.
     */
    private int page = 1;
    /**
     * Bound to the main looper, so the delayed ad request in initData runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private VideoPlayAdapter videoPlayAdapter;
    /**
     * Adapter positions written by onScrolled and read by autoPlayVideo; both hold 0 until the
     * first scroll callback, which autoPlayVideo treats as the single-item case.
     */
    private int firstVisibleItem;
    private int lastVisibleItem;
    private MyLayoutManager myLayoutManager;
    private int lastPosition;

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private int itemCount;
    /**
     * Backing list for the feed: video entries from every page plus ad entries. It is handed to
     * the adapter when the adapter is created, and later changes to it are followed by
     * notifyDataSetChanged.
     */
    List<VideoListBean.DataBean.ListBean> endList = new ArrayList<>();
    /**
     * Type values stored on list entries: 1 marks a video entry and 2 marks an entry that carries
     * a TTNativeExpressAd.
     */
    private static final int TYPE_COMMON_ITEM = 1;
    private static final int TYPE_AD_ITEM = 2;

    private String mParam1;
    private String mParam2;

    //声明TTAdNative对象
    private TTAdNative mTTAdNative;


    public VideoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment VideoFragment.
     */
    public static VideoFragment newInstance(String param1, String param2) {
        // The parameters travel in the arguments Bundle, so Android supplies them again when it
        // recreates the fragment, and onCreate reads them back.
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made through the empty constructor has no arguments, so both parameters stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }



    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initialization() {
        // mTTAdNative must exist before loadExpressDrawNativeAd runs; initData, called just below,
        // only schedules that call, so the order holds.
        TTAdManager mttAdManager = TTAdSdk.getAdManager();
        mttAdManager.requestPermissionIfNecessary(getActivity());
        mTTAdNative = mttAdManager.createAdNative(getActivity());
        initData();
    }

    @Override
    protected void initData() {
        startRecommend();
        // If the first page has not filled endList within the 500 ms delay, onNativeExpressAdLoad
        // returns early and the ads are dropped.
        if(mHandler != null){
            mHandler.postDelayed(new Runnable(){
                public void run() {
                    if(Constants.isShow){
                        loadExpressDrawNativeAd();
                        LoadAdUtils.updateloadAd();
                    }
                }
            }, 500);
        }
    }

    private void loadExpressDrawNativeAd() {
        // The slot asks for two ads, sized to the screen width in dp and to the value returned by
        // UIUtils.getHeight.
        float dpWidth = UIUtils.getScreenWidthDp(getActivity());
        float dpHeight = UIUtils.getHeight(getActivity());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_DRAW_AD_CODE_ID")
                .setExpressViewAcceptedSize(dpWidth,dpHeight)
                .setAdCount(2)
                .build();
        // onError only logs, so a failed ad request leaves endList unchanged.
        mTTAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.d("videofragment",s);

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result, or one that comes before the first page has filled
                // endList, returns before endList is touched, so no filler entries are added.
                if (ads == null || ads.isEmpty() || endList.isEmpty()) {
                    Log.e("videofragment","onNativeExpressAdLoad:  ad is null!"
                    );
                    return;
                }
                // Appends five more references to randomly picked existing entries. The same bean
                // object then appears twice, and setType(TYPE_COMMON_ITEM) changes it at both positions.
                for (int i = 0; i < 5; i++) {
                    // Math.random() * 100 lies between 0 and just under 100, and the cast gives 0
                    // to 99. For example, 0.537 gives 53, and 53 % 10 = 3 when endList holds 10
                    // entries.
                    int index = (int) (Math.random() * 100) % endList.size();
                    VideoListBean.DataBean.ListBean listBean = endList.get(index);
                    listBean.setType(TYPE_COMMON_ITEM);
                    endList.add(listBean);
                }
                // Both listeners are set before render(), whose outcome arrives later in
                // onRenderSuccess or onRenderFail.
                for (TTNativeExpressAd ad : ads) {
                    ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                        @Override
                        public void onVideoLoad() {

                        }

                        @Override
                        public void onVideoError(int i, int i1) {
                            Log.e("tag","onRenderFailsssss: " + i + "=====" + i1);
                        }

                        @Override
                        public void onVideoAdStartPlay() {

                        }

                        @Override
                        public void onVideoAdPaused() {

                        }

                        @Override
                        public void onVideoAdContinuePlay() {

                        }

                        @Override
                        public void onProgressUpdate(long l, long l1) {

                        }

                        @Override
                        public void onVideoAdComplete() {

                        }

                        @Override
                        public void onClickRetry() {
                            Log.d("drawss","onClickRetry!");
                        }
                    });
                    ad.setCanInterruptVideoPlay(true);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int i) {

                        }

                        @Override
                        public void onAdShow(View view, int i) {

                        }

                        @Override
                        public void onRenderFail(View view, String s, int i) {
                            Log.e("tag","onRenderFail: " + i + "====" + s);
                        }

                        @Override
                        public void onRenderSuccess(View view, float v, float v1) {
                            // The index comes from the list size at render time, so it counts
                            // entries inserted earlier. For example, 0.07 gives 7 and 7 % 12 = 7;
                            // 0.36 gives 36 and 36 % 12 = 0, which is raised to 1, so an ad is
                            // never inserted ahead of the first entry. The index stays below the
                            // size, so add(index, …) is in range.
                            int index = (int) (Math.random() * 100) % endList.size();
                            if (index == 0) {
                                index = 1;
                            }
                            VideoListBean.DataBean.ListBean listBean = new VideoListBean.DataBean.ListBean();
                            listBean.setType(TYPE_AD_ITEM);
                            listBean.setAd(ad);
                            endList.add(index,listBean);
                            if(videoPlayAdapter != null){
                                videoPlayAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                    //调用render方法开始渲染广告，必须调用，否则广告无法展示
                    ad.render();
                }
            }
        });
    }

    public void startRecommend() {
        List<NameValuePair> pairList = new ArrayList<NameValuePair>();
        // Form fields for the request: the current page, and a fixed page size of 10.
        pairList.add(new NameValuePair("page", ""+page));
        pairList.add(new NameValuePair("size", "10"));
        // The response is parsed into a VideoListBean, and the callback receives null when no bean
        // is produced.
        HTTPCaller.getInstance().post(
                VideoListBean.class,
                Constants.BASEURL + "wonderful/video/list",
                null,
                pairList,
                new RequestDataCallback<VideoListBean>() {
                    @Override
                    public void dataCallback(VideoListBean videoListBean) {
                        if (videoRecycleview == null)//当请求回调时，fragment的视图已经不存在
                            return;

                        if(videoListBean != null){
                            Log.i("videolist","获取用户信息:"+videoListBean.toString());
                            setVideo(videoListBean);
                        }else if(page > 1){
                            // A failed page is asked for again at the next scroll to the end.
                            page--;
                        }
                    }
                });
    }

    /**
     * Only data with a total above zero changes anything. Null data or a zero total leaves
     * endList, the adapter and page as they are, so page is not lowered in that case.
     */
    private void setVideo(VideoListBean videoListBean) {
        VideoListBean.DataBean data = videoListBean.getData();
        if(data != null){
            List<VideoListBean.DataBean.ListBean> list = data.getList();
            if(data.getTotal()>0){
                // The tab asks for page 1 twice as it opens (initialization and the visible hint);
                // each answer to it starts the list afresh, so no video shows twice.
                if(page == 1){
                    endList.clear();
                }
                endList.addAll(list);
                if(videoPlayAdapter == null){
                    videoPlayAdapter = new VideoPlayAdapter(getActivity(), endList);
                    videoPlayAdapter.setHasStableIds(true);
                    myLayoutManager = new MyLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                    videoRecycleview.setLayoutManager(myLayoutManager);
                    videoRecycleview.setAdapter(videoPlayAdapter);
                    // This branch runs only while the adapter is null, so the scroll listener is
                    // added once and never stacked.
                    initListener();
                }else {
                    // endList, the adapter's own list, already holds this page, so the adapter
                    // only redraws.
                    videoPlayAdapter.notifyDataSetChanged();

                }
            }
        }
    }

    /**
     * Releasing here keeps no player running while the fragment is not in front.
     */
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    public void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    /**
     * 监听RecyclerView的滚动：滚动到底部时加载下一页，并自动播放可见的视频
     */
    private void initListener() {
        videoRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Holds the direction of the latest onScrolled call: true only when that call moved
            // the content toward later items.
            boolean isSlidingToLast = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // 屏幕中第一个和最后一个可见子项的position
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // 当不滚动时
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 判断是否滚动到底部
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // The end counts as reached when the last fully visible position is the
                        // last index, for example 9 when there are 10 items. More is loaded only
                        // if the latest scroll moved toward the end.
                        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1) {
                            //加载更多功能的代码
                            if (isSlidingToLast) {
                                Log.e("tag", "onScrollStateChanged: ");
                                page++;
                                startRecommend();
                            }
                        }

                        // Playback is chosen after the load-more check, on positions recorded by
                        // the last onScrolled call.
                        autoPlayVideo(recyclerView);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:  // 手指拖动

                        autoPlayVideo(recyclerView);

                        break;
                    // A fling releases every player, and the IDLE state that follows picks one to
                    // start again.
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        JzvdStd.releaseAllVideos();
                        break;
                }
            }
        });
    }

    /**
     * 播放视频,该方法为添加播放视频的方法
     */
    private void autoPlayVideo(RecyclerView recyclerView) {
        // Both values are 0 before any scroll and while only the first item is visible. In that
        // case the first child's player is started if it is idle or paused.
        if (firstVisibleItem == 0 && lastVisibleItem == 0) {
            if (recyclerView != null && recyclerView.getChildAt(0) != null) {
                JzvdStd jzvdStd = recyclerView.getChildAt(0).findViewById(R.id.jz_video);
                if (jzvdStd != null) {
                    // 状态 0 为普通状态, 6 为暂停状态
                    if (jzvdStd.state == Jzvd.STATE_NORMAL
                            || jzvdStd.state == Jzvd.STATE_PAUSE) {
                        jzvdStd.startVideo();
                    }
                }
            }
        }

        // i indexes the RecyclerView's current child views, not adapter positions. The loop ends
        // at the first missing child, so with lastVisibleItem at 12 but only two children
        // attached, it stops at i = 2.
        for (int i = 0; i <= lastVisibleItem && recyclerView != null && recyclerView.getChildAt(i) != null; i++) {
            JzvdStd jzvdStd = recyclerView.getChildAt(i).findViewById(R.id.jz_video);
            if (jzvdStd != null) {
                //判断component的可视部分占全部的比例
                Rect rect = new Rect();
                //getLocalVisibleRect获取的是 可见矩形的原点坐标(0,0),和大小。参数rect是一个输出参数，用来接收可视部分范围
                //如果可见部分为空，则返回为false，否则返回true
                jzvdStd.getLocalVisibleRect(rect);
                // For example, a player 800 px high whose visible rect runs from top 60 to bottom
                // 800 passes the test below; with a top of 150 it fails.
                int height = jzvdStd.getHeight();

                // 顶部被遮挡不超过100且底部完全可见时播放
                if (rect.top <= 100 && rect.bottom >= height) {
                    // Only an idle or paused player is started, so one that is already playing is
                    // left alone. The break stops at the first child that passes, so each call
                    // starts at most one player.
                    if (jzvdStd.state == Jzvd.STATE_NORMAL
                            || jzvdStd.state == Jzvd.STATE_PAUSE
                    ) {
                        jzvdStd.startVideo();
                    }
                    break;
                } else {
                    // A child that fails the test, or has no player, releases every player before
                    // the loop moves on to the next child.
                    JzvdStd.releaseAllVideos();
                }
            } else {
                JzvdStd.releaseAllVideos();
            }
        }
    }

    /**释放视频*/
    private void releaseVideo() {
        Jzvd.releaseAllVideos();
    }

    /**开始播放*/
    private void playVideo(View view) {
        JzvdStd jzvdStd = view.findViewById(R.id.jz_video);
        jzvdStd.startVideo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        Log.e("tag", "onHiddenChanged: " + hidden);
        if (hidden) {
            //不在最前端显示 相当于调用了onPause();
            releaseVideo();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("tag", "setUserVisibleHint: ");
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public <T> void showSucess(T t) {

    }

}
