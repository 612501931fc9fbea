/*
 * Shows search results as a three-column grid that loads more pages as the user scrolls, with
 * pull-to-refresh. Pulling to refresh resets to page 1 and load-more moves to the next page; both
 * call startHttp. startHttp reads the search type and text from shared preferences and posts to an
 * endpoint chosen by type. Each response reaches setGroupList, which switches to the UI thread,
 * fills or updates the grid adapter and turns load-more on or off. Empty or failed responses go to
 * DataError, which swaps the list for a placeholder.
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
import com.example.mofajingling.bean.DymicWallpagerBean;
import com.example.mofajingling.ui.activity.GroupDetailWallpaperActivity;
import com.example.mofajingling.ui.adapter.MemeAdapter;
import com.example.mofajingling.ui.adapter.StaticWallPagerAdapter;
import com.example.mofajingling.ui.adapter.TrentMapAdapter;
import com.example.mofajingling.utils.GridItemDecoration;
import com.example.mofajingling.utils.MeasureUtils;
import com.example.mofajingling.utils.NetworkUtils;
import com.example.mofajingling.utils.SharedPreferencesUtil;
import com.example.mofajingling.view.MyLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchThreeFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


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
    private MyLayoutManager myLayoutManager;
    /**
     * One-based page number sent as "page"; refresh sets it back to 1 and each load-more adds 1
     * before requesting.
     */
    private int page = 1;
    private StaticWallPagerAdapter staticWallPagerAdapter;
    private int firstVisibleItem, lastVisibleItem;
    private TrentMapAdapter trentMapAdapter;
    private List<String> imglist;
    /**
     * Holds only the entries of the most recent response page, because setGroupList replaces it
     * with each page's list.
     */
    private List<DymicWallpagerBean.DataBean.ListBean> list;
    private int mParam1;
    private MemeAdapter memeAdapter;
    private String mParam2;


    public SearchThreeFragment() {
        // Required empty public constructor
    }



    /**
     * This is an instance method, so the returned fragment is a new object carrying the arguments.
     * The autoRefresh call acts on the receiver's own layout, and only when its views are bound.
     */
    public SearchThreeFragment newInstance(int param1, String param2) {
        SearchThreeFragment fragment = new SearchThreeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        Log.e("Tag", "newInstance: "+param1 );
        if (smartRefresh!=null){
            smartRefresh.autoRefresh();
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them mParam1 stays 0 until startHttp reads the type from
        // preferences.
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initialization() {
        list = new ArrayList<>();
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Refresh starts again from page 1 and empties the held list before requesting.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                if (list!=null){
                    list.clear();
                    if (trentMapAdapter!=null){
                        trentMapAdapter.clearData(list);
                    }
                }
                startHttp();
                // The header closes after 500 ms without waiting for the response, since the
                // request reports back through a callback.
                refreshlayout.finishRefresh(500);
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incrementing first makes the request ask for the next page: after the first
                // refresh, this sends page 2 with size 20.
                page++;
                startHttp();

                refreshLayout.finishLoadMore(1000);
            }
        });
        if (trentMapAdapter != null) {
            trentMapAdapter.clearData(list);
        }
        // autoRefresh runs the refresh listener above, so opening the fragment performs the first
        // page-1 request.
        smartRefresh.autoRefresh();
        Log.e("tag", "initialization: " );
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_meme;

    }

    @Override
    protected void initData() {

    }

    @Override
    public <T> void showSucess(T t) {
    }

    @Override
    public void showError(String msg) {
    }


    public void startHttp() {
        // The type comes from preferences on every request and overwrites any value taken from the
        // arguments.
        mParam1 = SharedPreferencesUtil.getInstance(getContext()).getIntSP("type");
        String search = SharedPreferencesUtil.getInstance(getContext()).getSP("search_text");
        List<NameValuePair> list = new ArrayList<>();
        list.add(new NameValuePair("page", "" + page));
        list.add(new NameValuePair("size", "" + 20));
        list.add(new NameValuePair("type", "" + mParam1));
        list.add(new NameValuePair("search_text", search));
        Log.e("Tag", "startHttp: "+mParam1+"==="+search);
        // Only type 3 and types above 5 send a request. For any other type nothing is fetched,
        // although the refresh or load-more indicator still closes on its timer.
        if (mParam1==3){
            HTTPCaller.getInstance().post(DymicWallpagerBean.class, Constants.BASEURL + "search/search", null, list, new RequestDataCallback<DymicWallpagerBean>() {
                @Override
                public void dataCallback(DymicWallpagerBean obj) {
                    // smartRefresh is null once the view bindings are cleared, so a response
                    // arriving after that is dropped instead of touching views that are gone.
                    if (smartRefresh == null) {
                        return;
                    }
                    if (obj == null) {
                        DataError();
                        Log.i("netlog", "请求失败");
                    } else {
                        Log.i("netlog", "获取用户信息:" + obj.toString());
                        setGroupList(obj);
                    }

                }

            });
        }else if (mParam1>5){
            String deviceid = SharedPreferencesUtil.getInstance(getActivity()).getSP("deviceid");
            list.add(new NameValuePair("deviceid",""+deviceid));
            String userId=SharedPreferencesUtil.getInstance(getActivity()).getSP("user_id");
            // The userid field is always sent, as an empty string when no user id is stored.
            if (!TextUtils.isEmpty(userId)){
                list.add(new NameValuePair("userid",userId));
            }else {
                list.add(new NameValuePair("userid",""));
            }
            HTTPCaller.getInstance().post(DymicWallpagerBean.class, Constants.BASEURL + "my/group/getlist", null, list, new RequestDataCallback<DymicWallpagerBean>() {
                @Override
                public void dataCallback(DymicWallpagerBean obj) {
                    if (smartRefresh == null) {
                        return;
                    }
                    if (obj == null) {
                        DataError();
                        Log.i("netlog", "请求失败");
                    } else {
                        Log.i("netlog", "获取用户信息:" + obj.toString());
                        setGroupList(obj);
                    }

                }

            });
        }
    }

    /**
     * Views may only be changed on the UI thread, hence runOnUiThread. A fragment no longer
     * attached to an activity ignores the response.
     */
    private void setGroupList(DymicWallpagerBean bean) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DymicWallpagerBean.DataBean data = bean.getData();
                if (data!=null){
                    int size = data.getSize();
                    int total = data.getTotal();
                    // A page with entries shows the list. With size 0 and total 0 the placeholder
                    // appears. With size 0 but total above 0, for example a load-more past the
                    // end, nothing on screen changes.
                    if (size>0){
                        noLin.setVisibility(View.GONE);
                        smartRefresh.setVisibility(View.VISIBLE);
                        list = data.getList();
                        // The grid, its spacing and the adapter are built only for the first page
                        // with data; later pages go through setData.
                        if (trentMapAdapter == null) {
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
                            // The count check keeps a second spacing decoration from being added
                            // to the same RecyclerView.
                            if (wallpagerRecycleview.getItemDecorationCount() == 0) {
                                wallpagerRecycleview.addItemDecoration(new GridItemDecoration(getContext(), MeasureUtils.dip2px(getContext(), 5), R.color.home_recomment));
                            }
                            wallpagerRecycleview.setLayoutManager(gridLayoutManager);
                            // A zero change duration stops changed cells from cross-fading when
                            // their data is replaced.
                            wallpagerRecycleview.getItemAnimator().setChangeDuration(0);
                            trentMapAdapter = new TrentMapAdapter(getActivity(), list);
                            trentMapAdapter.setHasStableIds(true);
                            wallpagerRecycleview.setAdapter(trentMapAdapter);
                        } else {
                            trentMapAdapter.setData(list);
                        }if (trentMapAdapter.getItemCount()>=(total)){
                            smartRefresh.setEnableLoadMore(false);
                        }else {
                            smartRefresh.setEnableLoadMore(true);
                        }
                        // The listener is set again for every page. It reads mParam1 when the item
                        // is clicked: types above 5 open the detail with the entry's pid, and
                        // other types use its id.
                        trentMapAdapter.setOnItemClickListener(new TrentMapAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(int position, List<DymicWallpagerBean.DataBean.ListBean> list) {
                                if (list.size() <= 0) {
                                    return;
                                }
                                Intent intent = new Intent(getContext(), GroupDetailWallpaperActivity.class);
                                if (mParam1 > 5) {
                                    intent.putExtra("detailId", list.get(position).getPid());
                                } else {
                                    intent.putExtra("detailId", list.get(position).getId());
                                }
                                startActivity(intent);
                            }
                        });

                    }else if (total==0){
                        DataError();
                    }

                }

            }
        });

    }

    /**
     * Hides the refresh area and shows the placeholder. The image and message depend on whether
     * the device has a network connection, so offline and no-results cases look different.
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
