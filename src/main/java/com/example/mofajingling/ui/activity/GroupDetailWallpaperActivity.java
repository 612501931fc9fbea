/*
 * Shows the pictures of one group in a two-column grid and lets the user favorite or unfavorite
 * the group. initView reads the launch extras: with type 1 the pictures come ready in a serialized
 * dataBean, otherwise initEventData calls startHttp, which pages through an endpoint chosen by
 * colltype and hands replies to setTypeList. Pull-to-refresh and load-more share the page, list
 * and groupMapAdapter fields. The favorite button shows only for colltype 0; selectHasCom sets its
 * starting state and clicks call startColl or cancelColl, whose replies update isCommit and the
 * icon.
 */
package com.example.mofajingling.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.example.mofajingling.bean.FeedBean;
import com.example.mofajingling.bean.GetMyUser;
import com.example.mofajingling.bean.GroupPictureBean;
import com.example.mofajingling.bean.IntentBean;
import com.example.mofajingling.bean.MyGroupListBean;
import com.example.mofajingling.ui.adapter.GroupMapItemAdapters;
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

public class GroupDetailWallpaperActivity extends BaseActivtiy {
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
    @BindView(R.id.commit)
    ImageView commit;

    /**
     * Created on the first non-empty page in setTypeList and reused afterwards, so later pages are
     * appended to it instead of replacing the adapter.
     */
    private MyWallPagerAdapter groupMapAdapter;


    /**
     * One-based page number sent to the server; refresh resets it to 1, load-more increments it
     * before the request, and a failed load-more steps it back.
     */
    private int page = 1;
    /**
     * Reassigned to each received page's list in setTypeList, and cleared on refresh before the
     * reload.
     */
    private List<GroupPictureBean.DataBean.ListBean> list;
    private List<String> titlelist;


    /**
     * 1 means the pictures arrive in the intent's dataBean extra and no list request is made; any
     * other value loads them from the server.
     */
    private int type;
    /**
     * Selects the list endpoint in startHttp (0 to 4) and the colltype passed on to the picture
     * viewer; only 0 shows the favorite button.
     */
    private int colltype;

    /**
     * Group id from the launch intent, sent as pid in the list request and used as the favorite
     * target unless isMy is 1.
     */
    private int detailId;
    /**
     * When 1, the favorite requests use pid instead of detailId, and the picture viewer opened
     * from the intent-supplied grid receives isMy 1.
     */
    private int isMy;
    private int pid;

    @Override
    protected int getActivtiyLayoutId() {
        return R.layout.activity_detail_wallpager;
    }

    @Override
    protected void createPresenter() {


    }

