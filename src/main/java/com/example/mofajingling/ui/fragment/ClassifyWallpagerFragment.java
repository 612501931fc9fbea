/*
 * Shows a two-column grid of wallpaper categories, twenty per page, fetching image categories when
 * the first argument is "1" and video categories otherwise. initData wires pull-to-refresh and
 * load-more to the shared page counter and starts the first request. startRecommend or startVideo
 * posts that page, and its callback hands the reply to setRecommend or setVideo, or to DataError
 * when nothing arrives. The setters keep every page loaded so far in recommendlist or videolist
 * and rebuild the grid's adapter from that list on each reply, while DataError either rolls page
 * back after a failed load-more or swaps the grid for a no-network or no-data panel.
 */
package com.example.mofajingling.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ansen.http.net.HTTPCaller;
import com.ansen.http.net.NameValuePair;
import com.ansen.http.net.RequestDataCallback;
import com.example.mofajingling.R;
import com.example.mofajingling.app.Constants;
import com.example.mofajingling.base.BaseFragment;
import com.example.mofajingling.bean.RecommendBean;
import com.example.mofajingling.ui.activity.GroupDetailWallpaperActivity;
import com.example.mofajingling.ui.adapter.ClassStaticWallpagerAdapter;
import com.example.mofajingling.utils.GridItemDecoration;
import com.example.mofajingling.utils.MeasureUtils;
import com.example.mofajingling.utils.NetworkUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 图集分类
 */
