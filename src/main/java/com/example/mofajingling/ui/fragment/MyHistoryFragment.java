/*
 * Shows stored browsing-history rows as a two-column wallpaper grid and opens a tapped row in
 * SettingWallPagerActivity. startHttp reads the "history_type" preference, runs a DBManager query
 * for type 1 or for any type above 5, and otherwise keeps an empty list; the result either feeds a
 * HistoryStaticWallPagerAdapter or goes to DataError, which shows the empty-state panel. Those two
 * methods toggle smartRefresh and noLin in opposite directions. Unlike startHttp, DataError first
 * checks that smartRefresh is still bound before touching any view.
 */
package com.example.mofajingling.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.example.mofajingling.bean.IntentBean;
import com.example.mofajingling.ui.activity.SettingWallPagerActivity;
import com.example.mofajingling.ui.adapter.HistoryStaticWallPagerAdapter;
import com.example.mofajingling.utils.GridItemDecoration;
import com.example.mofajingling.utils.MeasureUtils;
import com.example.mofajingling.utils.NetworkUtils;
import com.example.mofajingling.utils.SharedPreferencesUtil;
import com.example.mofajingling.widget.DBManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyHistoryFragment extends BaseFragment {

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
     * Keys written by newInstance and read in initialization and onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Holds the argument, then the "history_type" preference after startHttp, then the "type"
     * preference after a tap.
     */
    private int mParam1;
    private String mParam2;
    private HistoryStaticWallPagerAdapter staticWallPagerAdapter;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_meme;
    }

    /**
     * Builds a new fragment from an existing one and stores both values as its arguments.
     */
    public MyHistoryFragment newInstance(int param1, String param2) {
        MyHistoryFragment fragment = new MyHistoryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initialization() {
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initData() {
        // Fills the wallpaper grid or the empty panel.
        startHttp();

        Log.e("tag", "initData: ");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        Log.e("tag", "onCreate: ");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * A type of 1 runs queryTypeDwon(1, false) and a type above 5 runs queryTypeDwon(1, true);
     * anything else, such as 3, leaves the list empty and ends in DataError.
     */
    public void startHttp() {
        List<BrowsingHistoryBean> list = new ArrayList<>();
        mParam1 = SharedPreferencesUtil.getInstance(getContext()).getIntSP("history_type");
        if (mParam1 == 1) {
            list = DBManager.getInstance(getActivity()).queryTypeDwon(mParam1, false);
        } else if (mParam1 > 5) {
            list = DBManager.getInstance(getActivity()).queryTypeDwon(1, true);
        }

        // Empty covers both a query with no rows and a type that matched no branch.
        if (list.size() == 0) {
            DataError();
        } else {
            noLin.setVisibility(View.GONE);
            smartRefresh.setVisibility(View.VISIBLE);
            // A new adapter on each call means a reload replaces, not extends, the grid.
            staticWallPagerAdapter = new HistoryStaticWallPagerAdapter(getActivity(), list,"2");
            // Two columns here, against three in the other history grids.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            // Prevents a second spacing decoration on reload.
            if (wallpagerRecycleview.getItemDecorationCount() == 0) {
                wallpagerRecycleview.addItemDecoration(new GridItemDecoration(getContext(), MeasureUtils.dip2px(getContext(), 5), R.color.home_recomment));
            }
            wallpagerRecycleview.setLayoutManager(gridLayoutManager);
            // No change animation, so rebound cells do not fade.
            wallpagerRecycleview.getItemAnimator().setChangeDuration(0);
            // Set before setAdapter, since RecyclerView rejects stable-id changes once an adapter
            // has observers.
            staticWallPagerAdapter.setHasStableIds(true);
            wallpagerRecycleview.setAdapter(staticWallPagerAdapter);

//                设置item点击事件
            staticWallPagerAdapter.setOnItemClickListener(new HistoryStaticWallPagerAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(int position, List<BrowsingHistoryBean> list) {
                    // An empty list returns before list.get(position) is reached.
                    if (list.size() <= 0) return;
                    Intent intent = new Intent(getContext(), SettingWallPagerActivity.class);
                    List<IntentBean> listData = new ArrayList<>();
                    // Each row becomes an IntentBean whose id and pid both take the row's pid.
                    for (int i = 0; i < list.size(); i++) {
                        IntentBean bean = new IntentBean();
                        bean.setUrl(list.get(i).getUrl());
                        bean.setId(list.get(i).getPid());
                        bean.setPid(list.get(i).getPid());
                        listData.add(bean);
                    }
                    intent.putExtra("currentPosition", position);
                    // The whole row list goes under "imgUrl", with the tapped position and its pid
                    // under "currentPosition" and "detailId".
                    intent.putExtra("imgUrl", (Serializable) listData);
                    intent.putExtra("detailId", list.get(position).getPid());
                    // Only mParam1 changes; the next startHttp replaces it again from
                    // "history_type".
                    mParam1 = SharedPreferencesUtil.getInstance(getContext()).getIntSP("type");
                    // type and colltype are the same constants for every tap from this grid.
                    intent.putExtra("type", 2);
                    intent.putExtra("colltype", 1);
                    intent.putExtra("id", list.get(position).getPid());
                    startActivity(intent);
                }
            });
        }
    }

    public void DataError() {
        // After unbind clears the bound fields, this check makes the call do nothing instead of
        // throwing a NullPointerException.
        if (smartRefresh!=null){
            smartRefresh.setVisibility(View.GONE);
            noLin.setVisibility(View.VISIBLE);
            // Being offline at call time shows the no-network image and retry prompt; otherwise
            // the no-data pair is shown.
            if (!NetworkUtils.isConnected(getActivity())) {
                imgNo.setBackground(getResources().getDrawable(R.mipmap.no_net));
                noText.setText("检查网络重试~");
            } else {
                imgNo.setBackground(getResources().getDrawable(R.mipmap.no_data));
                noText.setText("暂无更多内容~");
            }
        }

    }

    /**
     * No-op; rows arrive only through startHttp.
     */
    @Override
    public <T> void showSucess(T obj) {

    }

    @Override
    public void showError(String error) {

    }
}
