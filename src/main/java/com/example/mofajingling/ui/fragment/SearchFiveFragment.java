/*
 * Shows search results as a three-column grid of images, loading fresh results on pull-to-refresh
 * and further pages on load-more. initData wires both listeners and calls autoRefresh, and each
 * listener calls startHttp. startHttp reads the search type and text from shared preferences and
 * posts a paged query only when the type is 5. The callback passes the parsed bean to setEmotList,
 * which moves to the UI thread and either builds the adapter or hands it the new list. It then
 * turns load-more on or off by comparing the adapter count with the server total. The page field
 * is shared by the listeners, startHttp and DataError.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ansen.http.net.HTTPCaller;
import com.ansen.http.net.NameValuePair;
import com.ansen.http.net.RequestDataCallback;
import com.example.mofajingling.R;
import com.example.mofajingling.app.Constants;
import com.example.mofajingling.base.BaseFragment;
import com.example.mofajingling.bean.EmotListBean;
import com.example.mofajingling.ui.activity.PhotoViewActivity;
import com.example.mofajingling.ui.adapter.MemeAdapter;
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

/**
 * 搜索显示结果
 */
public class SearchFiveFragment extends BaseFragment {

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
     * Bundle keys under which newInstance stores the type and the text, and under which onCreate
     * and initialization read them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Holds the search type, but startHttp overwrites it from shared preferences before every
     * request, so the argument value only lasts until the first request.
     */
    private int mParam1;
    private String mParam2;
    private MemeAdapter memeAdapter;
    /**
     * Page number sent with every request, starting at 1; refresh resets it, load-more raises it,
     * and DataError lowers it after a failed later page.
     */
    private int page = 1;
    /**
     * Items of the latest response only; setEmotList replaces the reference with each response's
     * list, and refresh clears it.
     */
    private List<EmotListBean.DataBean.ListBean> imglist;


    public SearchFiveFragment() {
    }


    /**
     * Returns a new fragment whose arguments carry the type and text. It is an instance method, so
     * autoRefresh acts on this instance's refresh layout when its views are bound, not on the
     * fragment being returned.
     */
    public SearchFiveFragment newInstance(int header, String content) {
        SearchFiveFragment fragment = new SearchFiveFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, header);
        args.putString(ARG_PARAM2, content);
        Log.e("Tag", "newInstance: " + header);
        if (smartRefresh!=null){
            smartRefresh.autoRefresh();
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them the fields keep their defaults of 0 and null.
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        Log.e("tag","onCreate: " );
    }




    @Override
    protected void initialization() {
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        Log.e("tag","initialization: " );

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_meme;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public <T> void showSucess(T t) {

    }

    @Override
    public void showError(String error) {

    }

    /**
     * Sends page, a fixed size of 20, the type and search_text as form pairs. Only type 5 posts to
     * the search endpoint; for any other type nothing is sent, no callback runs and the grid stays
     * as it was.
     */
    public void startHttp() {
        mParam1 = SharedPreferencesUtil.getInstance(getContext()).getIntSP("type");
        String search_text = SharedPreferencesUtil.getInstance(getContext()).getSP("search_text");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("page", page+""));
        params.add(new NameValuePair("size", "20"));
        params.add(new NameValuePair("type", mParam1+""));
        params.add(new NameValuePair("search_text", search_text));
        Log.e("Tag", "startHttp: "+mParam1+"==="+search_text );
        //判断类型
        if (mParam1==5){
            HTTPCaller.getInstance().post(EmotListBean.class, Constants.BASEURL + "search/search", null, params, new RequestDataCallback<EmotListBean>() {
                @Override
                public void dataCallback(EmotListBean bean) {
                    // A null smartRefresh means the views are no longer bound, so the late result
                    // is dropped; a null bean is handled as a failed request.
                    if (smartRefresh == null) {
                        return;
                    }
                    if (bean == null) {
                        DataError();
                        Log.i("ansen", "请求失败");
                    } else {
                        Log.i("ansen", "获取用户信息:" + bean.toString());
                        setEmotList(bean);
                    }
                }
            });
        }
    }

    private void setEmotList(final EmotListBean bean) {
        if (getActivity()==null){
            return;
        }
        // View work is posted to the UI thread because the callback may not run on it; with no
        // activity attached the result is dropped.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EmotListBean.DataBean data = bean.getData();
                if (data != null) {
                    int size = data.getSize();
                    int total = data.getTotal();
                    // size is the item count of this response. With items the grid is shown; with
                    // none and a total of 0 the placeholder is shown; with none but a total above
                    // 0 nothing changes.
                    if (size > 0) {
                        noLin.setVisibility(View.GONE);
                        smartRefresh.setVisibility(View.VISIBLE);
                        imglist = data.getList();
                        // On first data the grid is built: three columns, a 5dp spacing decoration
                        // added only when none exists so it is never stacked, no change animation,
                        // and stable ids.
                        if (memeAdapter == null) {
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
                            if (wallpagerRecycleview.getItemDecorationCount() == 0) {
                                wallpagerRecycleview.addItemDecoration(new GridItemDecoration(getContext(), MeasureUtils.dip2px(getContext(), 5), R.color.home_recomment));
                            }
                            wallpagerRecycleview.setLayoutManager(gridLayoutManager);
                            wallpagerRecycleview.getItemAnimator().setChangeDuration(0);
                            memeAdapter = new MemeAdapter(getActivity(), imglist);
                            memeAdapter.setHasStableIds(true);
                            wallpagerRecycleview.setAdapter(memeAdapter);
                        } else {
                            memeAdapter.setData(imglist);

                        }
                        // Load-more stays on while the adapter holds fewer items than the server
                        // total. Example: total 45 and 40 items shown after two pages of 20 keeps
                        // it on; 45 or more turns it off.
                        if (memeAdapter.getItemCount() >= total) {
                            smartRefresh.setEnableLoadMore(false);

                        } else {
                            smartRefresh.setEnableLoadMore(true);
                        }
                        // The click listener is set again on every response. A click opens the
                        // photo viewer with the list, the position and type 1; an empty list does
                        // nothing.
                        memeAdapter.setOnItemClickListener(new MemeAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(int position, List<EmotListBean.DataBean.ListBean> list) {
                                if (list.size() <= 0) {
                                    return;
                                }
                                Intent intent = new Intent(getContext(), PhotoViewActivity.class);
                                intent.putExtra("list", (Serializable) list);
                                intent.putExtra("currentPosition", position);
                                intent.putExtra("type",1);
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
     * Swaps the grid for a placeholder whose icon and text depend only on whether the device is
     * connected.
     */
    public void DataError() {
        // A failed load-more keeps the grid, and the next one asks for the same page again.
        if (page > 1) {
            page--;
            return;
        }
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
    @Override
    protected void initData() {
        // Starts with an empty list so the refresh listener's clear works before any response.
        imglist = new ArrayList<>();
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 and empties the list and the adapter before
                // requesting again.
                page = 1;
                if (imglist != null) {
                    imglist.clear();
                    if (memeAdapter!=null){
                        memeAdapter.clearData(imglist);
                    }
                }
                startHttp();
                // The spinner stops after a fixed 500 ms, not when the response arrives.
                refreshLayout.finishRefresh(500);
            }

        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. DataError steps it back if the request
                // fails.
                page++;
                startHttp();
                refreshLayout.finishLoadMore(1000);
            }
        });
        if (memeAdapter!=null){
            memeAdapter.clearData(imglist);
        }
        // Fires the refresh listener above, which makes the first request.
        smartRefresh.autoRefresh();
    }

}
