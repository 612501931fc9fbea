/*
 * Shows one category's items as a two-column grid with pull-to-refresh and load-more, fetching
 * pages of 20 from the server. The factory packs a category id, a mode ("1" for images, "2" for
 * video) and a tab title into the arguments; initialization copies them into fields, and initData
 * wires the refresh layout and sends the first request. startHttp picks an endpoint from the mode
 * and posts the current page; its callback hands the parsed response to setList or setVideoList,
 * which update the views on the UI thread, or to DataError. The page counter is shared by the
 * refresh and load-more listeners, startHttp and DataError.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ansen.http.net.HTTPCaller;
import com.ansen.http.net.NameValuePair;
import com.ansen.http.net.RequestDataCallback;
import com.example.mofajingling.R;
import com.example.mofajingling.app.Constants;
import com.example.mofajingling.base.BaseFragment;
import com.example.mofajingling.bean.EmotListBean;
import com.example.mofajingling.bean.IntentBean;
import com.example.mofajingling.ui.activity.SettingWallPagerActivity;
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

public class StaticItemFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    /**
     * Category id, sent as "pid" with each request; in video mode a value of 1 also selects the
     * popular-list endpoint.
     */
    private int mParam1;
    /**
     * Mode string: startHttp only sends a request for "1" or "2", and the click handlers check for
     * "2" to build video-style extras.
     */
    private String mParam2;
    /**
     * Tab title; in image mode, a match against the literal checked in startHttp selects the
     * popular-list endpoint.
     */
    private String mParam3;
    /**
     * One-based page sent to the server. Refresh resets it to 1, load-more increments it, and
     * DataError steps it back when a later page fails.
     */
    private int page = 1;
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
    private String endUrl;
    private StaticWallPagerAdapter staticWallPagerAdapter;
    /**
     * The item list from the most recent response. It is handed to the adapter, and refresh clears
     * it before reloading.
     */
    private List<EmotListBean.DataBean.ListBean> list;
    private boolean isInitView = false;
    private boolean isVisible = false;
    /**
     * Last scroll state reported by the grid's scroll listener.
     */
    private int newStates;


    /**
     * Stores the three values in a Bundle rather than in fields so they are restored if the system
     * recreates the fragment; initialization reads them back.
     */
    public static StaticItemFragment newInstance(int param1, String param2,String param3) {
        StaticItemFragment fragment = new StaticItemFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initialization() {
        // Without arguments the fields keep their defaults, so mParam2 stays null and the equals
        // call in startHttp would throw.
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
        }
    }

    /**
     * Builds the form fields page, size (fixed at 20) and pid, then posts to Constants.BASEURL
     * plus an endpoint chosen by mode. With any mode other than "1" or "2", no request is sent.
     * endUrl is overwritten on every call.
     */
    public void startHttp(){
        final List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new NameValuePair("page", page+""));
        list.add(new NameValuePair("size", "20"));
        list.add(new NameValuePair("pid", mParam1+""));
        // Image mode: the tab title decides between the popular list and the per-category list.
        // For example, tab id 7 on page 2 posts page=2, size=20, pid=7.
        if(mParam2.equals("1")){
            if(mParam3.equals("热门")){
                endUrl = "image/getPopularList";
            }else{
                endUrl = "image/list_condition";
            }
            HTTPCaller.getInstance().post(EmotListBean.class
                    , Constants.BASEURL+endUrl
                    ,null
                    , list, new RequestDataCallback<EmotListBean>() {

                        @Override
                        public void dataCallback(EmotListBean obj) {
                            // ButterKnife's unbind sets the bound views to null, so a response
                            // that arrives after the view is destroyed is dropped here.
                            if(smartRefresh == null ){
                                return;
                            }
                            // A null object is passed to the callback when the request or parsing
                            // fails, and it is handled like an empty result.
                            if(obj==null){
                                DataError();
                                Log.i("netlog", "请求失败");
                            }else{
                                Log.i("netlog", "获取用户信息:" + obj.toString());
                                setList(obj);
                            }
                        }


                    });
        }else if(mParam2.equals("2")){
            // Video mode decides by the numeric id, not by the title as image mode does.
            if(mParam1 == 1){
                endUrl = "video/getPopularList";
            }else{
                endUrl = "video/list_condition";
            }
            HTTPCaller.getInstance().post(EmotListBean.class
                    , Constants.BASEURL+endUrl
                    ,null
                    , list, new RequestDataCallback<EmotListBean>() {

                        @Override
                        public void dataCallback(EmotListBean obj) {
                            if(smartRefresh == null ){
                                return;
                            }
                            if(obj==null){
                                DataError();
                                Log.i("netlog", "请求失败");
                            }else{
                                Log.i("netlog", "获取用户信息:" + obj.toString());
                                setVideoList(obj);
                            }
                        }


                    });
        }

    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Applies a video-mode response. Its layout steps match setList, but the click handler sends
     * different extras. The work is posted to the UI thread, and it stops if the fragment is no
     * longer attached to an activity.
     */
    private void setVideoList(EmotListBean obj){
        if (getActivity()==null){
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EmotListBean.DataBean bean = obj.getData();
                if(bean!=null){
                    bean.getSize();
                    int count = bean.getTotal();
                    // A total of zero shows the empty panel, and a negative total leaves the views
                    // unchanged.
                    if(count>0){
                        noLin.setVisibility(View.GONE);
                        smartRefresh.setVisibility(View.VISIBLE);
                        list = bean.getList();
                        // The first response sets up the grid and the adapter; later responses
                        // only pass the new list to the existing adapter.
                        if(staticWallPagerAdapter == null){
                            staticWallPagerAdapter = new StaticWallPagerAdapter(getActivity(),list,mParam2);

                            GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
                            // Only one spacing decoration is added, because a second one would
                            // stack and double the 5 dp gap.
                            if (wallpagerRecycleview.getItemDecorationCount() == 0) {
                                wallpagerRecycleview.addItemDecoration(new GridItemDecoration(getContext(), MeasureUtils.dip2px(getContext(), 5), R.color.home_recomment));
                            }
                            wallpagerRecycleview.setLayoutManager(manager);

                            // A change duration of zero makes changed items redraw without the
                            // default cross-fade.
                            wallpagerRecycleview.getItemAnimator().setChangeDuration(0);
                            // RecyclerView rejects setHasStableIds once the adapter has observers,
                            // so it must come before setAdapter.
                            staticWallPagerAdapter.setHasStableIds(true);
                            wallpagerRecycleview.setAdapter(staticWallPagerAdapter);
                        }else{
                            staticWallPagerAdapter.setData(list);
                        }
                        // Load-more stays available until the adapter holds the server's total.
                        // For example, with a total of 45, 20 items keep it enabled and 45 items
                        // turn it off.
                        if(staticWallPagerAdapter.getItemCount()>=count ){
                            smartRefresh.setEnableLoadMore(false);
                        }else{
                            smartRefresh.setEnableLoadMore(true);
                        }

                        // The listener is set again on every response, replacing the earlier one,
                        // so the latest mode and extras apply.
                        staticWallPagerAdapter.setOnItemClickListener(new StaticWallPagerAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(int postion, List<EmotListBean.DataBean.ListBean> imglist) {
                                // An empty list returns early, which keeps the position lookups
                                // below from running on an empty list.
                                if(imglist.size()<=0){
                                    return;
                                }
                                Intent intent = new Intent(getContext(),SettingWallPagerActivity.class);
                                intent.putExtra("detailId",imglist.get(postion).getId());
                                List<IntentBean> listBean = new ArrayList<IntentBean>();
                                // Copies the url, id and pid of each item into IntentBean objects,
                                // so the detail screen can page through the whole list starting at
                                // the tapped position.
                                for (int i =0;i<imglist.size();i++){
                                    IntentBean bean = new IntentBean();
                                    bean.setUrl(imglist.get(i).getUrl());
                                    bean.setId(imglist.get(i).getId());
                                    bean.setPid(imglist.get(i).getPid());
                                    listBean.add(bean);
                                }
                                intent.putExtra("currentPosition",postion);
                                // The ArrayList is cast to Serializable so that putExtra stores
                                // the whole list as one extra.
                                intent.putExtra("imgUrl", (Serializable) listBean);
                                if(mParam2.equals("2")){
                                    intent.putExtra("detailAddress","voice/detail");
                                    intent.putExtra("type",2);
                                }else{
                                    intent.putExtra("detailAddress","image/detail");
                                }
                                // colltype is 1 on this video path and 2 on the image path in
                                // setList.
                                intent.putExtra("colltype",1);
                                intent.putExtra("id",imglist.get(postion).getId());
                                startActivity(intent);

                            }
                        });
                        // Records the scroll state in newStates as the grid scrolls.
                        wallpagerRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                                newStates = newState;
                            }

                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                                // The cast to LinearLayoutManager works because GridLayoutManager
                                // extends it.
                                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                            }
                        });


                    }else if(count==0){
                        DataError();
                    }
                }else{
                    DataError();
                }
            }
        });
    }

    /**
     * Applies an image-mode response with the same layout steps as setVideoList. On click, it also
     * sends type 1 for images and colltype 2.
     */
    private void setList(EmotListBean obj){
        if (getActivity()==null){
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EmotListBean.DataBean bean = obj.getData();
                if(bean!=null){
                    bean.getSize();
                    int count = bean.getTotal();
                    // Logs the server's total count under the "tag" tag.
                    Log.e("tag", "run: "+count);
                    if(count>0){
                        noLin.setVisibility(View.GONE);
                        smartRefresh.setVisibility(View.VISIBLE);
                        list = bean.getList();
                        if(staticWallPagerAdapter == null){
                            staticWallPagerAdapter = new StaticWallPagerAdapter(getActivity(),list,mParam2);

                            GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
                            if (wallpagerRecycleview.getItemDecorationCount() == 0) {
                                wallpagerRecycleview.addItemDecoration(new GridItemDecoration(getContext(), MeasureUtils.dip2px(getContext(), 5), R.color.home_recomment));
                            }
                            wallpagerRecycleview.setLayoutManager(manager);
                            wallpagerRecycleview.getItemAnimator().setChangeDuration(0);
                            staticWallPagerAdapter.setHasStableIds(true);
                            wallpagerRecycleview.setAdapter(staticWallPagerAdapter);
                        }else{
                            staticWallPagerAdapter.setData(list);
                        }
                        if(staticWallPagerAdapter.getItemCount()>=count ){
                            smartRefresh.setEnableLoadMore(false);
                        }else{
                            smartRefresh.setEnableLoadMore(true);
                        }

                        staticWallPagerAdapter.setOnItemClickListener(new StaticWallPagerAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(int postion, List<EmotListBean.DataBean.ListBean> imglist) {
                                if(imglist.size()<=0){
                                    return;
                                }
                                Intent intent = new Intent(getContext(),SettingWallPagerActivity.class);
                                List<IntentBean> listBean = new ArrayList<IntentBean>();
                                for (int i =0;i<imglist.size();i++){
                                    IntentBean bean = new IntentBean();
                                    bean.setUrl(imglist.get(i).getUrl());
                                    bean.setId(imglist.get(i).getId());
                                    bean.setPid(imglist.get(i).getPid());
                                    listBean.add(bean);
                                }
                                intent.putExtra("currentPosition",postion);
                                intent.putExtra("imgUrl", (Serializable) listBean);
                                intent.putExtra("detailId",imglist.get(postion).getId());
                                if(mParam2.equals("2")){
                                    intent.putExtra("detailAddress","voice/detail");
                                    intent.putExtra("type",2);
                                }else{
                                    // Image mode sends type 1, while the video branch sends type
                                    // 2.
                                    intent.putExtra("type",1);
                                    intent.putExtra("detailAddress","image/detail");
                                }
                                Log.e("tag", "OnItemClick: sssss");
                                intent.putExtra("colltype",2);
                                intent.putExtra("id",imglist.get(postion).getId());
                                startActivity(intent);

                            }
                        });


                    }else if(count==0){
                        DataError();
                    }
                }else{
                    DataError();
                }
            }
        });
    }

    /**
     * For page 1, hides the list and picks the panel's icon and text from the connectivity state
     * at the time of the call.
     */
    public void DataError(){
        // A failed load-more keeps the grid, and the next one asks for the same page again.
        if (page > 1) {
            page--;
            return;
        }
        smartRefresh.setVisibility(View.GONE);
        noLin.setVisibility(View.VISIBLE);
        if(!NetworkUtils.isConnected(getActivity())){
            imgNo.setBackground(getResources().getDrawable(R.mipmap.no_net));
            noText.setText("检查网络重试~");
        }else{
            imgNo.setBackground(getResources().getDrawable(R.mipmap.no_data));
            noText.setText("暂无更多内容~"); }
    }
    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_meme;
    }

    /**
     * Sets up the pull-to-refresh and load-more listeners, then loads the first page only if the
     * adapter is missing or empty, so a recreated view with data already loaded does not fetch
     * again.
     */
    @Override
    protected void initData() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // A refresh starts again from page 1 and empties the current list and the adapter
                // before the new request.
                page = 1;
                if(list!=null){
                    list.clear();
                    if(staticWallPagerAdapter!=null){
                        staticWallPagerAdapter.clearData(list);
                    }
                }

                startHttp();
                // Ends the refresh animation after 500 ms, whether or not the response has
                // arrived.
                refreshlayout.finishRefresh(500);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Requests the next page. If it fails, DataError lowers the counter again, so a
                // page 3 failure leaves page at 2 and the next load-more asks for 3 again.
                page ++;
                startHttp();
                refreshlayout.finishLoadMore(1000);

            }
        });

        // With an adapter left from an earlier view, it is refreshed to redraw the rebuilt grid,
        // and it requests data again only when it is empty.
        if(staticWallPagerAdapter!=null){
            if(staticWallPagerAdapter.getItemCount()==0){
                startHttp();
            }
            staticWallPagerAdapter.notifyDataSetChanged();
        }else{
            startHttp();
        }

        // Clears the flag inherited from BaseFragment once setup is done.
        isInit = false;
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public <T> void showSucess(T baseBean) {

    }
}
