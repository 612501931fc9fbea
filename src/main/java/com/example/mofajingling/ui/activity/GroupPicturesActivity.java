/*
 * Shows the user's group pictures as a paged list loaded from the server, and switches to an empty
 * panel when there is nothing to show. Each pull-to-refresh, which onResume also fires, resets
 * page to 1 and empties the list, and each load-more raises page; both then call startHttp, whose
 * POST reply goes to setTypeList. setTypeList builds the adapter and its tap handler on the first
 * non-empty page and hands later pages to setData, while a null reply or an empty first page goes
 * to DataError. The view fields are nulled on unbinding, so each callback that may arrive late
 * checks smartRefresh first.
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
import com.example.mofajingling.bean.GroupPictureBean;
import com.example.mofajingling.bean.MyGroupListBean;
import com.example.mofajingling.ui.adapter.GroupMapAdapter;
import com.example.mofajingling.utils.NetworkUtils;
import com.example.mofajingling.utils.SharedPreferencesUtil;
import com.example.mofajingling.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GroupPicturesActivity extends BaseActivtiy {
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.toolbar_view)
    View toolbarView;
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
     * Created on the first non-empty reply and reused afterwards, so the layout manager, animator
     * settings and tap handler are set up only once.
     */
    private GroupMapAdapter groupMapAdapter;
    /**
     * One-based page number sent with each request; refresh resets it to 1 and load-more raises it
     * before the request is sent.
     */
    private int page = 1;
    private List<String> titlelist;
    private List<GroupPictureBean.DataBean.ListBean> list;
    /**
     * Holds only the items of the latest reply, since setTypeList replaces it with bean.getData();
     * refresh clears it before asking for page 1.
     */
    private List<MyGroupListBean.DataBean> data;
    /**
     * Read from the launching intent; 1 makes the tap handler also pass the parent id and the isMy
     * flag to the detail screen.
     */
    int isMy;


    @Override
    protected int getActivtiyLayoutId() {
        return R.layout.activity_group_pictures;
    }

    @Override
    protected void initialization() {
        titleToolbar.setText("我的组图");
        recycleLin.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);

    }

    @Override
    protected void initView() {
        // Defaults to 0 when the launcher passes no isMy extra. The list is created here so the
        // refresh listener can clear it before any reply has arrived.
        isMy = getIntent().getIntExtra("isMy", 0);
        data = new ArrayList<>();

    }

    /**
     * Runs on every resume, so the first open and coming back from the detail screen load page 1
     * through the refresh listener. The field is null after unbinding.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (smartRefresh != null) {
            smartRefresh.autoRefresh();
        }
    }

    @Override
    protected void initEventData() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Starting again from page 1 is what lets setTypeList tell an empty result apart
                // from running past the last page.
                page = 1;
                if (data != null) {
                    data.clear();

                    if (groupMapAdapter != null) {
                        // The emptied list also goes to the adapter's clearData before the new
                        // request is sent.
                        groupMapAdapter.clearData(data);
                    }
                }
                startHttp();
                // finishRefresh(100) closes the header after 100 ms without waiting for the reply,
                // which arrives later through the callback.
                refreshLayout.finishRefresh(100);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                startHttp();
                // The footer likewise closes after 1000 ms, whatever the request's outcome.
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

    /*
     * http请求组图
     * */
    public void startHttp() {
        List<NameValuePair> parameterValues = new ArrayList<NameValuePair>();
        parameterValues.add(new NameValuePair("page", "" + page));
        // setTypeList compares each reply against this fixed page size of 20 to decide whether
        // more pages may exist.
        parameterValues.add(new NameValuePair("size", "20"));
        String deviceid = SharedPreferencesUtil.getInstance(this).getSP("deviceid");
        parameterValues.add(new NameValuePair("deviceid", "" + deviceid));

        String user_id = SharedPreferencesUtil.getInstance(this).getSP("user_id");
        // A missing or empty user id still sends a userid key, with an empty value.
        if (!TextUtils.isEmpty(user_id)) {
            parameterValues.add(new NameValuePair("userid", "" + user_id));

        } else {
            parameterValues.add(new NameValuePair("userid", ""));
        }
        // Posts the form parameters to the group-list endpoint; the reply is parsed into
        // MyGroupListBean and handed to dataCallback, where null is treated as a failure.
        HTTPCaller.getInstance().post(MyGroupListBean.class, Constants.BASEURL + "my/group/getGroupList", null,
                parameterValues, new RequestDataCallback<MyGroupListBean>() {

                    @Override
                    public void dataCallback(MyGroupListBean bean) {
                        // The reply can arrive after the activity has been unbound and its view
                        // fields nulled, so nothing is touched then.
                        if (smartRefresh == null) {
                            return;
                        }
                        if (bean == null) {
                            DataError();
                        } else {
                            Log.i("ansen", "获取用户信息:" + bean.toString());
                            setTypeList(bean);
                        }
                    }
                });
    }

    /**
     * Puts one page of results on screen. A null data list changes nothing at all, not even the
     * load-more switch.
     */
    private void setTypeList(MyGroupListBean bean) {
        if (smartRefresh == null) {
            return;
        }
        data = bean.getData();
        if (data != null) {
            int size = data.size();
            // Only an empty first page shows the empty panel. An empty later page, say page 3,
            // keeps the current list visible, and load-more is then turned off below.
            if (page == 1 && size == 0) {
                DataError();
            } else {
                smartRefresh.setVisibility(View.VISIBLE);
                noLin.setVisibility(View.GONE);
                if (groupMapAdapter == null) {
                    groupMapAdapter = new GroupMapAdapter(this, data);
                    wallpagerRecycleview.setLayoutManager(new LinearLayoutManager(this));
                    // Zero-length change animations and stable ids let rows be updated in place.
                    // Stable ids must be set before setAdapter, because RecyclerView refuses the
                    // change once the adapter has observers.
                    wallpagerRecycleview.getItemAnimator().setChangeDuration(0);
                    groupMapAdapter.setHasStableIds(true);
                    wallpagerRecycleview.setAdapter(groupMapAdapter);
                    groupMapAdapter.setEvent(new GroupMapAdapter.EventT() {
                        @Override
                        public void joinClass(MyGroupListBean.DataBean group, int position) {
                            Intent intent = new Intent(GroupPicturesActivity.this, GroupDetailWallpaperActivity.class);
                            intent.putExtra("dataBean", group);
                            intent.putExtra("type", 1);
                            // When isMy is 1 the detail screen gets pid, detailId and isMy;
                            // otherwise it gets only detailId. The group itself and type 1 are
                            // passed in both cases.
                            if (isMy == 1) {
                                intent.putExtra("pid", group.getPid());
                                intent.putExtra("detailId", group.getId());
                                intent.putExtra("isMy",1);
                            } else {
                                intent.putExtra("detailId", group.getId());
                            }
                            startActivity(intent);
                        }

                    });
                } else {
                    // Later pages and refreshes pass the new page's items to the existing adapter
                    // instead of building a new one.
                    groupMapAdapter.setData(data);
                }

            }
            // A full page of 20 keeps load-more on. A shorter one, for example 13 items or an
            // empty first page, is taken as the last page and turns it off.
            if (size < 20) {
                smartRefresh.setEnableLoadMore(false);
            } else {
                smartRefresh.setEnableLoadMore(true);
            }
        }

    }

    /*
     * 无网或没数据显示No
     * */
    public void DataError() {
        // Hides the list and shows the empty panel, with the no-network image and text when the
        // device is offline and the no-data ones otherwise; nothing happens once the views are
        // unbound.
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
}