    @Override
    protected void initialization() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);

    }


    @Override
    protected void initView() {
        // Missing int extras default to 0, which means colltype 0 (favorite button shown, group
        // list endpoint) and type 0 (pictures loaded from the server).
        Intent intent = getIntent();
        detailId = intent.getIntExtra("detailId", 0);
        type = intent.getIntExtra("type", 0);
        colltype = intent.getIntExtra("colltype", 0);
        String name = intent.getStringExtra("name");
        isMy = intent.getIntExtra("isMy", 0);
        pid = intent.getIntExtra("pid", 0);
        // Fixed title, replaced below when a non-empty name extra is present.
        titleToolbar.setText("精美组图");
        recycleLin.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        if (!TextUtils.isEmpty(name)) {
            titleToolbar.setText(name);
        }
        // Only colltype 0 has a favorite button; its initial pressed state comes from the server.
        if (colltype == 0) {
            selectHasCom();
        } else {
            commit.setVisibility(View.GONE);
        }
        if (type == 1) {
            // The serialized group already carries its images, so the grid is filled here without
            // paging; initEventData skips startHttp for this type.
            MyGroupListBean.DataBean dataBean = (MyGroupListBean.DataBean) intent.getSerializableExtra("dataBean");
            List<MyGroupListBean.DataBean.ImgListBean> imgList = new ArrayList<>();
            imgList.addAll(dataBean.getImg_list());
            GroupMapItemAdapters adapter = new GroupMapItemAdapters(this, imgList);
            GridLayoutManager manager = new GridLayoutManager(this, 2);
            // Guards against stacking a second 5 dp divider when a decoration is already attached.
            if (wallpagerRecycleview.getItemDecorationCount() == 0) {
                wallpagerRecycleview.addItemDecoration(new GridItemDecoration(this, MeasureUtils.dip2px(this, 5), R.color.home_recomment));// 添加分割线
            }
            wallpagerRecycleview.setLayoutManager(manager);
            wallpagerRecycleview.setAdapter(adapter);
            adapter.setOnItemClickListener(new GroupMapItemAdapters.OnItemClickListener() {
                @Override
                public void OnItemClick(int position, List<MyGroupListBean.DataBean.ImgListBean> imglist) {
                    // An empty list has no position to open, so the click is ignored.
                    if (imglist.size() <= 0) {
                        return;
                    }
                    Intent intent = new Intent(GroupDetailWallpaperActivity.this, SettingWallPagerActivity.class);
                    List<IntentBean> imgUrls = new ArrayList<>();
                    for (int i = 0; i < imglist.size(); i++) {
                        IntentBean picture = new IntentBean();
                        picture.setUrl(imglist.get(i).getUrl());
                        picture.setId(imglist.get(i).getId());
                        // Every picture gets the group id as its pid, unlike the server-loaded
                        // grid, which uses each item's own pid.
                        picture.setPid(detailId);
                        imgUrls.add(picture);
                    }
                    intent.putExtra("currentPosition", position);
                    intent.putExtra("imgUrl", (Serializable) imgUrls);
                    intent.putExtra("type", 1);

                    // Maps this screen's colltype onto the viewer's: 2 or 3 become 2, 1 or 4
                    // become 1, and anything else, including 0, becomes 3.
                    if (colltype == 3 || colltype == 2) {
                        intent.putExtra("colltype", 2);
                    } else if (colltype == 4 || colltype == 1) {
                        intent.putExtra("colltype", 1);
                    } else {
                        intent.putExtra("colltype", 3);
                    }
                    // The clicked item's id is sent alongside currentPosition; num is the list
                    // length, e.g. 7 for a seven-picture group.
                    intent.putExtra("id", imglist.get(position).getId());
                    intent.putExtra("num", imglist.size());
                    intent.putExtra("groupId", detailId);
                    intent.putExtra("myType", 3);
                    if (isMy == 1) {
                        intent.putExtra("isMy", 1);
                    }

                    startActivity(intent);
                }
            });
        }


    }


    /**
     * Posts one page of 20 items for detailId; the reply arrives later on the callback, by which
     * time page already holds the requested number.
     */
    public void startHttp() {
        List<NameValuePair> postParams = new ArrayList<>();
        postParams.add(new NameValuePair("page", page + ""));
        postParams.add(new NameValuePair("size", 20 + ""));
        postParams.add(new NameValuePair("pid", detailId + ""));


        String url = "";
        // colltype chooses the endpoint; any value outside 0 to 4 leaves the path empty, so the
        // post goes to Constants.BASEURL itself.
        if (colltype == 0) {
            url = "groups/pic/list_condition";
        } else if (colltype == 1) {
            url = "video/list_condition";
        } else if (colltype == 2) {
            url = "image/list_condition";
        } else if (colltype == 3) {
            url = "image/getPopularList";
        } else if (colltype == 4) {
            url = "video/getPopularList";
        }
        HTTPCaller.getInstance().post(GroupPictureBean.class,
                Constants.BASEURL + url,
                null,
                postParams,
                new RequestDataCallback<GroupPictureBean>() {
                    @Override
                    public void dataCallback(GroupPictureBean bean) {
                        // The view fields are set to null when the bindings are cleared, so a
                        // reply arriving after that is dropped.
                        if (wallpagerRecycleview == null) {
                            return;
                        }
                        // A failed load-more keeps the shown list and asks for the same page next time.
                        if (bean == null && page > 1) {
                            page--;
                        } else if (bean == null) {
                            DataError();
                        } else {
                            Log.i("ansen", "获取用户信息:" + bean.toString());
                            setTypeList(bean);
                        }
                    }
                }
        );
    }

    /**
     * Handles a non-null reply: the first page with items builds the adapter and grid, later pages
     * are appended. A total of 0 shows the empty state; a null data block changes nothing.
     */
    private void setTypeList(GroupPictureBean bean) {
        GroupPictureBean.DataBean data = bean.getData();
        if (data != null) {
            list = data.getList();

            int total = data.getTotal();
            if (total > 0) {
                if (null == groupMapAdapter) {
                    groupMapAdapter = new MyWallPagerAdapter(this, list);
                    GridLayoutManager manager = new GridLayoutManager(this, 2);
                    if (wallpagerRecycleview.getItemDecorationCount() == 0) {
                        wallpagerRecycleview.addItemDecoration(new GridItemDecoration(this, MeasureUtils.dip2px(this, 5), R.color.home_recomment));// 添加分割线
                    }
                    wallpagerRecycleview.setLayoutManager(manager);
                    groupMapAdapter.setVisi(1);
                    wallpagerRecycleview.setAdapter(groupMapAdapter);
                    groupMapAdapter.setOnItemClickListener(new MyWallPagerAdapter.OnItemClickListener() {
                        @Override
                        public void OnItemClick(int position, List<GroupPictureBean.DataBean.ListBean> imglist) {
                            if (imglist.size() <= 0) {
                                return;
                            }
                            Intent intent = new Intent(GroupDetailWallpaperActivity.this, SettingWallPagerActivity.class);
                            List<IntentBean> imgUrls = new ArrayList<>();
                            for (int i = 0; i < imglist.size(); i++) {
                                IntentBean picture = new IntentBean();
                                picture.setUrl(imglist.get(i).getUrl());
                                picture.setId(imglist.get(i).getId());
                                // Each item carries its own pid here, taken from the server reply.
                                picture.setPid(imglist.get(i).getPid());
                                imgUrls.add(picture);
                            }
                            intent.putExtra("currentPosition", position);
                            intent.putExtra("imgUrl", (Serializable) imgUrls);
                            intent.putExtra("type", 1);

                            // Same mapping as the intent-supplied grid, except that 1 or 4 also
                            // replace the earlier type extra 1 with 2, since putExtra overwrites
                            // an existing key.
                            if (colltype == 3 || colltype == 2) {
                                intent.putExtra("colltype", 2);
                            } else if (colltype == 4 || colltype == 1) {
                                intent.putExtra("colltype", 1);
                                intent.putExtra("type", 2);
                            } else {
                                intent.putExtra("colltype", 3);
                            }
                            intent.putExtra("id", imglist.get(position).getId());
                            intent.putExtra("num", imglist.size());
                            intent.putExtra("groupId", detailId);

                            startActivity(intent);
                        }
                    });
                } else {
                    groupMapAdapter.addData(list);
                }
                // Load-more stops once the adapter holds total items. Example: total 45 with size
                // 20 gives 20, 40, then 45 items, so it is switched off after the third page.
                if (groupMapAdapter.getItemCount() == total) {
                    smartRefresh.setEnableLoadMore(false);
                }
            } else {
                DataError();
            }


        }
    }


    /**
     * Swaps the refresh layout for the empty-state block, choosing picture and text by whether the
     * device is online. Does nothing once the bindings are cleared.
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


    /**
     * Registers the refresh and load-more listeners, then loads the first page unless the pictures
     * came in the intent.
     */
    @Override
    protected void initEventData() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The adapter is emptied here, so the refreshed first page is appended through
                // addData to an empty adapter rather than building a new one.
                page = 1;
                if (null != list) {
                    list.clear();
                    if (null != groupMapAdapter) {
                        groupMapAdapter.clearData(list);
                    }
                }
                startHttp();
                // The spinner closes after a fixed 500 ms, independent of when the reply arrives.
                refreshLayout.finishRefresh(500);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; the callback decrements it again if the reply is
                // null.
                page++;
                startHttp();
                refreshLayout.finishLoadMore(1000);
            }
        });
        if (type != 1) {
            startHttp();
        }
    }

    /**
     * Asks the server whether this group is already in the user's favorites and sets the button
     * through getBean.
     */
    public void selectHasCom() {

        List<NameValuePair> postParams = new ArrayList<>();
        // isMy 1 identifies the group by pid, otherwise by detailId; startColl and cancelColl pick
        // the id the same way.
        if (isMy == 1) {
            postParams.add(new NameValuePair("pid", pid + ""));
        } else {
            postParams.add(new NameValuePair("pid", detailId + ""));
        }

        String userId = SharedPreferencesUtil.getInstance(this).getSP("user_id");
        // A missing user id is sent as an empty string, so the parameter is always present.
        if (!TextUtils.isEmpty(userId)) {
            postParams.add(new NameValuePair("userid", userId));
        } else {
            postParams.add(new NameValuePair("userid", ""));
        }

        String deviceId = SharedPreferencesUtil.getInstance(this).getSP("deviceid");
        // String concatenation turns a null deviceid into the text null.
        postParams.add(new NameValuePair("deviceid", deviceId + ""));


        HTTPCaller.getInstance().post(GetMyUser.class,
                Constants.BASEURL + "my/group/get_favorites",
                null,
                postParams,
                new RequestDataCallback<GetMyUser>() {
                    @Override
                    public void dataCallback(GetMyUser bean) {
                        // commit is null once the bindings are cleared, so late replies are
                        // ignored.
                        if (commit == null) {
                            return;
                        }
                        if (bean == null) {
                            Log.i("ansen", "请求失败");
                        } else {
                            Log.i("ansen", "获取用户信息:" + bean.toString());
                            getBean(bean);
                        }
                    }
                }
        );
    }

    /**
     * True when the group is in the favorites; set by getBean, setColl and setsColl, and read on
     * each favorite-button click.
     */
    private boolean isCommit;

    /**
     * A non-empty data list means favorited; a null list leaves isCommit and the icon unchanged.
     */
    private void getBean(GetMyUser bean) {
        if (commit != null) {
            List<GetMyUser.DataBean> data = bean.getData();
            if (data != null) {
                if (data.size() > 0) {
                    isCommit = true;
                    commit.setBackground(getResources().getDrawable(R.drawable.float_pre));
                } else {
                    isCommit = false;
                    commit.setBackground(getResources().getDrawable(R.drawable.float_nor));
                }
            }
        }
    }

    /**
     * Both bound buttons reach this method through the generated binding's click listeners.
     */
    @OnClick({R.id.commit, R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit:

                // isCommit flips only when the server replies SUCCESS, so it tracks the server.
                if (!isCommit) {
                    Log.e("tag", "onViewClicked: " + commit);
                    startColl();
                } else {
                    cancelColl();
                }

                break;

            case R.id.im_back:
                finish();
                break;
        }
    }


    /**
     * Adds the group as type 3 to the favorites; the button changes only after a SUCCESS reply in
     * setColl.
     */
    public void startColl() {
        List<NameValuePair> postParams = new ArrayList<>();

        if (isMy == 1) {
            postParams.add(new NameValuePair("id", pid + ""));
        } else {
            postParams.add(new NameValuePair("id", detailId + ""));
        }

        postParams.add(new NameValuePair("type", 3 + ""));

        String userId = SharedPreferencesUtil.getInstance(this).getSP("user_id");
        if (!TextUtils.isEmpty(userId)) {
            postParams.add(new NameValuePair("userid", userId));
        } else {
            postParams.add(new NameValuePair("userid", ""));
        }

        String deviceId = SharedPreferencesUtil.getInstance(this).getSP("deviceid");
        postParams.add(new NameValuePair("deviceid", deviceId + ""));


        HTTPCaller.getInstance().post(FeedBean.class,
                Constants.BASEURL + "favorites/favorite",
                null,
                postParams,
                new RequestDataCallback<FeedBean>() {
                    @Override
                    public void dataCallback(FeedBean bean) {
                        if (commit == null) {
                            return;
                        }
                        if (bean == null) {
                            Log.i("ansen", "请求失败");
                        } else {
                            Log.i("ansen", "获取用户信息:" + bean.toString());
                            setColl(bean);
                        }
                    }
                }
        );
    }

    /**
     * Any message other than SUCCESS leaves isCommit and the icon as they were, with no toast.
     */
    private void setColl(FeedBean bean) {
        String message = bean.getMessage();
        if (commit != null) {
            if ("SUCCESS".equals(message)) {
                Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
                isCommit = true;
                commit.setBackground(getResources().getDrawable(R.drawable.float_pre));
            }
        }
    }

    /**
     * Mirror of startColl against the unfavorite endpoint, with the same id, type and user
     * parameters.
     */
    public void cancelColl() {
        List<NameValuePair> postParams = new ArrayList<>();

        if (isMy == 1) {
            postParams.add(new NameValuePair("id", pid + ""));
        } else {
            postParams.add(new NameValuePair("id", detailId + ""));
        }

        postParams.add(new NameValuePair("type", 3 + ""));

        String userId = SharedPreferencesUtil.getInstance(this).getSP("user_id");
        if (!TextUtils.isEmpty(userId)) {
            postParams.add(new NameValuePair("userid", userId));
        } else {
            postParams.add(new NameValuePair("userid", ""));
        }

        String deviceId = SharedPreferencesUtil.getInstance(this).getSP("deviceid");
        postParams.add(new NameValuePair("deviceid", deviceId + ""));


        HTTPCaller.getInstance().post(FeedBean.class,
                Constants.BASEURL + "favorites/unfavorite",
                null,
                postParams,
                new RequestDataCallback<FeedBean>() {
                    @Override
                    public void dataCallback(FeedBean bean) {
                        if (commit == null) {
                            return;
                        }
                        if (bean == null) {
                            Log.i("ansen", "请求失败");
                        } else {
                            Log.i("ansen", "获取用户信息:" + bean.toString());
                            setsColl(bean);
                        }
                    }
                }
        );
    }

    /**
     * No null check on commit here because the only caller has already returned when commit is
     * null.
     */
    private void setsColl(FeedBean bean) {
        String message = bean.getMessage();
        if ("SUCCESS".equals(message)) {
            Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();
            isCommit = false;
            commit.setBackground(getResources().getDrawable(R.drawable.float_nor));
        }
    }
}
