/*
 * Shows search results as a two-column grid with pull-to-refresh and load-more paging. The type
 * and search text are read from shared preferences on every request, and the type picks the
 * endpoint. Each response is applied on the UI thread to build or update the grid adapter, to
 * switch load-more on or off against the server total, or to show the empty or no-network panel.
 * Refresh resets the page counter to 1 and load-more advances it, so page is the state that the
 * listeners and the request share. Tapping an item opens the wallpaper detail screen with the
 * whole current list.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ansen.http.net.HTTPCaller;
import com.ansen.http.net.NameValuePair;
import com.ansen.http.net.RequestDataCallback;
import com.example.mofajingling.R;
import com.example.mofajingling.app.Constants;
import com.example.mofajingling.base.BaseFragment;
import com.example.mofajingling.bean.DymicWallpagerBean;
import com.example.mofajingling.bean.EmotListBean;
import com.example.mofajingling.bean.IntentBean;
import com.example.mofajingling.ui.activity.SettingWallPagerActivity;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment{

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Request type. It is read from the arguments at creation but overwritten from the "type"
     * preference before each request and each item click, so the preference value decides the
     * endpoint and the detail address.
     */
    private int mParam1;
    private String mParam2;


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
     * Page number sent to the server, starting at 1. Refresh sets it back to 1, and load-more
     * increments it before the request.
     */
    private int page=1;
    private List<DymicWallpagerBean.DataBean.ListBean>list;
    /**
     * Items of the latest response handed to the adapter. Refresh empties it before requesting
     * page 1.
     */
    private List<EmotListBean.DataBean.ListBean>wallPagerList;
    private TrentMapAdapter trentMapAdapter;
    private MyLayoutManager myLayoutManager;
    private List<String> imglist;
    private int lastVisibleItem;
    private int firstVisibleItem;
    private StaticWallPagerAdapter staticWallPagerAdapter;

    public SearchFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SearchFragment.
     */
    public SearchFragment newInstance(int param1, String param2) {
        // The arguments go into a Bundle so that onCreate and initialization can read them back,
        // including after the system recreates the fragment.
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        Log.e("Tag", "newInstance: "+param1 );
        // This refreshes the view of the instance the method is called on, not the returned
        // fragment. The null check skips it when that view is not bound.
        if(smartRefresh!=null){
            smartRefresh.autoRefresh();
        }
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        Log.e("tag", "onCreate: " );
    }


    @Override
    protected void initialization() {

        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // The listeners are registered before autoRefresh below, so the automatic refresh reaches
        // startHttp.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Returning to page 1 and emptying the adapter first means the response starts
                // from a blank grid.
                page=1;
                if(wallPagerList!=null){
                    wallPagerList.clear();
                    if(staticWallPagerAdapter!=null) {
                        staticWallPagerAdapter.clearData(wallPagerList);
                    }
                }
                startHttp();
                // Ends the refresh indicator after 500 ms whether or not the request has returned.
                // The response updates the grid on its own.
                refreshLayout.finishRefresh(500);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves from page 1 to 2, for example, before startHttp reads page to build the
                // request.
                page++;
                startHttp();

                refreshLayout.finishLoadMore(1000);
            }
        });
        smartRefresh.autoRefresh();
        wallPagerList=new ArrayList<>();
        if(staticWallPagerAdapter!=null) {
            staticWallPagerAdapter.clearData(wallPagerList);
        }
        Log.e("tag", "initialization: " );
    }

    @Override
    public void onResume() {
        super.onResume();
        if(staticWallPagerAdapter!=null) {
            staticWallPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_meme;
    }

    @Override
    protected void initData() {
        Log.e("tag", "initData: " );
    }

    public void startHttp() {
        // Reads the type on every call so that the latest saved category is used.
        mParam1 = SharedPreferencesUtil.getInstance(getContext()).getIntSP("type");
        String search_text = SharedPreferencesUtil.getInstance(getContext()).getSP("search_text");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("page", page + ""));
        params.add(new NameValuePair("size", "20"));
        params.add(new NameValuePair("type", mParam1 + ""));
        params.add(new NameValuePair("search_text", search_text));
        Log.e("Tag", "startHttp: " + mParam1 + "===" + search_text);
        // Type 1 goes to the search endpoint, and any type above 5 goes to the video list endpoint
        // with the device and user ids. Any other type sends no request, so the grid stays as it
        // is.
        if (mParam1 == 1) {
            HTTPCaller.getInstance().post(EmotListBean.class, Constants.BASEURL + "search/search", null, params, new RequestDataCallback<EmotListBean>() {
                @Override
                public void dataCallback(EmotListBean result) {
                    // A null smartRefresh means the bindings were cleared, so the response is
                    // dropped instead of touching views.
                    if (smartRefresh == null) {
                        return;
                    }
                    // A null result is treated as a failed request and shows the empty or
                    // no-network panel.
                    if (result == null) {
                        DataError();
                        Log.i("ansen", "请求失败");
                    } else {
                        Log.i("ansen", "获取用户信息:" + result.toString());
                        setWallPagerList(result);

                    }
                }
            });
        } else if (mParam1 > 5) {
            String deviceid = SharedPreferencesUtil.getInstance(getActivity()).getSP("deviceid");
            params.add(new NameValuePair("deviceid", deviceid + ""));
            String user_id = SharedPreferencesUtil.getInstance(getActivity()).getSP("user_id");
            // An empty user id is still sent as an empty userid parameter, so the field is always
            // present.
            if (!TextUtils.isEmpty(user_id)) {
                params.add(new NameValuePair("userid", user_id));
            } else {
                params.add(new NameValuePair("userid", ""));
            }
            HTTPCaller.getInstance().post(EmotListBean.class, Constants.BASEURL + "my/video/getlist", null, params, new RequestDataCallback<EmotListBean>() {
                @Override
                public void dataCallback(EmotListBean result) {
                    if (smartRefresh == null) {
                        return;
                    }
                    if (result == null) {
                        DataError();
                        Log.i("ansen", "请求失败");
                    } else {
                        Log.i("ansen", "获取用户信息:" + result.toString());
                        setWallPagerList(result);

                    }
                }
            });
        }
    }

    private void setWallPagerList(EmotListBean emotList) {
        // Without an activity there is no UI thread to post to, so a response that arrives after
        // detachment is ignored.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A missing data block leaves the screen unchanged.
                EmotListBean.DataBean data = emotList.getData();
                if (data != null) {
                    int size = data.getSize();
                    int total = data.getTotal();
                    // A non-empty page hides the empty panel and shows the list. A page of size 0
                    // shows the empty panel only when total is also 0, so an empty page past the
                    // end changes nothing.
                    if (size > 0) {
                        noLin.setVisibility(View.GONE);
                        smartRefresh.setVisibility(View.VISIBLE);
                        wallPagerList=data.getList();
                        // The first non-empty response creates the adapter and configures the
                        // RecyclerView. Later responses only pass the new list to the existing
                        // adapter.
                        if(staticWallPagerAdapter==null) {
                            staticWallPagerAdapter=new StaticWallPagerAdapter(getActivity(),wallPagerList,"2");
                            GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),2);
                            // The 5dp spacing is added only when no decoration exists, which keeps
                            // the gaps from doubling if this setup runs again.
                            if(wallpagerRecycleview.getItemDecorationCount()==0){
                                wallpagerRecycleview.addItemDecoration(new GridItemDecoration(getContext(), MeasureUtils.dip2px(getContext(),5),R.color.home_recomment));
                            }
                            wallpagerRecycleview.setLayoutManager(gridLayoutManager);
                            // A zero change duration together with stable ids lets
                            // notifyItemChanged rebind a cell without the default cross-fade.
                            wallpagerRecycleview.getItemAnimator().setChangeDuration(0);
                            staticWallPagerAdapter.setHasStableIds(true);
                            wallpagerRecycleview.setAdapter(staticWallPagerAdapter);
                        }else{
                            staticWallPagerAdapter.setData(wallPagerList);
                        }
                        // Load-more stays on until the adapter holds the server total. With total
                        // 45 and 20 items shown it is enabled, and with 45 items shown it is
                        // disabled.
                        if(staticWallPagerAdapter.getItemCount()>=total){
                            smartRefresh.setEnableLoadMore(false);
                        }else{
                            smartRefresh.setEnableLoadMore(true);
                        }
                        // The listener is set again on every response. It reads mParam1 when the
                        // item is clicked, not when the listener is set.
                        staticWallPagerAdapter.setOnItemClickListener(new StaticWallPagerAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(int position, List<EmotListBean.DataBean.ListBean> iamgeList) {
                                List<IntentBean> mList;
                                // An empty list has no item to open, so the click is ignored.
                                if(iamgeList.size()<=0){
                                    return;
                                }
                                Intent intent = new Intent(getContext(), SettingWallPagerActivity.class);
                                intent.putExtra("detailId", iamgeList.get(position).getId());
                                mList = new ArrayList<>();
                                for(int i=0;i<iamgeList.size();i++){
                                    IntentBean intentBean = new IntentBean();
                                    intentBean.setUrl(iamgeList.get(i).getUrl());
                                    // For the video list (type above 5), each item's pid is passed
                                    // as its id. For other types, the item's own id is passed.
                                    if (mParam1 > 5) {
                                        intentBean.setId(iamgeList.get(i).getPid());
                                    } else {
                                        intentBean.setId(iamgeList.get(i).getId());
                                    }
                                    intentBean.setPid(iamgeList.get(i).getPid());
                                    mList.add(intentBean);
                                }
                                intent.putExtra("currentPosition", position);
                                // mList is an ArrayList, which is Serializable, so the whole list
                                // travels as one extra together with the tapped position.
                                intent.putExtra("imgUrl", (Serializable) mList);
                                mParam1 = SharedPreferencesUtil.getInstance(getContext()).getIntSP("type");
                                // Type 1 and types above 5 open the voice detail address with type
                                // extra 2. Other types open the image detail address without a
                                // type extra.
                                if (mParam1 == 1 || mParam1 > 5) {
                                    intent.putExtra("detailAddress", "voice/detail");
                                    intent.putExtra("type", 2);
                                } else {
                                    intent.putExtra("detailAddress", "image/detail");
                                }
                                intent.putExtra("colltype", 1);
                                intent.putExtra("id", iamgeList.get(position).getId());
                                startActivity(intent);
                            }
                        });
                        wallpagerRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                            }

                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                                // The cast holds because GridLayoutManager extends
                                // LinearLayoutManager.
                                LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                                int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                                // When the first cell becomes fully visible, it is rebound so that
                                // its content refreshes at the top of the grid.
                                if(firstVisiblePosition==0){
                                    if(staticWallPagerAdapter!=null) {
                                        staticWallPagerAdapter.notifyItemChanged(0);
                                    }
                                }
                            }
                        });
                    }else if(total==0){
                        DataError();
                    }
                }
            }
        });
    }
    /**
     * Hides the list and shows the empty panel. The image and message depend on connectivity at
     * the time of the call: with no network the panel asks the user to check the network and
     * retry, otherwise it says there is no more content.
     */
    public void DataError(){
        // Skipped when the bindings have been cleared.
        if(smartRefresh!=null){
            smartRefresh.setVisibility(View.GONE);
            noLin.setVisibility(View.VISIBLE);
            if(!NetworkUtils.isConnected(getActivity())){
                imgNo.setBackground(getResources().getDrawable(R.mipmap.no_net));
                noText.setText("检查网络重试~");
            }else{
                imgNo.setBackground(getResources().getDrawable(R.mipmap.no_data));
                noText.setText("暂无更多内容~");
            }
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public <T> void showSucess(T data) {

    }

}
