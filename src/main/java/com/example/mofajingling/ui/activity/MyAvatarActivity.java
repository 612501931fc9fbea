/*
 * Shows the user's avatars in a three-column grid, with pull-to-refresh and paged loading of 20
 * items at a time. initEventData sets up the refresh and load-more listeners, then calls
 * startHttp, which posts the page, size, device id and user id to my/avatar/getlist. The callback
 * passes a parsed result to setTypeList, rolls page back on a failed load-more, and otherwise
 * falls back to DataError's placeholder. setTypeList creates the adapter on the first result and
 * passes later pages to addData. It turns load-more off once the adapter's item count equals the
 * server total, and page, avatarList and avatarAdapter are the state shared across these calls.
 */
package com.example.mofajingling.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.example.mofajingling.bean.EmotListBean;
import com.example.mofajingling.bean.GroupPictureBean;
import com.example.mofajingling.ui.adapter.MyAvaterAdapter;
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

/**
 * 我的头像
 */
public class MyAvatarActivity extends BaseActivtiy {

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

    /**
     * A 1-based page number: refresh resets it to 1, and load-more increments it before the
     * request.
     */
    private int page = 1;
    /**
     * Holds only the list from the most recent response, not everything loaded so far; refresh
     * clears it.
     */
    private List<GroupPictureBean.DataBean.ListBean> avatarList;
    /**
     * Stays null until the first successful response, and that null decides between grid setup and
     * addData.
     */
    private MyAvaterAdapter avatarAdapter;

