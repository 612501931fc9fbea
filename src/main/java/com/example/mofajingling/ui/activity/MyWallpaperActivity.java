/*
 * Shows the user's own picture wallpapers as a two-column grid that pages through
 * my/wallpaper/getlist 20 rows at a time. initEventData installs the refresh and load-more
 * listeners. onResume calls autoRefresh, whose listener resets page to 1 and calls startHttp,
 * while load-more raises page first. The callback rolls page back or shows the placeholder on a
 * null response, and otherwise passes the bean to setTypeList, which builds the adapter on the
 * first non-empty page and hands later pages to addData. Both listeners and the callback share the
 * page counter.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ansen.http.net.HTTPCaller;
import com.ansen.http.net.NameValuePair;
import com.ansen.http.net.RequestDataCallback;
import com.example.mofajingling.R;
import com.example.mofajingling.app.Constants;
import com.example.mofajingling.base.BaseActivtiy;
import com.example.mofajingling.bean.GroupPictureBean;
import com.example.mofajingling.bean.IntentBean;
import com.example.mofajingling.ui.adapter.MyWallPagerAdapter;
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

public class MyWallpaperActivity extends BaseActivtiy {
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
    private MyWallPagerAdapter wallpaperAdapter;
    private List<String> titlelist;
    /**
     * 1-based page sent as the page parameter. onRefresh resets it, onLoadMore raises it, and the
     * callback lowers it when a load-more returns null.
     */
    private int page=1;
    /**
     * Rows of the latest response. setTypeList points it at each bean's list before checking
     * total, so the clear in onRefresh empties the most recently returned list.
     */
    private List<GroupPictureBean.DataBean.ListBean> list;
    @Override
    protected int getActivtiyLayoutId() {
        // Same layout as MyVideoWallpaperActivity; the title and white background set in
        // initialization fit it to this list.
        return R.layout.activity_my_avatar;
    }

    @Override
    protected void initialization() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
        titleToolbar.setText("我的壁纸");
        recycleLin.setBackgroundColor(getResources().getColor(R.color.colorWhite));
    }

    @Override
    protected void initView() {
        // Only the list is prepared here. The listeners come from initEventData and the first
        // request from onResume.
        list = new ArrayList<>();
    }

    //my/wallpaper/getlist
    public void startHttp() {

        // Sends page, size 20, deviceid and userid, the last as an empty string when no user id is
        // stored, and parses the reply into GroupPictureBean.
        List<NameValuePair> param = new ArrayList<NameValuePair>();

        param.add(new NameValuePair("page", "" + page));

        param.add(new NameValuePair("size", "20"));

        String deviceid = SharedPreferencesUtil.getInstance(this).getSP("deviceid");
        param.add(new NameValuePair("deviceid", "" + deviceid));

        String userId = SharedPreferencesUtil.getInstance(this).getSP("user_id");
        if (!TextUtils.isEmpty(userId)) {
            param.add(new NameValuePair("userid", userId));
        } else {
            param.add(new NameValuePair("userid", ""));
        }
        Log.e("tag", "startHttp: "+deviceid+"==="+userId );
        HTTPCaller.getInstance().post(
                GroupPictureBean.class,// 我们约定的解析类的class
                Constants.BASEURL + "my/wallpaper/getlist",
                null,
                param,
                new RequestDataCallback<GroupPictureBean>() {
                    @Override
                    public void dataCallback(GroupPictureBean data) {
                        // unbind nulls the bound views, so a reply after that is ignored.
                        // setTypeList depends on this check, since it does not test the views
                        // itself.
                        if(smartRefresh==null){
                            return;
                        }

                        // A failed load-more keeps the shown list and asks for the same page next time.
                        if (data == null && page > 1) {
                            page--;
                        } else if (data == null) {
                            DataError();
                        } else {
                            setTypeList(data);
                        }

                    }
                });
    }

    /**
     * Applies one page without a size check or a runOnUiThread hop. total > 0 shows and builds or
     * extends the grid, total 0 shows the placeholder, and null data changes nothing.
     */
    private void setTypeList(GroupPictureBean data) {
        GroupPictureBean.DataBean bean = data.getData();
        if (bean != null) {
            // Taken before the total check, so even a reply with total 0 replaces the field.
            list = bean.getList();
            int total = bean.getTotal();
            if(total>0){
                smartRefresh.setVisibility(View.VISIBLE);
                noLin.setVisibility(View.GONE);
                if (wallpaperAdapter == null) {
                    // Built on the first non-empty page only; the grid, spacing, animator and
                    // click handling are wired here once.
                    wallpaperAdapter = new MyWallPagerAdapter(this, list);
                    GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
                    if (wallpagerRecycleview.getItemDecorationCount() == 0) {
                        wallpagerRecycleview.addItemDecoration(new GridItemDecoration(this, MeasureUtils.dip2px(this, 5), R.color.home_recomment));
                    }
                    wallpagerRecycleview.setLayoutManager(layoutManager);
                    wallpagerRecycleview.getItemAnimator().setChangeDuration(0);
                    // Set before setAdapter, since RecyclerView rejects a stable-id change once
                    // observers are registered.
                    wallpaperAdapter.setHasStableIds(true);
                    wallpagerRecycleview.setAdapter(wallpaperAdapter);
                    wallpaperAdapter.setOnItemClickListener(new MyWallPagerAdapter.OnItemClickListener() {
                        @Override
                        public void OnItemClick(int position, List<GroupPictureBean.DataBean.ListBean> list) {
                            // Copies the full list into IntentBeans so the settings screen gets
                            // every item, each with the row's pid as id and its id as pid;
                            // currentPosition marks the tapped entry.
                            if(list.size()>0){
                                Intent intent = new Intent(MyWallpaperActivity.this, SettingWallPagerActivity.class);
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
                                intent.putExtra("type",1);//1图集壁纸 2视频壁纸
                                intent.putExtra("colltype",2);
                                // id and detailId carry the tapped row's pid and id; type,
                                // colltype and myType are 1, 2 and 2 here, against 2, 1 and 1 on
                                // the video screen.
                                intent.putExtra("id",list.get(position).getPid());
                                intent.putExtra("has_com",1);
                                intent.putExtra("isMy",1);//从我的 0-否 1-是
                                intent.putExtra("myType",2);
                                intent.putExtra("detailId", list.get(position).getId());
                                MyWallpaperActivity.this.startActivity(intent);
                            }
                        }
                    });
                }else{
                    // Later pages go to addData with only that page's rows.
                    wallpaperAdapter.addData(list);
                }

                // Load-more is disabled once the adapter holds at least total items; e.g. total 20
                // after a first page of 20 turns it off, while total 25 leaves it on.
                if (wallpaperAdapter.getItemCount() >= total) {
                    smartRefresh.setEnableLoadMore(false);
                } else {
                    smartRefresh.setEnableLoadMore(true);
                }
            }else{
                // A total of 0 or less swaps the grid for the placeholder.
                DataError();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first open and each return to the screen load page 1 through onRefresh.
        if(smartRefresh!=null){
            smartRefresh.autoRefresh();
        }
    }

    /**
     * Hides the refresh layout and shows the placeholder, choosing a no-network image with a retry
     * hint when offline and a no-data image with a nothing-more message otherwise.
     */
    public void DataError() {
        if (smartRefresh == null) {
            return;
        }
        smartRefresh.setVisibility(View.GONE);
        noLin.setVisibility(View.VISIBLE);
        boolean connected = NetworkUtils.isConnected(this);
        if (!connected) {
            imgNo.setBackground(getResources().getDrawable(R.mipmap.no_net));
            noText.setText("检查网络重试~");
        } else {
            imgNo.setBackground(getResources().getDrawable(R.mipmap.no_data));
            noText.setText("暂无更多内容~");
        }
    }

    @Override
    protected void initEventData() {
        // Refresh resets page, empties the current rows and requests page 1; the header closes 100
        // ms after this call, independent of the reply.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                if (list != null) {
                    list.clear();
                    if (wallpaperAdapter != null) {
                        wallpaperAdapter.clearData(list);
                    }
                }
                startHttp();
                refreshLayout.finishRefresh(100);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so startHttp asks for the next page, e.g. 2 after page
                // 1; finishLoadMore(1000) closes the footer a second later whatever the reply's
                // timing.
                page++;
                startHttp();
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    protected void createPresenter() {

    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }
}
