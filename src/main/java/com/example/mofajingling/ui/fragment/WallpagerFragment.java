/*
 * Shows a grid of wallpapers fetched page by page from one of two server lists, and opens the
 * detail screen when an item is tapped. The first argument picks the list: "1" loads the
 * recommended images into a three-column grid, and any other value loads the popular list into a
 * two-column grid. The second argument only changes which detail address the popular grid's clicks
 * pass on. initData wires pull-to-refresh and load-more to a shared page counter, then fires the
 * first request. Each response either fills or extends the adapter, or falls through to DataError,
 * which rolls back the page or shows the empty or offline panel.
 */
package com.example.mofajingling.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ansen.http.net.HTTPCaller;
import com.ansen.http.net.NameValuePair;
import com.ansen.http.net.RequestDataCallback;
import com.example.mofajingling.R;
import com.example.mofajingling.app.Constants;
import com.example.mofajingling.base.BaseFragment;
import com.example.mofajingling.bean.BannerBean;
import com.example.mofajingling.bean.EmotListBean;
import com.example.mofajingling.bean.IntentBean;
import com.example.mofajingling.bean.RecommendBean;
import com.example.mofajingling.ui.activity.SettingWallPagerActivity;
import com.example.mofajingling.ui.adapter.RecommWallpagerAdapter;
import com.example.mofajingling.ui.adapter.RecommWallpagerAdapters;
import com.example.mofajingling.ui.adapter.StaticWallPagerAdapter;
import com.example.mofajingling.utils.GridItemDecoration;
import com.example.mofajingling.utils.MeasureUtils;
import com.example.mofajingling.utils.NetworkUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WallpagerFragment extends BaseFragment {

    @BindView(R.id.wallpager_recycleview)
    RecyclerView wallpagerRecycleview;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.img_no)
    ImageView imgNo;
    @BindView(R.id.no_text)
    TextView noText;
    @BindView(R.id.no_lin)
    LinearLayout noLin;
    @BindView(R.id.recycle_lin)
    LinearLayout recycleLin;

    private RecommWallpagerAdapter recommWallpagerAdapter;
    private RecommWallpagerAdapters recommWallpagerAdapters;
    /**
     * Latest page received from the recommended list; refresh clears it in place before reloading.
     */
    private List<RecommendBean.DataBean.ListBean> list;
    private List<String> listRecommend;
    private List<String> listvideo;
    private List<BannerBean.DataBean.VoiceListBean> voice_list;

    /**
     * One-based page number shared by both request methods; refresh sets it to 1, load-more adds
     * 1, and DataError takes 1 back after a failed load-more.
     */
    private int page = 1;
    private StaticWallPagerAdapter staticWallPagerAdapter;
    /**
     * Latest page received from the popular list; it is what gets passed to the popular adapter on
     * each response.
     */
    private List<EmotListBean.DataBean.ListBean> lists;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static WallpagerFragment newInstance(String param1, String param2) {
        // param1 becomes mParam1, which picks the data source, and param2 becomes mParam2, which
        // picks the detail address for popular items.
        WallpagerFragment fragment = new WallpagerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Both stay null when no arguments were set, and the refresh, load-more and click code calls
     * equals on them.
     */
    private String mParam1;
    private String mParam2;

    public WallpagerFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    protected void initialization() {
        Log.e("tag", "initialization: "  );
    }
    /**
     * 请求数据
     */
    public void startHttp(){
        // Every request asks for 20 items of the current page, so page 3 covers items 41 to 60.
        List<NameValuePair> urlparams = new ArrayList<>();
        urlparams.add(new NameValuePair("page", page + ""));
        urlparams.add(new NameValuePair("size", "20"));

        String url = Constants.BASEURL + "video/getPopularList";
        // Results come back through dataCallback; a null object stands for a failed request or a
        // response that could not be parsed.
        HTTPCaller.getInstance().post(EmotListBean.class, url, null, urlparams,
                new RequestDataCallback<EmotListBean>() {

                    @Override
                    public void dataCallback(EmotListBean obj) {
                        // smartRefresh is null once the view binding has been cleared, so a
                        // response that arrives after the view is gone is dropped without touching
                        // any view.
                        if (smartRefresh == null){
                        }else {
                            if (obj == null) {
                                Log.i("ansen", "请求失败");
                                DataError();
                            } else {
                                Log.i("ansen", "获取用户信息:" + obj.toString());
                                setVideoList(obj);
                            }
                        }

                    }
                });
    }
    /**
     * 设动态壁纸
     */
    private void setVideoList(final EmotListBean obj) {

        // A fragment detached from its activity has no UI thread to post to, so the response is
        // discarded.
        if (getActivity() == null){
          return;
        }
        // Every view and adapter change below runs on the main thread through the activity.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EmotListBean.DataBean body = obj.getData();
                if (body == null) {
                    DataError();
                } else {
                    int size = body.getSize();
                    int total = body.getTotal();
                    // A positive total shows the grid, a total of 0 goes to DataError, and a
                    // negative total changes nothing.
                    if (total > 0) {
                        noLin.setVisibility(View.GONE);
                        smartRefresh.setVisibility(View.VISIBLE);
                        lists = body.getList();
                        // Only the first successful response builds the adapter and configures the
                        // RecyclerView; later pages, including those after a refresh, only hand
                        // their list to setData.
                        if (staticWallPagerAdapter == null) {
                            staticWallPagerAdapter = new StaticWallPagerAdapter(getActivity(),lists,mParam2);
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
                            // The recommended grid may already have added a decoration to the same
                            // RecyclerView, so a second one is only added when none exists.
                            if (wallpagerRecycleview.getItemDecorationCount() == 0) {
                                wallpagerRecycleview.addItemDecoration(new GridItemDecoration(getContext(), MeasureUtils.dip2px(getContext(), 5.0f), R.color.home_recomment));
                            }
                            wallpagerRecycleview.setLayoutManager(gridLayoutManager);
                            // A zero change duration stops changed items from cross-fading when
                            // their data is replaced.
                            wallpagerRecycleview.getItemAnimator().setChangeDuration(0);
                            staticWallPagerAdapter.setHasStableIds(true);
                            wallpagerRecycleview.setAdapter(staticWallPagerAdapter);
                        } else {
                            staticWallPagerAdapter.setData(lists);

                        }
                        // Load-more stays enabled until the adapter holds at least the server's
                        // total: with total 45, a count of 40 keeps it on and a count of 45 turns
                        // it off.
                        if (staticWallPagerAdapter.getItemCount() >= total) {
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            smartRefresh.setEnableLoadMore(true);
                        }
                        // The listener is set again on each response, and each new listener
                        // replaces the previous one.
                        staticWallPagerAdapter.setOnItemClickListener(new StaticWallPagerAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(int position,List<EmotListBean.DataBean.ListBean> lists) {
                                // The adapter supplies the list it shows, so an empty list has
                                // nothing to open.
                                if (lists.size()<=0){
                                    return;
                                }
                                Intent intent = new Intent(getContext(), SettingWallPagerActivity.class);
                                intent.putExtra("detailId",lists.get(position).getId());

                                // Every item of the list is copied into an IntentBean holding only
                                // url, id and pid, so the detail screen can page through the whole
                                // grid starting at currentPosition.
                                List<IntentBean> intentBeanList = new ArrayList<>();
                                for (int i = 0; i < lists.size(); i++) {
                                    IntentBean intentBean = new IntentBean();
                                    intentBean.setUrl(lists.get(i).getUrl());
                                    intentBean.setId(lists.get(i).getId());
                                    intentBean.setPid(lists.get(i).getPid());
                                    intentBeanList.add(intentBean);
                                }
                                intent.putExtra("currentPosition", position);
                                intent.putExtra("imgUrl", (Serializable) intentBeanList);
                                // A second argument of "2" sends the detail screen to the voice
                                // detail address with type 2; any other value uses the image
                                // detail address and adds no type.
                                if (mParam2.equals("2")){
                                    intent.putExtra("detailAddress","voice/detail");
                                    intent.putExtra("type",2);
                                }else {
                                    intent.putExtra("detailAddress","image/detail");
                                }
                                intent.putExtra("colltype",1);
                                intent.putExtra("id",lists.get(position).getId());
                                startActivity(intent);

                            }
                        });

                        wallpagerRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                            }

                            @Override
                            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                //获取第一个完全显示的itemposition
                                int firstItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();

                            }
                        });

                    } else if (total == 0) {
                        //数据为空
                        DataError();
                    }
                }
            }
        });

    }

    /**
     * 请求推荐
     */
    public void startRecommend(){
        // The same page counter and page size of 20 as the popular request, sent to the
        // recommended image list instead.
        List<NameValuePair> urlparams = new ArrayList<>();
        urlparams.add(new NameValuePair("page", page + ""));
        urlparams.add(new NameValuePair("size", "20"));

        String url = Constants.BASEURL + "image/getRecommendList";

        HTTPCaller.getInstance().post(RecommendBean.class, url, null, urlparams,
                new RequestDataCallback<RecommendBean>() {

                    @Override
                    public void dataCallback(RecommendBean obj) {
                        // Same rule as the popular request: no views means the response is
                        // ignored.
                        if (smartRefresh == null){
                            return;
                        }else {
                            if (obj == null) {
                                // A successful response goes straight to setRecommend on the
                                // calling thread, without the runOnUiThread step used for the
                                // popular list.
                                DataError();
                            } else {
                                setRecommend(obj);

                            }
                        }

                    }
                });
    }

    /**
     * 没有数据的显示
     */
    public void DataError(){
        // After the bindings are cleared there is nothing to show, so a failure then changes
        // neither the page nor any view.
        if (smartRefresh==null){
            return;
        }else if (page > 1) {
            // A failed load-more keeps the grid, and the next one asks for the same page again.
            page--;
        }else {
            // On the first page the grid is swapped for the empty-state panel.
            smartRefresh.setVisibility(View.GONE);
            noLin.setVisibility(View.VISIBLE);
            // The panel tells no connection apart from an empty list: offline shows the no-network
            // icon with a retry hint, and online shows the no-data icon with a no-more-content
            // hint.
            boolean connected = NetworkUtils.isConnected(getContext());
            if (!connected) {
                imgNo.setBackground(getResources().getDrawable(R.mipmap.no_net));
                noText.setText("检查网络重试~");
            } else {
                imgNo.setBackground(getResources().getDrawable(R.mipmap.no_data));
                noText.setText("暂无更多内容~");
            }
        }

    }
    /**
     * Handles a recommended response; unlike the popular path it does not call DataError, so an
     * empty body or empty list leaves the screen as it was.
     */
    private void setRecommend(RecommendBean obj) {
        if (smartRefresh == null){
            return;
        }else {
            RecommendBean.DataBean body = obj.getData();
            if (body == null) {
            } else {
                list = body.getList();
                int total = body.getTotal();
                // Only a non-empty page updates the grid; the total is read but only used for the
                // load-more check below.
                if (list.size() > 0) {
                    smartRefresh.setVisibility(View.VISIBLE);
                    noLin.setVisibility(View.GONE);

                    if (recommWallpagerAdapters == null) {
                        recommWallpagerAdapters = new RecommWallpagerAdapters(getActivity(), list);
                        // The recommended grid uses three columns, and the click listener is set
                        // once here because it is only attached when the adapter is created.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
                        if (wallpagerRecycleview.getItemDecorationCount() == 0) {
                            wallpagerRecycleview.addItemDecoration(new GridItemDecoration(getContext(), MeasureUtils.dip2px(getContext(), 5.0f), R.color.home_recomment));
                        }
                        wallpagerRecycleview.setLayoutManager(gridLayoutManager);
                        wallpagerRecycleview.setAdapter(recommWallpagerAdapters);
                        recommWallpagerAdapters.setOnItemClickListener(new RecommWallpagerAdapters.OnItemClickListener() {
                            @Override
                            public void OnItemClick(int position, List<RecommendBean.DataBean.ListBean> lists) {
                                if (lists.size()<=0){
                                    return;
                                }

                                // Unlike popular clicks, no detailId or detailAddress is sent; the
                                // extras are fixed at type 1 and colltype 2.
                                Intent intent = new Intent(getContext(), SettingWallPagerActivity.class);
                                List<IntentBean> intentBeanList = new ArrayList<>();
                                for (int i = 0; i < lists.size(); i++) {
                                    IntentBean intentBean = new IntentBean();
                                    intentBean.setUrl(lists.get(i).getUrl());
                                    intentBean.setId(lists.get(i).getId());
                                    intentBean.setPid(lists.get(i).getPid());
                                    intentBeanList.add(intentBean);
                                }
                                intent.putExtra("currentPosition", position);
                                intent.putExtra("imgUrl", (Serializable) intentBeanList);
                                intent.putExtra("type",1);
                                intent.putExtra("colltype",2);
                                intent.putExtra("id", lists.get(position).getId());
                                startActivity(intent);
                            }
                        });
                    } else {
                        recommWallpagerAdapters.setData(list);

                    }
                    // The same rule as the popular grid: load-more is turned off once the adapter
                    // count reaches the server's total.
                    if (recommWallpagerAdapters.getItemCount() >= total) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                    }

                }
            }
        }

    }

    @Override
    protected void initData() {
        // Listeners and the first request need the bound SmartRefreshLayout, so nothing starts
        // without it.
        if (smartRefresh == null){
            return;
        }else {
            smartRefresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Refresh always restarts from page 1 and empties the current list and adapter
                    // before asking for it again.
                    page = 1;
                    // The same "1" test as the initial request keeps refresh on the list this
                    // fragment was created for.
                    if (mParam1.equals("1")){
                        if (list !=null){
                            list.clear();
                            if (recommWallpagerAdapters != null) {
                                recommWallpagerAdapters.clearData(list);
                            }
                        }
                        startRecommend();
                    }else {
                        if (lists !=null){
                            lists.clear();
                            if (staticWallPagerAdapter != null) {
                                staticWallPagerAdapter.clearData(lists);
                            }
                        }
                        startHttp();
                    }
                    // The refresh indicator closes after a fixed delay of 1000 ms, whatever the
                    // state of the request started above.
                    refreshLayout.finishRefresh(1000);
                }
            });
            smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // The page is raised before the request so that startHttp or startRecommend
                    // send the next page; DataError lowers it again if the popular request fails.
                    page = page + 1;
                    if (mParam1.equals("1")){
                        startRecommend();
                    }else {
                        startHttp();
                    }
                    refreshLayout.finishLoadMore(1000);
                }
            });
            // The first load for this fragment, using page 1.
            if (mParam1.equals("1")){
                startRecommend();
            }else {
                startHttp();
            }
            // Clears the isInit flag inherited from BaseFragment once the listeners and first
            // request are in place.
            isInit = false;
        }

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public <T> void showSucess(T t) {

    }

    @Override
    protected int getFragmentLayoutId() {
        // The layout that holds the views bound by WallpagerFragment_ViewBinding.
        return R.layout.fragment_wallpager;
    }
}
