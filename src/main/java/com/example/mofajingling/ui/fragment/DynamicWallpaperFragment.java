/*
 * Shows video wallpaper categories as swipeable tabs, each page a StaticItemFragment for one
 * category, with a search entry and a button that opens the category screen. initData starts a
 * single request for video categories. Its reply goes to setTypeList, which builds the tabs on the
 * UI thread, or to DataError, which swaps the pager for a no-network or no-data panel. The
 * category button switches to its pressed icon when tapped, and onResume puts the normal icon back
 * so the button looks unpressed when the user returns.
 */
package com.example.mofajingling.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ansen.http.net.HTTPCaller;
import com.ansen.http.net.NameValuePair;
import com.ansen.http.net.RequestDataCallback;
import com.example.mofajingling.R;
import com.example.mofajingling.app.Constants;
import com.example.mofajingling.base.BaseFragment;
import com.example.mofajingling.bean.EmotTypeListBean;
import com.example.mofajingling.ui.activity.ClassifyActivity;
import com.example.mofajingling.ui.activity.SearchActivity;
import com.example.mofajingling.ui.adapter.TabPagerListAdapter;
import com.example.mofajingling.utils.NetworkUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态
 */
public class DynamicWallpaperFragment extends BaseFragment {
    @BindView(R.id.ed_search)
    TextView edSearch;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.img_tab)
    SlidingTabLayout imgTab;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.img_no)
    ImageView imgNo;
    @BindView(R.id.no_text)
    TextView noText;
    @BindView(R.id.no_lin)
    LinearLayout noLin;
    @BindView(R.id.img_type)
    ImageView imgType;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private StaticItemFragment staticItemFragment;

    public static DynamicWallpaperFragment newInstance(String param1, String param2) {
        DynamicWallpaperFragment fragment = new DynamicWallpaperFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (imgType!=null){
            imgType.setBackground(getResources().getDrawable(R.mipmap.wallpaper_icon_classification_nor));
        }
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_dynamic_wallpaper;
    }

    @Override
    protected void initialization() {
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Asks for page 1 with a size of 20 and never requests another page, so the tabs come from
     * that one reply.
     */
    public void startHttp() {
        List<NameValuePair> lis = new ArrayList<>();
        lis.add(new NameValuePair("page", "1"));
        lis.add(new NameValuePair("size", "20"));
        HTTPCaller.getInstance().post(EmotTypeListBean.class, Constants.BASEURL + "video/type/list", null, lis, new RequestDataCallback<EmotTypeListBean>() {
            @Override
            public void dataCallback(EmotTypeListBean o) {
                // pager is nulled when the views are unbound, so a reply that arrives after that
                // is ignored.
                if (pager == null) {
                    return;
                }
                if (o == null) {
                    DataError();
                } else {
                    Log.i("ansen", "获取用户信息:" + o.toString());
                    setTypeList(o);
                }
            }
        });
    }

    public void setTypeList(EmotTypeListBean typlist) {
        if (getActivity() == null) {
            return;
        }
        // The view changes are posted to the UI thread. getActivity is checked first because a
        // detached fragment has no activity to post to.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EmotTypeListBean.DataBean data = typlist.getData();
                if (data != null) {
                    int size = data.getSize();
                    int total = data.getTotal();
                    // A reply with entries makes one tab per entry, in list order. An empty reply
                    // shows the error panel only when total is 0; otherwise the screen is left as
                    // it was.
                    if (size > 0) {
                        pager.setVisibility(View.VISIBLE);
                        noLin.setVisibility(View.GONE);
                        imgType.setVisibility(View.VISIBLE);
                        List<EmotTypeListBean.DataBean.ListBean> list = data.getList();
                        List<Fragment> fragmentslist = new ArrayList<>();
                        List<String> titles = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            // Each tab fragment gets the category id, "2" and the category name;
                            // the field keeps only the last fragment created.
                            staticItemFragment = StaticItemFragment.newInstance(list.get(i).getId(), "2", list.get(i).getName());
                            fragmentslist.add(staticItemFragment);
                            titles.add(list.get(i).getName());
                        }
                        // The adapter uses the child fragment manager, so the tab fragments belong
                        // to this fragment rather than to the activity.
                        TabPagerListAdapter adapter = new TabPagerListAdapter(getChildFragmentManager());
                        adapter.setTitles(titles);
                        adapter.setFragments(fragmentslist);
                        // Selection is reset to the first tab before the new adapter and the tab
                        // binding are set.
                        pager.setCurrentItem(0);
                        imgTab.onPageSelected(0);
                        pager.setAdapter(adapter);
                        imgTab.setViewPager(pager);
                    } else if (total == 0) {
                        DataError();
                    }
                }
            }
        });
    }
    /**
     * Hides the pager and the category button together, then picks the icon and text from
     * NetworkUtils.isConnected.
     */
    public void DataError() {
        pager.setVisibility(View.GONE);
        noLin.setVisibility(View.VISIBLE);
        imgType.setVisibility(View.GONE);
        if (!NetworkUtils.isConnected(getContext())) {
            imgNo.setBackground(getResources().getDrawable(R.mipmap.no_net));
            noText.setText("检查网络重试~");
        } else {
            imgNo.setBackground(getResources().getDrawable(R.mipmap.no_data));
            noText.setText("暂无更多内容~");
        }
    }

    @Override
    protected void initData() {
        startHttp();
        isInit = false;
    }

    @OnClick({R.id.ed_search, R.id.img_type, R.id.iv_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ed_search:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.img_type:
                // The pressed icon stays until onResume resets it, and ClassifyActivity receives a
                // currentPosition of 1.
                imgType.setBackground(getResources().getDrawable(R.mipmap.wallpaper_icon_classification_pre));
                Intent intent = new Intent(getContext(), ClassifyActivity.class);
                intent.putExtra("currentPosition", 1);
                startActivity(intent);
                break;
            case R.id.iv_msg:
                break;
        }
    }


    @Override
    public void showError(String errorString) {

    }

    @Override
    public <T> void showSucess(T bean) {

    }
}
