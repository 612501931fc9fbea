/*
 * Shows a three-column grid of wallpaper groups for one parent id, fetched twenty at a time from
 * the groups/list_condition endpoint, with pull-to-refresh and load-more. initData attaches the
 * refresh listeners and sends the first request. startHttp posts the current page, setList renders
 * a response on the UI thread, and DataError handles empty or failed results. The page field is
 * shared by all three: refresh resets it to 1, load-more raises it before requesting, and
 * DataError lowers it again after a failed later page. Tapping a cell opens
 * GroupDetailWallpaperActivity for that item.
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

import com.ansen.http.net.HTTPCaller;
import com.ansen.http.net.NameValuePair;
import com.ansen.http.net.RequestDataCallback;
import com.example.mofajingling.R;
import com.example.mofajingling.app.Constants;
import com.example.mofajingling.base.BaseFragment;
import com.example.mofajingling.bean.DymicWallpagerBean;
import com.example.mofajingling.ui.activity.GroupDetailWallpaperActivity;
import com.example.mofajingling.ui.adapter.TrentMapAdapter;
import com.example.mofajingling.utils.GridItemDecoration;
import com.example.mofajingling.utils.MeasureUtils;
import com.example.mofajingling.utils.NetworkUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TrendMapFragment extends BaseFragment {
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

    /**
     * The one-based page number sent with the next request.
     */
    private int page = 1;
    private int mParam1;
    private String mParam2;

    private TrentMapAdapter trentMapAdapter;
    private List<DymicWallpagerBean.DataBean.ListBean> list;
    private List<String> imglist;


    /**
     * param1 becomes the pid sent with every request; without arguments mParam1 stays 0, so
     * requests carry pid=0.
     */
    public static TrendMapFragment newInstance(int param1, String param2) {
        TrendMapFragment fragment = new TrendMapFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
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

    }

    @Override
    protected void initialization() {
        // Starts empty and is replaced by the list from the first successful response.
        list = new ArrayList<>();
    }

    public void startHttp() {

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        // For example, on the third load-more after a refresh, page is 4 and the body is page=4,
        // size=20, pid=mParam1.
        nameValuePairs.add(new NameValuePair("page", "" + page));
        nameValuePairs.add(new NameValuePair("size", "20"));
        nameValuePairs.add(new NameValuePair("pid", "" + mParam1));

        HTTPCaller.getInstance().post(DymicWallpagerBean.class, Constants.BASEURL + "groups/list_condition", null, nameValuePairs, new RequestDataCallback<DymicWallpagerBean>() {
            @Override
            public void dataCallback(DymicWallpagerBean dymicWallpagerBean) {
                // A null smartRefresh means the views were unbound before the response came back,
                // so the result is dropped.
                if (smartRefresh == null)
                    return;
                if (dymicWallpagerBean == null) {
                    DataError();
                    Log.i("ansen", "请求失败");
                } else {
                    // 成功
                    Log.i("ansen", "获取用户信息:" + dymicWallpagerBean.toString());
                    setList(dymicWallpagerBean);
                }
            }
        });
    }

    private void setList(DymicWallpagerBean dymicWallpagerBean) {
        if (getActivity() == null) {
            return;
        }
        // The work is posted to the UI thread because it touches views.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DymicWallpagerBean.DataBean bean = dymicWallpagerBean.getData();
                if (bean != null) {
                    int size = bean.getSize();
                    int total = bean.getTotal();
                    // A non-empty page shows the grid, and a response with total 0 shows the
                    // placeholder. A response with size 0 but a positive total changes nothing.
                    if (size > 0) {
                        noLin.setVisibility(View.GONE);
                        smartRefresh.setVisibility(View.VISIBLE);
                        list = bean.getList();
                        // The layout manager, decoration and adapter are set up only for the first
                        // response; later responses hand the new list to the existing adapter.
                        if (trentMapAdapter == null) {
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
                            // The spacing decoration is added only when none is present, so the
                            // gaps never double.
                            if (wallpagerRecycleview.getItemDecorationCount() == 0) {
                                wallpagerRecycleview.addItemDecoration(new GridItemDecoration(getContext(),
                                        MeasureUtils.dip2px(getContext(), 5f), R.color.home_recomment));
                            }
                            wallpagerRecycleview.setLayoutManager(gridLayoutManager);
                            trentMapAdapter = new TrentMapAdapter(getActivity(), list);
                            wallpagerRecycleview.setAdapter(trentMapAdapter);
                        } else {
                            trentMapAdapter.setData(list);
                        }
                        // Load-more stays on while the adapter holds fewer items than the server
                        // total. For example, 20 items of a total of 45 keeps it on, and 45 or
                        // more turns it off.
                        if (trentMapAdapter.getItemCount() >= total) {
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            smartRefresh.setEnableLoadMore(true);
                        }
                        // The listener is set again on each response; the empty check guards
                        // against a tap arriving while the list has no items.
                        trentMapAdapter.setOnItemClickListener(new TrentMapAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(int positon, List<DymicWallpagerBean.DataBean.ListBean> beanList) {
                                if (beanList.size() <= 0) {
                                    return;
                                } else {
                                    Intent intent = new Intent(getContext(), GroupDetailWallpaperActivity.class);
                                    // The detail screen receives the tapped item's id and pid as
                                    // the detailId and pid extras.
                                    intent.putExtra("detailId", beanList.get(positon).getId());
                                    intent.putExtra("pid", beanList.get(positon).getPid());
                                    startActivity(intent);
                                }

                            }
                        });
                    } else if (total == 0) {
                        DataError();
                    }
                }
            }
        });

    }


    /**
     * For page 1, swaps the grid for the placeholder, choosing the icon and text from connectivity
     * at call time. Does nothing once the views are unbound.
     */
    public void DataError() {
        // A failed load-more keeps the grid, and the next one asks for the same page again.
        if (page > 1) {
            page--;
            return;
        }
        if (smartRefresh != null) {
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

    @Override
    protected void initData() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from the first page and empties both the local list and the
                // adapter before requesting, so old items do not stay on screen.
                page = 1;
                if (list != null) {
                    list.clear();
                    if (trentMapAdapter != null) {
                        trentMapAdapter.clearData(list);
                    }
                }
                startHttp();
                // The refresh indicator closes after a fixed 2000 ms delay whether or not the
                // response has arrived; load-more below does the same after 1000 ms.
                refreshlayout.finishRefresh(2000);
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is raised before the request so startHttp asks for the next page; DataError
                // lowers it again if that page fails.
                page++;
                startHttp();
                refreshlayout.finishLoadMore(1000);
            }
        });
        startHttp();
        // Clears the isInit flag inherited from BaseFragment once the first request has been sent.
        isInit = false;
    }

    @Override
    protected int getFragmentLayoutId() {
        // This layout must contain every id bound above, or binding fails.
        return R.layout.fragment_meme;
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public <T> void showSucess(T date) {

    }
}
