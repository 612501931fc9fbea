/*
 * Shows the locally stored browsing-history entries of type 3 as a three-column grid, or an
 * empty-state panel when there are none. When the base class calls initData, startHttp reads
 * "history_type" from shared preferences and queries DBManager with it, then either fills the grid
 * through TrentHistoryMapAdapter or calls DataError. Tapping a cell opens
 * GroupDetailWallpaperActivity with that entry's pid. Both startHttp and DataError use view fields
 * set by the binding class, so they need the views bound first.
 */
package com.example.mofajingling.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.mofajingling.R;
import com.example.mofajingling.base.BaseFragment;
import com.example.mofajingling.bean.BrowsingHistoryBean;
import com.example.mofajingling.bean.DymicWallpagerBean;
import com.example.mofajingling.ui.activity.GroupDetailWallpaperActivity;
import com.example.mofajingling.ui.adapter.MemeAdapter;
import com.example.mofajingling.ui.adapter.StaticWallPagerAdapter;
import com.example.mofajingling.ui.adapter.TrentHistoryMapAdapter;
import com.example.mofajingling.utils.GridItemDecoration;
import com.example.mofajingling.utils.MeasureUtils;
import com.example.mofajingling.utils.NetworkUtils;
import com.example.mofajingling.utils.SharedPreferencesUtil;
import com.example.mofajingling.view.MyLayoutManager;
import com.example.mofajingling.widget.DBManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyThreeHistoryFragment extends BaseFragment {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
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
    private int mParam1;
    private String mParam2;

    private int firstVisibleItem;
    private int lastVisibleItem;
    private List<DymicWallpagerBean.DataBean.ListBean> list;
    private List<String> imglist;
    private int page = 1;
    private StaticWallPagerAdapter staticWallPagerAdapter;
    private TrentHistoryMapAdapter trentMapAdapter;
    private MemeAdapter memeAdapter;
    private MyLayoutManager myLayoutManager;

    /**
     * Builds a new fragment carrying param1 and param2 in its arguments bundle; the autoRefresh
     * call acts on the refresh layout of the instance this is called on, and only if that
     * instance's views are bound.
     */
    public MyThreeHistoryFragment newInstance(int param1, String param2) {
        MyThreeHistoryFragment fragment = new MyThreeHistoryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        Log.e("Tag", "newInstance: " + param1);
        if (smartRefresh != null) {
            smartRefresh.autoRefresh();
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was created without newInstance, leaving mParam1
        // at 0 and mParam2 null.
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        Log.e("tag", "onCreate: ");
    }

    @Override
    protected void initialization() {
        // Runs on each base-class initialization, so the list starts empty again and the arguments
        // are read a second time.
        list = new ArrayList<>();
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        Log.e("tag", "initialization: ");
    }

    @Override
    protected void initData() {
        // The grid is rebuilt from the database every time the base class calls initData.
        startHttp();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void startHttp() {
        // The value from the arguments is replaced here, so the stored preference alone decides
        // what is queried.
        mParam1 = SharedPreferencesUtil.getInstance(getContext()).getIntSP("history_type");
        // Starts empty so any preference value other than 3 or above 5 (for example 4 or 0) ends
        // in DataError.
        List<BrowsingHistoryBean> beanList = new ArrayList<>();
        if (mParam1==3){
            beanList = DBManager.getInstance(getActivity()).queryTypeDwon(mParam1,false);
        }else if (mParam1>5){
            beanList = DBManager.getInstance(getActivity()).queryTypeDwon(3,true);
        }
        if (beanList.size() == 0) {
            DataError();
        } else {
           noLin.setVisibility(View.GONE);
           smartRefresh.setVisibility(View.VISIBLE);

            trentMapAdapter = new TrentHistoryMapAdapter(getActivity(), beanList);
            // 初始化布局管理器
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(),3);
            // startHttp can run again on the same RecyclerView; checking the count adds the 5dp
            // spacing once instead of stacking another decoration on each reload.
            if (wallpagerRecycleview.getItemDecorationCount() == 0) {
                wallpagerRecycleview.addItemDecoration(new GridItemDecoration(getContext(), MeasureUtils.dip2px(getContext(), 5f), R.color.home_recomment));
            }
            wallpagerRecycleview.setLayoutManager(layoutManager);
            //消除闪烁
            wallpagerRecycleview.getItemAnimator().setChangeDuration(0);
            // Stable ids must be set before setAdapter, because RecyclerView rejects the change
            // once the adapter has observers.
            trentMapAdapter.setHasStableIds(true);
            wallpagerRecycleview.setAdapter(trentMapAdapter);
            trentMapAdapter.setOnItemClickListener(new TrentHistoryMapAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(int position, List<BrowsingHistoryBean> beans) {
                    // An empty list has no entry to open, so the tap is ignored.
                    if (beans.size() <= 0) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), GroupDetailWallpaperActivity.class);
                    intent.putExtra("detailId", beans.get(position).getPid());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Hides the grid and shows the empty panel, picking image and text by connectivity: the no_net
     * image with the retry-network message when offline, otherwise the no_data image with the
     * no-more-content message.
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

    @Override
    protected int getFragmentLayoutId() {
        // Shares its layout with MyTwoHistoryFragment; it must contain all six ids that the
        // binding class looks up.
        return R.layout.fragment_meme;
    }

    @Override
    public <T> void showSucess(T result) {

    }

    @Override
    public void showError(String errorMsg) {

    }
}
