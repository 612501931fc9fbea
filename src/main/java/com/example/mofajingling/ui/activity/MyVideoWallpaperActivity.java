/*
 * Shows the user's own video wallpapers as a two-column grid that pages through the
 * my/video/getlist endpoint 20 rows at a time. onResume calls autoRefresh, which fires the refresh
 * listener set in initView. That listener resets page to 1, empties the list and calls startHttp,
 * while load-more raises page before calling startHttp. The response callback rolls page back,
 * shows the placeholder through DataError, or hands the bean to setTypeList, which builds the
 * adapter on the first non-empty page and passes later pages to setData. Both listeners and the
 * callback share the page field, so it holds the page of the latest request, or one less after a
 * failed load-more.
 */
package com.example.mofajingling.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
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
import butterknife.OnClick;

import com.ansen.http.net.HTTPCaller;
import com.ansen.http.net.NameValuePair;
import com.ansen.http.net.RequestDataCallback;
import com.example.mofajingling.R;
import com.example.mofajingling.app.Constants;
import com.example.mofajingling.base.BaseActivtiy;
import com.example.mofajingling.bean.DymicWallpagerBean;
import com.example.mofajingling.bean.IntentBean;
import com.example.mofajingling.ui.adapter.MyVideoWallPagerAdapter;
import com.example.mofajingling.utils.GridItemDecoration;
import com.example.mofajingling.utils.MeasureUtils;
import com.example.mofajingling.utils.NetworkUtils;
import com.example.mofajingling.utils.SharedPreferencesUtil;
import com.example.mofajingling.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyVideoWallpaperActivity extends BaseActivtiy {

    @BindView(R.id.toolbar_view)
    View toolbarView;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.wallpager_recycleview)
    RecyclerView wallpagerRecycleview;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recycle_lin)
    LinearLayout recycleLin;
    @BindView(R.id.img_no)
    ImageView imgNo;
    @BindView(R.id.no_text)
    TextView noText;
    @BindView(R.id.no_lin)
    LinearLayout noLin;
    private MyVideoWallPagerAdapter videoAdapter;
    /**
     * Rows of the latest response. setTypeList replaces this reference with the bean's list, so
     * after the first load the clear in onRefresh empties that returned list, not the one created
     * in initView.
     */
    private List<DymicWallpagerBean.DataBean.ListBean> list;
    /**
     * 1-based page number sent as the page parameter. onRefresh resets it to 1, onLoadMore raises
     * it before the request, and the callback lowers it when a load-more returns no data.
     */
    private int page=1;
    @Override
    protected int getActivtiyLayoutId() {
        // The layout is activity_my_avatar, the same one MyWallpaperActivity uses; the title and
        // white background set in initialization fit it to this list.
        return R.layout.activity_my_avatar;
    }
    @Override
    protected void initialization() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
        titleToolbar.setText("视频壁纸");
        recycleLin.setBackgroundColor(getResources().getColor(R.color.colorWhite));
    }
    @Override
    protected void createPresenter() {
    }
    @Override
    protected void initView() {
        list = new ArrayList<>();
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before the request so startHttp sends page 1, and the old rows are cleared
                // and the now-empty list handed to the adapter so stale items go away while the
                // new page loads.
                page = 1;
                if (list != null) {
                    list.clear();
                    if (videoAdapter != null) {
                        videoAdapter.clearData(list);
                    }
                }
                startHttp();
                // The header is closed after a fixed 500 ms counted from here, not from the
                // response, so it can close before or after the data arrives.
                refreshLayout.finishRefresh(500);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so startHttp sends the next page, e.g. page 2 after
                // page 1.
                page++;
                startHttp();
                // The footer animation ends one second after this call, whatever the timing of the
                // response.
                refreshLayout.finishLoadMore(1000);
            }
        });
        // The first page, like each return to the screen, comes from onResume's autoRefresh.
    }
    @Override
    protected void initEventData() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        if(smartRefresh!=null){
            // Because autoRefresh goes through onRefresh, each resume drops the rows loaded so
            // far, e.g. three loaded pages shrink back to page 1.
            smartRefresh.autoRefresh();
        }
    }
    //my/video/getlist
    public void startHttp(){
        // Builds the form parameters page, size (fixed at 20), deviceid and userid from shared
        // preferences and posts them; the parsed DymicWallpagerBean, or null, comes back in
        // dataCallback.
        List<NameValuePair> param = new ArrayList<NameValuePair>();

        param.add(new NameValuePair("page",""+page));

        param.add(new NameValuePair("size","20"));

        String deviceid= SharedPreferencesUtil.getInstance(this).getSP("deviceid");
        param.add(new NameValuePair("deviceid",""+deviceid));

        String userid= SharedPreferencesUtil.getInstance(this).getSP("user_id");
        // userid is added in both branches, as an empty string when no user id is stored, so the
        // request always carries the same four parameters.
        if(!TextUtils.isEmpty(userid)){
            param.add(new NameValuePair("userid",userid));
        }else{
            param.add(new NameValuePair("userid",""));
        }
        HTTPCaller.getInstance().post(
                DymicWallpagerBean.class,// 我们约定的解析类的class
                Constants.BASEURL + "my/video/getlist",
                null,
                param,
                new RequestDataCallback<DymicWallpagerBean>() {
                    @Override
                    public void dataCallback(DymicWallpagerBean data) {
                    // ButterKnife's unbind sets the bound views to null, so a response that
                    // arrives after that is dropped instead of touching views.
                    if(smartRefresh==null){
                        return;
                    }

                        // A failed load-more keeps the shown grid and asks for the same page next time.
                        if (data == null && page > 1) {
                            page--;
                        } else if (data == null) {
                            DataError();
                        } else {
                            Log.i("ansen","获取用户信息:"+data.toString());
                            setTypeList(data);
                        }
                    }
                });
    }
    /**
     * Applies a response only when the data block, a positive total and a positive size are all
     * present. A total of 0 or less shows the placeholder, while a null data block, or a size of 0
     * with a positive total, leaves the screen unchanged. The adapter work runs inside
     * runOnUiThread, which runs at once when already on the main thread.
     */
    private void setTypeList(DymicWallpagerBean bean){
        DymicWallpagerBean.DataBean data = bean.getData();
        if(data!=null){
            int size = data.getSize();
            int total = data.getTotal();
            if(total>0){
                if(size>0){
                    if(smartRefresh==null){
                        return;
                    }
                    smartRefresh.setVisibility(View.VISIBLE);
                    noLin.setVisibility(View.GONE);
                    // The field now points to this page's rows, which the new adapter takes or
                    // setData receives.
                    list = data.getList();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(videoAdapter==null){
                                // Created once per activity, so the grid, spacing, animator and
                                // listeners below are set up only on the first non-empty page.
                                videoAdapter=new MyVideoWallPagerAdapter(MyVideoWallpaperActivity.this,list);
                                GridLayoutManager layoutManager = new GridLayoutManager(MyVideoWallpaperActivity.this, 2);
                                // Keeps the 5 dp spacing from being added a second time; dip2px
                                // turns the 5 into pixels.
                                if (wallpagerRecycleview.getItemDecorationCount() == 0) {
                                    wallpagerRecycleview.addItemDecoration(new GridItemDecoration(MyVideoWallpaperActivity.this, MeasureUtils.dip2px(MyVideoWallpaperActivity.this, 5), R.color.home_recomment));
                                }
                                wallpagerRecycleview.setLayoutManager(layoutManager);
                                // Zero change duration lets the notifyItemChanged(0) calls from
                                // the scroll listener rebind the first cell without a fade.
                                wallpagerRecycleview.getItemAnimator().setChangeDuration(0);
                                // Must come before setAdapter, because RecyclerView refuses to
                                // change stable-id mode once the adapter has registered observers.
                                videoAdapter.setHasStableIds(true);
                                wallpagerRecycleview.setAdapter(videoAdapter);
                                videoAdapter.setOnItemClickListener(new MyVideoWallPagerAdapter.OnItemClickListener() {
                                    @Override
                                    public void OnItemClick(int position, List<DymicWallpagerBean.DataBean.ListBean> list) {
                                        // Each row of the adapter's list is copied into an
                                        // IntentBean so the next screen gets the whole set, with
                                        // currentPosition marking the tapped one. Each bean takes
                                        // the row's pid as its id and the row's id as its pid.
                                        if(list!=null&&list.size()>0){
                                            Intent intent = new Intent(MyVideoWallpaperActivity.this, SettingWallPagerActivity.class);
                                            List<IntentBean> imgUrl = new ArrayList<>();
                                            for (int j = 0; j < list.size(); j++) {
                                                IntentBean intentBean = new IntentBean();
                                                intentBean.setUrl(list.get(j).getUrl());
                                                intentBean.setId(list.get(j).getPid());
                                                intentBean.setPid(list.get(j).getId());
                                                imgUrl.add(intentBean);
                                            }
                                            intent.putExtra("currentPosition", position);
                                            intent.putExtra("imgUrl", (Serializable) imgUrl);
                                            intent.putExtra("type", 2);//2视频壁纸
                                            intent.putExtra("has_com", 1);
                                            // id carries the tapped row's pid and detailId its id,
                                            // matching the swap in the loop above.
                                            intent.putExtra("id", list.get(position).getPid());
                                            intent.putExtra("colltype", 1);
                                            intent.putExtra("isMy", 1);//从我的 0-否 1-是
                                            intent.putExtra("myType", 1);
                                            intent.putExtra("detailId", list.get(position).getId());
                                            MyVideoWallpaperActivity.this.startActivity(intent);
                                        }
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
                                        // The cast holds because the manager set above is a
                                        // GridLayoutManager, a LinearLayoutManager subclass.
                                        // Whenever the first cell is fully in view after a scroll
                                        // step, it is rebound.
                                        int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                                        if (firstVisibleItemPosition == 0 && videoAdapter != null) {
                                            videoAdapter.notifyItemChanged(0);
                                        }
                                    }
                                });
                            }else{
                                // Later pages go through setData with only this page's rows.
                                videoAdapter.setData(list);
                            }
                            // Load-more stays on while the adapter holds fewer items than total;
                            // e.g. with total 45, holding 40 keeps it on and holding 45 turns it
                            // off.
                            if( videoAdapter.getItemCount()>=total){
                                smartRefresh.setEnableLoadMore(false);
                            }else{
                                smartRefresh.setEnableLoadMore(true);
                            }
                        }
                    });
                }
            }else{
                // A total of 0 or less is treated as empty, so the placeholder replaces the grid.
                DataError();
            }
        }
    }
    /**
     * Swaps the refresh layout for the placeholder and picks its picture and text by connectivity:
     * a no-network image and a retry hint when offline, otherwise a no-data image and a
     * nothing-more message. The grid comes back only when a later setTypeList call gets rows and
     * makes the layout visible again.
     */
    public   void  DataError(){
        if(smartRefresh==null){
            return;
        }
        smartRefresh.setVisibility(View.GONE);
        noLin.setVisibility(View.VISIBLE);
        boolean connected = NetworkUtils.isConnected(this);
        if(!connected){
            imgNo.setBackground(getResources().getDrawable(R.mipmap.no_net));
            noText.setText("检查网络重试~");
        }else{
            imgNo.setBackground(getResources().getDrawable(R.mipmap.no_data));
            noText.setText("暂无更多内容~");
        }
    }
    @OnClick(R.id.im_back)
    public void onViewClicked() {
        // The binding class wires this to the back button through a debouncing click listener.
        finish();
    }
}