    @Override
    protected void initialization() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
        titleToolbar.setText("我的头像");
        recycleLin.setBackgroundColor(getResources().getColor(R.color.colorWhite));
    }


    public void startHttp() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new NameValuePair("page", page + ""));
        list.add(new NameValuePair("size", "20"));
        // The getSP result is joined with an empty string, so if it returns null the text null is
        // sent as deviceid.
        String deviceid = SharedPreferencesUtil.getInstance(MyAvatarActivity.this).getSP("deviceid");
        list.add(new NameValuePair("deviceid", deviceid + ""));
        String user_id = SharedPreferencesUtil.getInstance(MyAvatarActivity.this).getSP("user_id");
        // A missing user id is sent as an empty userid value rather than left out.
        if (!TextUtils.isEmpty(user_id)) {
            list.add(new NameValuePair("userid", user_id));
        } else {
            list.add(new NameValuePair("userid", ""));
        }
        HTTPCaller.getInstance().post(GroupPictureBean.class, Constants.BASEURL + "my/avatar/getlist", null, list, new RequestDataCallback<GroupPictureBean>() {
            @Override
            public void dataCallback(GroupPictureBean result) {
                // A null smartRefresh means unbind has already run, so the response is dropped.
                if (smartRefresh == null)
                    return;
                // A failed load-more keeps the shown avatars and asks for the same page next time.
                if (result == null && page > 1) {
                    page--;
                } else if (result == null) {
                    DataError();
                } else {
                    Log.i("ansen", "获取用户信息:" + result.toString());
                    setTypeList(result);
                }
            }
        });
    }


    /**
     * Expects a non-null result; startHttp calls it only after its null checks.
     */
    private void setTypeList(GroupPictureBean result) {
        if (smartRefresh == null)
            return;
        GroupPictureBean.DataBean data = result.getData();
        // Unlike the type list, null data or a total of 0 here shows the error panel.
        if (data != null && data.getTotal() > 0) {
            int total = data.getTotal();
            // Each call replaces avatarList with the page from this response.
            avatarList = data.getList();
            smartRefresh.setVisibility(View.VISIBLE);
            noLin.setVisibility(View.GONE);
            // Grid setup and the click handler run once, on the first page that arrives; later
            // pages go to addData.
            if (avatarAdapter == null) {
                avatarAdapter = new MyAvaterAdapter(MyAvatarActivity.this, avatarList);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(MyAvatarActivity.this, 3);
                // The count check keeps a single 5dp spacing decoration on the grid.
                if (wallpagerRecycleview.getItemDecorationCount() == 0) {
                    wallpagerRecycleview.addItemDecoration(new GridItemDecoration(this, MeasureUtils.dip2px(this, 5), R.color.home_recomment));
                }
                wallpagerRecycleview.setLayoutManager(gridLayoutManager);
                // A zero change duration makes item updates redraw without the cross-fade change
                // animation.
                wallpagerRecycleview.getItemAnimator().setChangeDuration(0);
                // Stable ids are turned on before setAdapter because RecyclerView rejects this
                // call once the adapter has observers.
                avatarAdapter.setHasStableIds(true);
                wallpagerRecycleview.setAdapter(avatarAdapter);
                avatarAdapter.setOnItemClickListener(new MyAvaterAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClick(int position, List<GroupPictureBean.DataBean.ListBean> imglist) {
                        if (imglist.size() <= 0)
                            return;
                        // PhotoViewActivity receives the whole list converted to its own photo
                        // bean type. Each item's pid goes into the bean's id and its id into the
                        // bean's pid, the same crossover used by the id and detailId extras below.
                        Intent intent = new Intent(MyAvatarActivity.this, PhotoViewActivity.class);
                        List<EmotListBean.DataBean.ListBean> datalist = new ArrayList<>();
                        for (int i = 0; i < imglist.size(); i++) {
                            EmotListBean.DataBean.ListBean photoBean = new EmotListBean.DataBean.ListBean();
                            photoBean.setUrl(imglist.get(i).getUrl());
                            photoBean.setId(imglist.get(i).getPid());
                            photoBean.setPid(imglist.get(i).getId());
                            datalist.add(photoBean);
                        }
                        intent.putExtra("list", (Serializable) datalist);
                        // currentPosition is the tapped index, so the viewer opens on that photo.
                        // has_com, isMy and myType are passed as fixed values of 1.
                        intent.putExtra("currentPosition", position);
                        intent.putExtra("has_com", 1);
                        intent.putExtra("id", imglist.get(position).getPid());
                        intent.putExtra("isMy",1);
                        intent.putExtra("myType",1);
                        intent.putExtra("detailId",imglist.get(position).getId());
                        startActivity(intent);
                    }
                });
            } else {
                avatarAdapter.addData(avatarList);
            }
            // Load-more stays on until the adapter reports exactly total items. For example, with
            // total 45 and 20 items per page, 40 items keep it on and 45 turn it off.
            if (total == avatarAdapter.getItemCount()) {
                smartRefresh.setEnableLoadMore(false);
            } else {
                smartRefresh.setEnableLoadMore(true);
            }
        } else {
            DataError();
        }
    }

    /**
     * Does nothing once the views are unbound; otherwise it hides the grid and chooses the no_net
     * or no_data image and text based on connectivity.
     */
    public void DataError() {
        if (smartRefresh != null) {
            smartRefresh.setVisibility(View.GONE);
            noLin.setVisibility(View.VISIBLE);
            if (!NetworkUtils.isConnected(this)) {
                imgNo.setBackground(getResources().getDrawable(R.mipmap.no_net));
                noText.setText("检查网络重试~");
            } else {
                imgNo.setBackground(getResources().getDrawable(R.mipmap.no_data));
                noText.setText("暂无更多内容~");
            }
        }
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initEventData() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again from page 1 and empties the current list and adapter before
                // the new request.
                page = 1;
                if (avatarList != null) {
                    avatarList.clear();
                    if (avatarAdapter != null)
                        avatarAdapter.clearData(avatarList);
                }
                startHttp();
                // finishRefresh(1000) stops the spinner after a fixed delay, not when the response
                // arrives.
                refreshLayout.finishRefresh(1000);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request and is rolled back if the request fails.
                page++;
                startHttp();
                // Like refresh, load-more ends on a one-second timer that does not depend on the
                // request.
                refreshLayout.finishLoadMore(1000);
            }
        });
        // The first load runs only after both listeners are in place.
        startHttp();
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected int getActivtiyLayoutId() {
        return R.layout.activity_my_avatar;
    }
}
