/*
 * Builds the wallpaper home screen: a tab bar of image categories over a ViewPager, plus buttons
 * for search and the classification screen. initData posts one request for the category list (page
 * 1, size 20). The callback passes the result to setTypeList, which creates one image-mode
 * StaticItemFragment per category and attaches them to the pager and tab bar. If there is no
 * result or the total is zero, DataError replaces the pager with a panel whose icon and text
 * depend on connectivity.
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

public class StaticWallpaperFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.img_tab)
    SlidingTabLayout imgTab;
    @BindView(R.id.ed_search)
    TextView edSearch;
    @BindView(R.id.img_type)
    ImageView imgType;
    @BindView(R.id.img_no)
    ImageView imgNo;
    @BindView(R.id.no_text)
    TextView noText;
    @BindView(R.id.no_lin)
    LinearLayout noLin;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    /**
     * Read from the arguments but not used in the code shown.
     */
    private String mParam1;
    private String mParam2;


    public static StaticWallpaperFragment newInstance(String param1, String param2) {
        StaticWallpaperFragment fragment = new StaticWallpaperFragment();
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
    protected void initialization() {


        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initData() {

        startHttp();

        isInit = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the classification icon to its normal image. The click handler sets the pressed
        // image before opening ClassifyActivity, so returning to this screen restores it; the null
        // check skips this when no view is bound.
        if(imgType!=null){
            imgType.setBackground(getResources().getDrawable(R.mipmap.wallpaper_icon_classification_nor));
        }
    }

    public void startHttp() {
        final List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new NameValuePair("page", "1"));
        list.add(new NameValuePair("size", "20"));
        HTTPCaller.getInstance().post(EmotTypeListBean.class
                , Constants.BASEURL + "image/type/list"
                , null
                , list, new RequestDataCallback<EmotTypeListBean>() {

                    @Override
                    public void dataCallback(EmotTypeListBean obj) {
                        // Responses that arrive after the views are unbound are ignored, with
                        // pager standing in for all the bound views.
                        if (pager == null) {
                            return;
                        }
                        if (obj == null) {
                            DataError();
                        } else {
                            Log.i("netlog", "获取用户信息:" + obj.toString());
                            setTypeList(obj);
                        }
                    }


                });


    }

    /**
     * Runs on the UI thread and only while attached to an activity. When the page size is
     * positive, the pager is shown and the pages are built; when the total is zero, DataError
     * runs; in other cases the views are left unchanged.
     */
    public void setTypeList(EmotTypeListBean obj) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EmotTypeListBean.DataBean bean = obj.getData();
                if (bean != null) {
                    int size = bean.getSize();
                    int count = bean.getTotal();
                    if (size > 0) {
                        pager.setVisibility(View.VISIBLE);
                        noLin.setVisibility(View.GONE);
                        imgType.setVisibility(View.VISIBLE);
                        List<EmotTypeListBean.DataBean.ListBean> list = bean.getList();
                        List<Fragment> fragmentList = new ArrayList<Fragment>();
                        List<String> titles = new ArrayList<String>();
                        // Each category becomes a page in image mode ("1"), with its id as the pid
                        // for requests and its name as both the tab title and the third argument.
                        for (int i = 0; i < list.size(); i++) {
                            StaticItemFragment mFragment = StaticItemFragment.newInstance(list.get(i).getId(), "1",list.get(i).getName());
                            fragmentList.add(mFragment);
                            titles.add(list.get(i).getName());
                        }
                        // The child fragment manager makes the pages belong to this fragment
                        // rather than to the activity.
                        TabPagerListAdapter pagerListAdapter = new TabPagerListAdapter(getChildFragmentManager());
                        pagerListAdapter.setTitles(titles);
                        pagerListAdapter.setFragments(fragmentList);
                        pager.setAdapter(pagerListAdapter);
                        // The tab bar reads the pager's adapter, so it must be linked after
                        // setAdapter; it then selects and highlights the first tab.
                        imgTab.setViewPager(pager);
                        imgTab.setCurrentTab(0);
                        imgTab.onPageSelected(0);
                    }else if(count==0){
                        DataError();
                    }
                }
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Does nothing if the views are already unbound; otherwise it hides the pager and
     * classification button and shows the empty panel with a no-network or no-data message.
     */
    public void DataError() {
        if(pager!=null){
        pager.setVisibility(View.GONE);
        noLin.setVisibility(View.VISIBLE);
        imgType.setVisibility(View.GONE);
        if (!NetworkUtils.isConnected(getContext())) {
            imgNo.setBackground(getResources().getDrawable(R.mipmap.no_net));
            noText.setText("检查网络重试~");
        } else {
            imgNo.setBackground(getResources().getDrawable(R.mipmap.no_data));
            noText.setText("暂无更多内容~");
        }}
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_static_wallpaper;
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public <T> void showSucess(T baseBean) {

    }

    @OnClick({R.id.ed_search, R.id.img_type,R.id.iv_msg})
    public void onViewClicked(View view) {
        Intent i;
        // Search opens SearchActivity. Classification shows the pressed icon and opens
        // ClassifyActivity at position 0, and onResume restores the icon.
        switch (view.getId()) {
            case R.id.ed_search:
                i = new Intent(getContext(), SearchActivity.class);
                startActivity(i);
                break;
            case R.id.img_type:
                imgType.setBackground(getResources().getDrawable(R.mipmap.wallpaper_icon_classification_pre));

                Intent intent = new Intent(getContext(), ClassifyActivity.class);
                intent.putExtra("currentPosition",0);
                startActivity(intent);
                break;
        }
    }
}
