/*
 * Shows stored browsing-history rows as a three-column image grid and opens a tapped row in
 * PhotoViewActivity. startHttp reads the "history_type" preference, picks one of two DBManager
 * queries, and then either builds the grid or calls DataError, which swaps the grid for an
 * empty-state panel. Both methods toggle the same pair of views, smartRefresh and noLin, in
 * opposite directions, so whichever ran last decides what is on screen. The click listener turns
 * the adapter's rows into EmotListBean.DataBean.ListBean objects and hands the whole list plus the
 * tapped position to the viewer.
 */
package com.example.mofajingling.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.mofajingling.R;
import com.example.mofajingling.base.BaseFragment;
import com.example.mofajingling.bean.BrowsingHistoryBean;
import com.example.mofajingling.bean.EmotListBean;
import com.example.mofajingling.ui.activity.PhotoViewActivity;
import com.example.mofajingling.ui.adapter.HistoryMemeAdapter;
import com.example.mofajingling.utils.GridItemDecoration;
import com.example.mofajingling.utils.MeasureUtils;
import com.example.mofajingling.utils.NetworkUtils;
import com.example.mofajingling.utils.SharedPreferencesUtil;
import com.example.mofajingling.widget.DBManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyFiveHistoryFragment extends BaseFragment {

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
     * Bundle keys written by newInstance and read back in both initialization and onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Starts as the argument value but is replaced by the "history_type" preference whenever
     * startHttp runs.
     */
    private int mParam1;
    private String mParam2;
    private HistoryMemeAdapter historyMeme;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_meme;
    }

    /**
     * An instance method, so a caller needs an existing fragment to build another; the new one
     * carries both values in its arguments Bundle.
     */
    public MyFiveHistoryFragment newInstance(int param1, String param2){
        MyFiveHistoryFragment fragment = new MyFiveHistoryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initialization() {
        // Same argument read as in onCreate; getArguments is null when the fragment was created
        // without setArguments, and then both fields keep their defaults.
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initData() {
            startHttp();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A stored type of 5 runs queryTypeDwon(5, false) and any other value runs queryTypeDwon(5,
     * true); for example, a type of 3 takes the second query.
     */
    public void startHttp(){
        mParam1 = SharedPreferencesUtil.getInstance(getContext()).getIntSP("history_type");
        List<BrowsingHistoryBean> list=new ArrayList<>();
        if (mParam1 == 5) {
            list = DBManager.getInstance(getActivity()).queryTypeDwon(mParam1, false);
        } else {
            list = DBManager.getInstance(getActivity()).queryTypeDwon(5, true);
        }
        // An empty result shows the empty-state panel and builds no adapter.
        if (list.size() == 0) {
            DataError();
        } else {
            noLin.setVisibility(View.GONE);
            smartRefresh.setVisibility(View.VISIBLE);
            // A fresh adapter is made on every call, so reloading replaces the shown rows instead
            // of adding to them.
            historyMeme = new HistoryMemeAdapter(getActivity(), list);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            // Without this check each reload would add another spacing decoration and widen the
            // gaps.
            if (wallpagerRecycleview.getItemDecorationCount() == 0){
                wallpagerRecycleview.addItemDecoration(new GridItemDecoration(getContext(), MeasureUtils.dip2px(getContext(), 5), R.color.home_recomment));
            }
            wallpagerRecycleview.setLayoutManager(gridLayoutManager);
            // Zero change duration stops the change animation when an item is rebound.
            wallpagerRecycleview.getItemAnimator().setChangeDuration(0);
            // Stable ids must be set before setAdapter, because RecyclerView rejects the change
            // once the adapter has observers.
            historyMeme.setHasStableIds(true);
            wallpagerRecycleview.setAdapter(historyMeme);

            //                设置item点击事件
            historyMeme.setOnItemClickListener(new HistoryMemeAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(int position, List<BrowsingHistoryBean> list) {
                    // Returns early on an empty list so list.get(position) below is never reached
                    // with no rows.
                    if (list.size() <= 0) return;
                    List<EmotListBean.DataBean.ListBean> listData = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        EmotListBean.DataBean.ListBean bean = new EmotListBean.DataBean.ListBean();
                        // The row's pid fills both pid and id of the viewer bean.
                        bean.setPid(list.get(i).getPid());
                        bean.setId(list.get(i).getPid());
                        bean.setUrl(list.get(i).getUrl());
                        listData.add(bean);
                    }
                    Intent intent = new Intent(getContext(), PhotoViewActivity.class);
                    // The cast works because ArrayList is Serializable.
                    intent.putExtra("list", (Serializable) listData);
                    // The tapped row is also passed by its pid under "id".
                    intent.putExtra("currentPosition", position);
                    intent.putExtra("type", 1);
                    intent.putExtra("id", list.get(position).getPid());
                    startActivity(intent);
                }
            });
        }
    }


    /**
     * Connectivity is checked at call time, so an empty history while offline shows the no-network
     * image and retry prompt rather than the no-data pair.
     */
    public void DataError(){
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

    /**
     * Both callbacks are empty; this screen gets its rows only through startHttp.
     */
    @Override
    public <T> void showSucess(T obj) {

    }

    @Override
    public void showError(String error) {

    }
}
