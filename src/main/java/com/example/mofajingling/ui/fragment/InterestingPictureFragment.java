/*
 * Shows a three-column grid of pictures loaded from the server one page at a time, with
 * pull-to-refresh and load-more. initData registers the refresh and load-more listeners and sends
 * the first request. startHttp posts the page, size and pid to one of two endpoints picked by
 * mParam3, and its callback passes the parsed EmotListBean to setList, or to DataError when the
 * result is null. setList moves to the UI thread, builds the adapter on the first data and later
 * hands it each new list, while DataError either steps the page counter back or shows the empty or
 * no-network panel. The page field is the state that refresh, load-more and DataError all adjust.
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
import androidx.annotation.Nullable;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InterestingPictureFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static String ARG_PARAM3 = "param3";
    private int mParam1;
    private String mParam2;
    private String mParam3;
    private List<EmotListBean.DataBean.ListBean> imglist;
    private List<EmotListBean.DataBean.ListBean> avatarList;
    private MemeAdapter memeAdapter;
    /**
     * One-based page number sent with every request: refresh sets it to 1, load-more adds 1 before
     * requesting, and DataError takes 1 back when a later page fails.
     */
    private int page = 1;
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
     * Stores the three values in the arguments Bundle so they come back under the same keys in
     * initialization, including after the fragment is recreated.
     */
    public static InterestingPictureFragment newInstance(int param1, String param2,String param3) {
        InterestingPictureFragment fragment = new InterestingPictureFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_meme;
    }

    @Override
    protected void initialization() {
        // With no arguments the fields keep their defaults (mParam1 is 0, mParam3 is null), and
        // startHttp then throws when it calls mParam3.equals.
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
        }
    }

    /**
     * Each call builds a fresh parameter list from the current page, a fixed size of 20 and
     * mParam1 as pid, so callers must change page before they call this.
     */
    public void startHttp(){
        List<NameValuePair>list = new ArrayList<>();
        //添加参数
        list.add(new NameValuePair("page",page+""));
        list.add(new NameValuePair("size","20"));
        list.add(new NameValuePair("pid",mParam1+""));
        String url = "";
        // The "最新" value selects the getNewList endpoint, and any other value selects
        // list_condition with the same parameters.
        if(mParam3.equals("最新")){
            url = "avatar/getNewList";
        }else {
            url = "avatar/list_condition";
        }
        HTTPCaller.getInstance().post(EmotListBean.class, Constants.BASEURL + url, null, list,
                new RequestDataCallback<EmotListBean>() {
                    @Override
                    public void dataCallback(EmotListBean result) {

                        // The views are set to null by the binding's unbind, so a response that
                        // arrives after the view is gone is dropped here before any of them is
                        // touched.
                        if(smartRefresh==null){
                            return;
                        }

                        if (result == null) {
                            DataError();
                            Log.i("lumo", "请求失败");
                            return;
                        }
                        Log.i("lumo", "获取用户信息:"+result.toString());
                        setList(result);

                    }
                }
        );
    }

    private void setList(EmotListBean result) {
        // The view updates are posted to the activity's UI thread, so the callback can arrive on
        // any thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EmotListBean.DataBean data = result.getData();
                if(data==null){
                    DataError();
                    return;
                }
                int size = data.getSize();
                int total = data.getTotal();
                // The server's total, not the size of this page, decides between showing the grid
                // and showing the empty panel.
                if(total>0){
                    noLin.setVisibility(View.GONE);
                    smartRefresh.setVisibility(View.VISIBLE);
                    avatarList = data.getList();
                    // The layout manager and adapter are created only on the first successful
                    // response. The decoration count check stops a second 5dp spacing decoration
                    // from being added to the same RecyclerView.
                    if(memeAdapter==null){
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),3);
                        if(wallpagerRecycleview.getItemDecorationCount()==0){
                            wallpagerRecycleview.addItemDecoration(new GridItemDecoration(getContext(), MeasureUtils.dip2px(getContext(),5), R.color.home_recomment));
                        }
                        wallpagerRecycleview.setLayoutManager(gridLayoutManager);
                        memeAdapter = new MemeAdapter(getActivity(),avatarList);
                        wallpagerRecycleview.setAdapter(memeAdapter);
                    }else {
                        memeAdapter.setData(avatarList);
                    }
                    // Load-more stays on while the adapter holds fewer items than total. For
                    // example, 40 items with a total of 45 keeps it enabled, and 45 items turns it
                    // off.
                    if(memeAdapter.getItemCount()>=total){
                        smartRefresh.setEnableLoadMore(false);
                    }else {
                        smartRefresh.setEnableLoadMore(true);
                    }

                    // The click listener is set again on every response. It opens
                    // PhotoViewActivity with the whole list, the tapped position and that item's
                    // id, and it ignores taps when the list is empty.
                    memeAdapter.setOnItemClickListener(new MemeAdapter.OnItemClickListener() {
                        @Override
                        public void OnItemClick(int position, List<EmotListBean.DataBean.ListBean> list) {
                            if(list.size()<=0){
                                return;
                            }
                            Intent intent = new Intent(getContext(),PhotoViewActivity.class);
                            intent.putExtra("list", (Serializable) list);
                            intent.putExtra("currentPosition", position);
                            intent.putExtra("id", list.get(position).getId());
                            startActivity(intent);
                        }
                    });

                }else if(total == 0){
                    // Only a total of exactly 0 shows the empty state here; a negative total
                    // leaves the screen as it is.
                    DataError();
                }
            }
        });
    }

    public void DataError() {
        // A failed load-more keeps the grid, and the next one asks for the same page again.
        if (page > 1) {
            page--;
            return;
        }
        // On the first page there is no grid to keep, so the list is hidden and the placeholder
        // panel is shown instead.
        smartRefresh.setVisibility(View.GONE);
        noLin.setVisibility(View.VISIBLE);
        // The icon and message depend on connectivity at this moment: a no-network prompt when
        // offline, and a no-content prompt when online but nothing came back.
        if(!NetworkUtils.isConnected(getActivity())){
            imgNo.setBackground(getResources().getDrawable(R.mipmap.no_net));
            noText.setText("检查网络重试~");
        }else {
            imgNo.setBackground(getResources().getDrawable(R.mipmap.no_data));
            noText.setText("暂无更多内容~");
        }
    }

    @Override
    public <T> void showSucess(T data) {

    }

    @Override
    public void showError(String errMsg) {

    }

    @Override
    protected void initData() {
        // Starts as an empty list so that a refresh before the first response has something to
        // clear. setList later replaces it with each response's list.
        avatarList = new ArrayList<>();
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets to page 1 and empties both the list and the adapter before
                // requesting, so stale items are not shown alongside the new first page.
                page = 1;
                if(avatarList !=null){
                    avatarList.clear();
                    if(memeAdapter!=null){
                        memeAdapter.clearData(avatarList);
                    }
                }
                startHttp();
                // The spinner is closed after a fixed 500 ms delay, whether or not the response
                // has arrived by then.
                refreshLayout.finishRefresh(500);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request. If that request fails, DataError lowers
                // it again.
                page++;
                startHttp();
                refreshLayout.finishLoadMore(1000);
            }
        });
        startHttp();

        isInit = false;
    }
}