public class ClassifyWallpagerFragment extends BaseFragment {
    @BindView(R.id.recycle_lin)
    LinearLayout recycleLin;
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
    private List<String> imglist;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Each non-empty reply replaces these with a fresh adapter, so they hold only the most recent
     * one.
     */
    private ClassStaticWallpagerAdapter recommWallpagerAdapter;
    private ClassStaticWallpagerAdapter videoWallpagerAdapter;
    /**
     * Every entry received since the last page-1 reply, including "热门" entries that the grid
     * leaves out; videolist plays the same role for video categories.
     */
    private List<RecommendBean.DataBean.ListBean> recommendlist;
    private List<RecommendBean.DataBean.ListBean> videolist;
    /**
     * Page number sent with each request, starting at 1. Refresh resets it to 1, load-more raises
     * it, and DataError lowers it again after a later page fails.
     */
    private int page=1;
    /**
     * Stores both strings in the arguments Bundle so the framework restores them if it recreates
     * the fragment. onCreate reads them back, and a param1 of "1" picks image categories while any
     * other value picks video.
     */
    public static ClassifyWallpagerFragment newInstance(String param1, String param2) {
        ClassifyWallpagerFragment fragment = new ClassifyWallpagerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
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
    protected int getFragmentLayoutId() {
        return R.layout.fragment_classify_wallpager;
    }

    @Override
    protected void initialization() {

    }

    @Override
    protected void initData() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                // The held list is cleared and passed to the adapter's clearData before the new
                // request, so nothing from earlier pages is kept while page 1 is fetched again.
                if (mParam1.equals("1")){//静态
                    if (recommendlist!=null){
                        recommendlist.clear();
                        if (recommWallpagerAdapter!=null){
                            recommWallpagerAdapter.clearData(recommendlist);
                        }
                    }
                    startRecommend();
                }else{
                    if (videolist !=null){
                        videolist.clear();
                        if (videoWallpagerAdapter!=null){
                            videoWallpagerAdapter.clearData(videolist);
                        }
                    }
                    startVideo();
                }
                // finishRefresh(1000) closes the header after a fixed 1000 ms, not when the
                // asynchronous request returns; finishLoadMore below does the same for the footer.
                refreshlayout.finishRefresh(1000);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page, and an error reply undoes this step through
                // DataError.
                page++;
                if (mParam1.equals("1")){//静态
                    startRecommend();
                }else{
                    startVideo();
                }
                refreshlayout.finishLoadMore(1000);
            }
        });
        // The first load asks for page 1, the same request a refresh makes but with nothing to
        // clear.
        if (mParam1.equals("1")){//静态
            startRecommend();
        }else{
            startVideo();
        }
        isInit = false;
    }

    /**
     * Posts page and a size of 20 as name/value pairs to the image category list endpoint; the
     * reply arrives later through dataCallback.
     */
    public void startRecommend() {
        List<NameValuePair> lis = new ArrayList<>();
        lis.add(new NameValuePair("page",page+""));
        lis.add(new NameValuePair("size","20"));
        HTTPCaller.getInstance().post(RecommendBean.class, Constants.BASEURL + "image/type/list", null, lis, new RequestDataCallback<RecommendBean>() {
            @Override
            public void dataCallback(RecommendBean o) {
                // The binding's unbind sets the bound views to null, so a reply that lands after
                // the view is gone is dropped here; startVideo checks smartRefresh for the same
                // reason.
                if (wallpagerRecycleview == null) {
                    return;
                }
                if (o == null) {
                  DataError();
                } else {
                    Log.i("ansen","获取用户信息:"+o.toString());
                    setRecommend(o);
                }
            }
        });
    }

    /**
     * This only acts when size > 0. An empty page leaves the screen as it is. Entries named "热门"
     * are left out of the grid, and the adapter is rebuilt from all pages loaded so far.
     */
    private void setRecommend(RecommendBean recommend) {
        RecommendBean.DataBean recommenddata = recommend.getData();
        int size = recommenddata.getSize();
        if (size>0){
            // Load-more adds its page to the pages already held; page 1 starts the list afresh.
            if (page>1 && recommendlist!=null){
                recommendlist.addAll(recommenddata.getList());
            }else{
                recommendlist = recommenddata.getList();
            }
            // Filtering runs over all held pages each time: with 40 held entries of which one is
            // named "热门", the new adapter gets 39.
            List<RecommendBean.DataBean.ListBean> beans=new ArrayList<>();
            for (int i=0;i<recommendlist.size();i++){
                if (!recommendlist.get(i).getName().equals("热门")){
                    beans.add(recommendlist.get(i));
                }
            }
            // A new adapter, layout manager and click listener are set on every reply, so the grid
            // always shows the whole held list.
            recommWallpagerAdapter = new ClassStaticWallpagerAdapter(getActivity(),beans,1);
            wallpagerRecycleview.setLayoutManager(new GridLayoutManager(getContext(),2));
            // The spacing decoration is added only on the first reply, because adding it again on
            // each page would stack the 5 dp gaps.
            if (wallpagerRecycleview.getItemDecorationCount()==0){
                wallpagerRecycleview.addItemDecoration(new GridItemDecoration(getContext(),MeasureUtils.dip2px(getContext(),5), R.color.home_recomment));
            }
            wallpagerRecycleview.setAdapter(recommWallpagerAdapter);
            recommWallpagerAdapter.setOnItemClickListener(new ClassStaticWallpagerAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(int position, List<RecommendBean.DataBean.ListBean> data) {
                    if (data.size() <= 0) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), GroupDetailWallpaperActivity.class);
                    // colltype is chosen from the clicked entry's name, 3 for "热门" and 2
                    // otherwise. The detail screen also gets the entry's id and name.
                    if (data.get(position).getName().equals("热门")){
                        intent.putExtra("colltype",3);
                    }else{
                        intent.putExtra("colltype",2);
                    }
                    intent.putExtra("detailId",data.get(position).getId());
                    intent.putExtra("name",data.get(position).getName());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Same request shape as startRecommend, posted to the video category list endpoint.
     */
    public void startVideo() {
        List<NameValuePair> lis = new ArrayList<>();
        lis.add(new NameValuePair("page",page+""));
        lis.add(new NameValuePair("size","20"));
        HTTPCaller.getInstance().post(RecommendBean.class, Constants.BASEURL + "video/type/list", null, lis, new RequestDataCallback<RecommendBean>() {
            @Override
            public void dataCallback(RecommendBean o) {
                if (smartRefresh== null) {
                    return;
                }
                if (o == null) {
                    DataError();
                } else {
                    Log.i("ansen","获取用户信息:"+o.toString());
                    setVideo(o);
                }
            }
        });
    }

    private void setVideo(RecommendBean rec) {
        RecommendBean.DataBean recommenddata = rec.getData();
        int size = recommenddata.getSize();
        int total = recommenddata.getTotal();
        if (size>0){
            // Shows the grid and hides the empty panel, undoing what DataError may have shown
            // after an earlier page-1 failure.
            smartRefresh.setVisibility(View.VISIBLE);
            noLin.setVisibility(View.GONE);
            if (page>1 && videolist!=null){
                videolist.addAll(recommenddata.getList());
            }else{
                videolist = recommenddata.getList();
            }
            List<RecommendBean.DataBean.ListBean> beans=new ArrayList<>();
            for (int i=0;i<videolist.size();i++){
                if (!videolist.get(i).getName().equals("热门")){
                    beans.add(videolist.get(i));
                }
            }
            videoWallpagerAdapter = new ClassStaticWallpagerAdapter(getActivity(),beans,2);
            wallpagerRecycleview.setLayoutManager(new GridLayoutManager(getContext(),2));
            if (wallpagerRecycleview.getItemDecorationCount()==0){
                wallpagerRecycleview.addItemDecoration(new GridItemDecoration(getContext(),MeasureUtils.dip2px(getContext(),5), R.color.home_recomment));
            }
            wallpagerRecycleview.setAdapter(videoWallpagerAdapter);
            videoWallpagerAdapter.setOnItemClickListener(new ClassStaticWallpagerAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(int position, List<RecommendBean.DataBean.ListBean> data) {
                    if (data.size() <= 0) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), GroupDetailWallpaperActivity.class);
                    if (data.get(position).getName().equals("热门")){
                        // Video entries use colltype 4 for "热门" and 1 otherwise, a different pair
                        // from the image grid's.
                        intent.putExtra("colltype",4);
                    }else{
                        intent.putExtra("colltype",1);
                    }
                    intent.putExtra("detailId",data.get(position).getId());
                    intent.putExtra("name",data.get(position).getName());
                    startActivity(intent);
                }
            });
            // Load-more stops once all total entries are held, "热门" among them though the grid
            // leaves it out.
            if (videolist.size()>=total){
                // With a total of 45 and 20 per page, page 3 brings the held count to 45 and
                // load-more is turned off.
                smartRefresh.setEnableLoadMore(false);
            }
        }else{
            // A zero-size reply counts as no data only when total is also 0. An empty page past
            // the end with a nonzero total changes nothing, and page keeps its raised value.
            if (total==0){
                DataError();
            }
        }
    }

    //没有网络或没有数据
    public void DataError() {
        if (smartRefresh == null) {
            return;
        }
        // A failed load-more keeps the grid, and the next one asks for the same page again.
        if (page>1) {
            page--;
            return;
        }
        // Page 1 failed or came back empty, so the grid is hidden. The panel's icon and text
        // depend on whether the device reports a network connection.
        smartRefresh.setVisibility(View.GONE);
        noLin.setVisibility(View.VISIBLE);
        if (!NetworkUtils.isConnected(getContext())) {
            imgNo.setBackground(getResources().getDrawable(R.mipmap.no_net));
            noText.setText("检查网络重试~");
        } else {
            imgNo.setBackground(getResources().getDrawable(R.mipmap.no_data));
            noText.setText("暂无更多内容~");
        }
    }

    @Override
    public void showError(String errorString) {

    }

    @Override
    public <T> void showSucess(T bean) {

    }
}
