/*
 * Loads paged wallpaper results into a two-column grid that supports pull-to-refresh and
 * load-more. initialization registers both listeners and calls autoRefresh, so the first load
 * takes the same path as a manual refresh. Each listener adjusts the shared page counter and calls
 * startHttp, which reads the type and search text from shared preferences and posts to an endpoint
 * chosen by the type. The response callback drops the result once the views are unbound. Otherwise
 * setWallPagerList updates the grid on the UI thread, or DataError shows the empty or offline
 * view.
 */
package com.example.mofajingling.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.example.mofajingling.bean.EmotListBean;
import com.example.mofajingling.bean.IntentBean;
import com.example.mofajingling.ui.activity.SettingWallPagerActivity;
import com.example.mofajingling.ui.adapter.StaticWallPagerAdapter;
import com.example.mofajingling.utils.GridItemDecoration;
import com.example.mofajingling.utils.MeasureUtils;
import com.example.mofajingling.utils.NetworkUtils;
import com.example.mofajingling.utils.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchTwoFragment extends BaseFragment {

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

    /**
     * Bundle keys shared by newInstance, which writes them, and by onCreate and initialization,
     * which read them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Request type. startHttp overwrites it with the "type" preference before every request, so an
     * argument value only lasts until the first load. It also decides which item field becomes the
     * id when an item is clicked.
     */
    private int mParam1;

    private String mParam2;
    private List<String> imglist;
    /**
     * Items of the latest response only: each response replaces this list rather than appending to
     * it.
     */
    private List<EmotListBean.DataBean.ListBean> wallPagerList;
    private StaticWallPagerAdapter staticWallPagerAdapter;
    /**
     * 1-based page number sent with each request. A refresh resets it to 1 and each load-more adds
     * one.
     */
    private int page = 1;

    public SearchTwoFragment() {
    }

    /**
     * Builds a new fragment carrying the two values as arguments. The autoRefresh call acts on the
     * views of the fragment this method is called on, not the new one, and only while those views
     * are bound.
     */
    public SearchTwoFragment newInstance(int param1, String param2) {
        SearchTwoFragment fragment = new SearchTwoFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        Log.e("Tag", "newInstance: "+param1 );
        if (smartRefresh != null) {
            smartRefresh.autoRefresh();
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the fields keep their defaults of 0 and null.
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

        }
        Log.e("tag", "onCreate: ");
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_meme;
    }

    @Override
    protected void initData() {

    }

    /**
     * Relies on the bound views, because it calls smartRefresh directly.
     */
    @Override
    protected void initialization() {
        wallPagerList = new ArrayList<>();
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarts at page 1 and empties both the list and the adapter before requesting,
                // so items from the previous query are not shown under the new results.
                page = 1;
                if (wallPagerList != null) {
                    wallPagerList.clear();
                    if (staticWallPagerAdapter != null) {
                        staticWallPagerAdapter.clearData(wallPagerList);
                    }
                }
                //请求的方法
                startHttp();
                // Closes the indicator after a fixed 500 ms whether or not the response has
                // arrived.
                refreshLayout.finishRefresh(500);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, after the first load page is 1, so the first load-more requests
                // page 2.
                page++;
                startHttp();
                refreshLayout.finishLoadMore(1000);
            }
        });
        if (staticWallPagerAdapter != null) {
            staticWallPagerAdapter.clearData(wallPagerList);
        }
        // Fires the refresh listener above, which performs the first request.
        smartRefresh.autoRefresh();
        Log.e("tag", "initialization: ");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public <T> void showSucess(T result) {

    }

    public void startHttp() {
        // The type and the search text are re-read on every call, so a change in preferences takes
        // effect on the next refresh or load-more.
        mParam1 = SharedPreferencesUtil.getInstance(getContext()).getIntSP("type");
        String inputStr = SharedPreferencesUtil.getInstance(getContext()).getSP("search_text");
        List<NameValuePair> parms = new ArrayList<>();
        parms.add(new NameValuePair("page", page + ""));
        parms.add(new NameValuePair("size", "20"));   //需要用到的其他参数
        parms.add(new NameValuePair("type", mParam1 + ""));   //需要用到的其他参数
        parms.add(new NameValuePair("search_text", inputStr));   //需要用到的其他参数
        // Type 2 posts to the search endpoint. A type above 5 posts to the user wallpaper list
        // with device and user ids. For any other type no request is sent.
        if (mParam1 == 2) {
            HTTPCaller.getInstance().
                    post(EmotListBean.class, Constants.BASEURL + "search/search", null, parms, new RequestDataCallback<EmotListBean>() {
                        @Override
                        public void dataCallback(EmotListBean result) {
                            // smartRefresh becomes null when the view binding is cleared, so a
                            // late response is ignored instead of touching detached views.
                            if (smartRefresh == null) {
                                return;
                            }
                            // A null result is treated as a failed request and shows the error
                            // view.
                            if (result == null) {
                                DataError();
                                Log.i("httplog", "请求失败");
                            } else {
                                Log.i("httplog", "获取用户信息:" + result.toString());
                                setWallPagerList(result);
                            }
                        }
                    });
        } else if (mParam1 > 5) {
            String deviceId = SharedPreferencesUtil.getInstance(getActivity()).getSP("deviceid");
            // Concatenating with "" turns a missing device id into the text "null".
            parms.add(new NameValuePair("deviceid", deviceId + ""));
            String userId = SharedPreferencesUtil.getInstance(getActivity()).getSP("user_id");
            // A missing or empty user id is sent as an empty value.
            if (!TextUtils.isEmpty(userId)) {
                parms.add(new NameValuePair("userid", userId));
            } else {
                parms.add(new NameValuePair("userid", ""));
            }
            HTTPCaller.getInstance().
                    post(EmotListBean.class, Constants.BASEURL + "my/wallpaper/getlist", null, parms, new RequestDataCallback<EmotListBean>() {
                        @Override
                        public void dataCallback(EmotListBean result) {
                            if (smartRefresh == null) {
                                return;
                            }
                            if (result == null) {
                                DataError();
                                Log.i("httplog", "请求失败");
                            } else {
                                Log.i("httplog", "获取用户信息:" + result.toString());
                                setWallPagerList(result);
                            }
                        }
                    });
        }
    }

    /**
     * Returns if the fragment is detached. Otherwise it runs on the UI thread, because the
     * callback updates views.
     */
    private void setWallPagerList(final EmotListBean emotList) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Null data leaves the screen unchanged.
                EmotListBean.DataBean dataBean = emotList.getData();
                if (dataBean != null) {
                    int size = dataBean.getSize();
                    int total = dataBean.getTotal();
                    if (size > 0) {
                        noLin.setVisibility(View.GONE);
                        smartRefresh.setVisibility(View.VISIBLE);
                        // The adapter gets only this page's items, since the list is replaced
                        // rather than extended.
                        wallPagerList = dataBean.getList();
                        Log.e("tag", "run: ");
                        // The first non-empty response creates the adapter and the grid. Later
                        // responses reuse the adapter and pass it the new list.
                        if (staticWallPagerAdapter == null) {
                            staticWallPagerAdapter = new StaticWallPagerAdapter(getActivity(), wallPagerList, "1");
                            //设置LayoutManager(网格布局对象)
                            GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
                            //添加间隔
                            if (wallpagerRecycleview.getItemDecorationCount() == 0) {
                                // The count check keeps the spacing decoration from being added
                                // twice if the grid is rebuilt.
                                wallpagerRecycleview.addItemDecoration(new GridItemDecoration(getContext(), MeasureUtils.dip2px(getContext(), 5), R.color.home_recomment));
                            }
                            wallpagerRecycleview.setLayoutManager(manager);

                            wallpagerRecycleview.getItemAnimator().setChangeDuration(0);

                            // Stable ids must be set before setAdapter, because RecyclerView
                            // rejects the change once the adapter has observers.
                            staticWallPagerAdapter.setHasStableIds(true);

                            wallpagerRecycleview.setAdapter(staticWallPagerAdapter);
                        } else {
                            staticWallPagerAdapter.setData(wallPagerList);
                        }
                        // Example: with total 35 and 20 items in the adapter, load-more stays
                        // enabled. Once the count reaches 35 it is disabled.
                        if (staticWallPagerAdapter.getItemCount() >= total) {
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            smartRefresh.setEnableLoadMore(true);
                        }
                        // The listener is set again on every non-empty response, replacing the
                        // previous one.
                        staticWallPagerAdapter.setOnItemClickListener(new StaticWallPagerAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(int position, List<EmotListBean.DataBean.ListBean> list) {
                                Intent intent = new Intent(getContext(), SettingWallPagerActivity.class);
                                List<IntentBean> intentlist = new ArrayList<IntentBean>();
                                // An empty list opens nothing.
                                if (list.size() <= 0) return;
                                for (int i = 0; i < list.size(); i++) {
                                    IntentBean intentBean = new IntentBean();
                                    intentBean.setUrl(list.get(i).getUrl());
                                    // For types above 5 the pid field is used as the item id.
                                    if(mParam1>5){
                                        intentBean.setId(list.get(i).getPid());
                                    }else {
                                        intentBean.setId(list.get(i).getId());
                                    }

                                    intentBean.setPid(list.get(i).getPid());
                                    intentlist.add(intentBean);
                                }
                                // The clicked position and the full url and id list let the detail
                                // screen page through every item in the current list.
                                intent.putExtra("currentPosition", position);
                                intent.putExtra("imgUrl", (Serializable) intentlist);
                                intent.putExtra("detailId", list.get(position).getId());
                                intent.putExtra("type", 1);
                                intent.putExtra("colltype", 2);
                                intent.putExtra("id", list.get(position).getId());
                                startActivity(intent);
                            }
                        });
                    } else if (total == 0) {
                        DataError();
                    }
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    /**
     * Hides the grid and shows the empty view. The image and text depend on whether the device has
     * a network connection.
     */
    public void DataError() {
        smartRefresh.setVisibility(View.GONE);
        noLin.setVisibility(View.VISIBLE);
        if (!NetworkUtils.isConnected(getActivity())) {
            imgNo.setBackground(getResources().getDrawable(R.mipmap.no_net));
            noText.setText("检查网络重试~");
        } else {
            imgNo.setBackground(getResources().getDrawable(R.mipmap.no_data));
            noText.setText("暂无更多内容~");
        }
    }
}
