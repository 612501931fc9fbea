/*
 * Shows the locally stored browsing-history entries of type 2 as a two-column grid, or an
 * empty-state panel when there are none. Here the load starts from initialization, which calls
 * startHttp; initData does nothing. startHttp reads "history_type" from shared preferences,
 * queries DBManager and fills the grid through HistoryStaticWallPagerAdapter, or calls DataError.
 * A tap converts the whole list to IntentBeans and opens SettingWallPagerActivity at the tapped
 * position. The view fields come from the binding class and must be bound before loading.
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
import com.example.mofajingling.bean.EmotListBean;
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

public class MyTwoHistoryFragment extends BaseFragment {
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
    private List<EmotListBean.DataBean.ListBean> list;
    private List<String> imglist;
    private int page = 1;
    private HistoryStaticWallPagerAdapter staticWallPagerAdapter;

    /**
     * Builds a new fragment carrying param1 and param2 in its arguments bundle; autoRefresh acts
     * on the calling instance's refresh layout, only when its views are bound.
     */
    public MyTwoHistoryFragment newInstance(int param1, String param2) {
        MyTwoHistoryFragment fragment = new MyTwoHistoryFragment();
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
        // Without arguments mParam1 stays 0 and mParam2 null.
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        Log.e("tag", "onCreate: ");
    }

    @Override
    protected void initialization() {
        list = new ArrayList<>();
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Loading happens here rather than in initData, and startHttp touches the bound views, so
        // they must be bound before initialization runs.
        startHttp();
        Log.e("tag", "initialization: ");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void startHttp() {
        // Overwrites the argument value, so the stored preference decides the query.
        mParam1 = SharedPreferencesUtil.getInstance(getContext()).getIntSP("history_type");
        // Any preference value other than 2 or above 5 keeps this empty list and ends in
        // DataError.
        List<BrowsingHistoryBean> beanList = new ArrayList<>();
        if (mParam1==2){
            beanList = DBManager.getInstance(getActivity()).queryTypeDwon(mParam1,false);
        }else if (mParam1>5){
            beanList = DBManager.getInstance(getActivity()).queryTypeDwon(2,true);
        }
        Log.e("tag", "startHttp: "+beanList.size());
        if (beanList.size() == 0) {
            DataError();
        } else {
            noLin.setVisibility(View.GONE);
            smartRefresh.setVisibility(View.VISIBLE);

            // The adapter receives the database list directly, and that list is what the click
            // listener later gets.
            staticWallPagerAdapter = new HistoryStaticWallPagerAdapter(getActivity(), beanList,"1");
            // 初始化布局管理器
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(),2);
            // Adds the 5dp spacing only on the first fill, so repeated startHttp calls do not
            // stack decorations.
            if (wallpagerRecycleview.getItemDecorationCount() == 0) {
                wallpagerRecycleview.addItemDecoration(new GridItemDecoration(getContext(), MeasureUtils.dip2px(getContext(), 5f), R.color.home_recomment));
            }

            wallpagerRecycleview.setLayoutManager(layoutManager);
            //消除闪烁
            wallpagerRecycleview.getItemAnimator().setChangeDuration(0);
            // Has to come before setAdapter; RecyclerView refuses a stable-id change once the
            // adapter has observers.
            staticWallPagerAdapter.setHasStableIds(true);
            wallpagerRecycleview.setAdapter(staticWallPagerAdapter);
            staticWallPagerAdapter.setOnItemClickListener(new HistoryStaticWallPagerAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(int position, List<BrowsingHistoryBean> beans) {
                    // Nothing to open for an empty list, so the tap is ignored.
                    if (beans.size() <= 0) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), SettingWallPagerActivity.class);
                    // Every entry is converted, not just the tapped one, so the target activity
                    // receives the full list; for a tap on the third of five entries it gets five
                    // IntentBeans and currentPosition 2.
                    List<IntentBean> intentBeans = new ArrayList<>();
                    for (int i = 0; i < beans.size(); i++) {
                        IntentBean intentBean = new IntentBean();
                        intentBean.setUrl(beans.get(i).getUrl());
                        intentBean.setId(beans.get(i).getPid());
                        // The entry's pid fills both id and pid of the IntentBean.
                        intentBean.setPid(beans.get(i).getPid());
                        intentBeans.add(intentBean);
                    }

                    intent.putExtra("currentPosition", position);
                    // The list is an ArrayList, which is Serializable; putExtra then also needs
                    // each IntentBean to be serializable.
                    intent.putExtra("imgUrl", (Serializable) intentBeans);
                    intent.putExtra("detailId", beans.get(position).getPid());
                    intent.putExtra("type", 1);
                    intent.putExtra("colltype", 2);
                    // The tapped entry's pid is sent under both "detailId" and "id".
                    intent.putExtra("id", beans.get(position).getPid());
                    startActivity(intent);
                }
            });
        }
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Hides the grid and shows the empty panel: the no_net image and retry-network text when
     * offline, otherwise the no_data image and no-more-content text.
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
        // Uses the same layout as MyThreeHistoryFragment, which must hold the six ids bound below.
        return R.layout.fragment_meme;
    }

    @Override
    public <T> void showSucess(T result) {

    }

    @Override
    public void showError(String errorMsg) {

    }
}
