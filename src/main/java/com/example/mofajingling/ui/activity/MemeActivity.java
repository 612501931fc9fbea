/*
 * Shows meme categories as swipeable tabs, with one MemeFragment for each category fetched from
 * the server. initEventData calls startHttp, which posts the page number to the emots/type/list
 * endpoint. The callback passes a parsed result to setTypeList, or calls DataError when the result
 * is null. setTypeList builds the fragments and titles on the UI thread and links the ViewPager
 * and ImgTabLayout. DataError replaces the pager with a placeholder panel whose image and text
 * depend on network state, and a null memeViewpager is treated throughout as the views already
 * being unbound.
 */
package com.example.mofajingling.ui.activity;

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
import com.example.mofajingling.base.BaseActivtiy;
import com.example.mofajingling.bean.EmotTypeListBean;
import com.example.mofajingling.ui.adapter.TabPagerListAdapter;
import com.example.mofajingling.ui.fragment.MemeFragment;
import com.example.mofajingling.utils.NetworkUtils;
import com.example.mofajingling.utils.StatusBarUtil;
import com.zgq.imgtablibrary.ImgTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情包分类
 */
public class MemeActivity extends BaseActivtiy {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.meme_tablayout)
    ImgTabLayout memeTablayout;
    @BindView(R.id.meme_viewpager)
    ViewPager memeViewpager;
    @BindView(R.id.img_no)
    ImageView imgNo;
    @BindView(R.id.no_text)
    TextView noText;
    @BindView(R.id.no_lin)
    LinearLayout noLin;

    /**
     * Sent as the page parameter; nothing in this class changes it from 1.
     */
    private int page = 1;

    @Override
    protected void initialization() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
        titleToolbar.setText("表情包");
    }

    public void startHttp() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new NameValuePair("page", page + ""));
        HTTPCaller.getInstance().post(EmotTypeListBean.class, Constants.BASEURL + "emots/type/list", null, list, new RequestDataCallback<EmotTypeListBean>() {
            @Override
            public void dataCallback(EmotTypeListBean result) {
                // unbind nulls the bound fields, so a response that arrives after that is dropped
                // instead of touching released views.
                if (memeViewpager == null)
                    return;
                // A null result goes straight to the placeholder panel.
                if (result == null) {
                    DataError();
                } else {
                    Log.i("ansen", "获取用户信息:" + result.toString());
                    setTypeList(result);
                }
            }
        });
    }


    public void setTypeList(EmotTypeListBean obj) {
        if (memeViewpager == null)
            return;
        // The view changes are posted through runOnUiThread, so they run on the main thread
        // whichever thread delivers the callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EmotTypeListBean.DataBean data = obj.getData();
                if (data != null) {
                    int size = data.getSize();
                    int total = data.getTotal();
                    // Only a positive size builds tabs. When size is 0 the placeholder appears
                    // only if total is also 0, so size 0 with total 5 leaves the views unchanged.
                    if (size > 0) {
                        memeViewpager.setVisibility(View.VISIBLE);
                        noLin.setVisibility(View.GONE);
                        List<EmotTypeListBean.DataBean.ListBean> list = data.getList();
                        List<Fragment> fragments = new ArrayList<>();
                        List<String> titles = new ArrayList<>();
                        // Fragments and titles are filled in the same order, so tab i shows the
                        // name of list item i above that item's fragment.
                        for (int i = 0; i < list.size(); i++) {
                            MemeFragment memeFragment = new MemeFragment();
                            fragments.add(memeFragment.newInstance(list.get(i).getId(), "1", list.get(i).getName()));
                            titles.add(list.get(i).getName());
                        }

                        TabPagerListAdapter tabPagerListAdapter = new TabPagerListAdapter(getSupportFragmentManager());
                        tabPagerListAdapter.setTitles(titles);
                        tabPagerListAdapter.setFragments(fragments);
                        memeViewpager.setCurrentItem(0);
                        memeViewpager.setAdapter(tabPagerListAdapter);
                        // Keeps up to three pages on each side of the current one alive, so moving
                        // between nearby categories does not recreate their fragments.
                        memeViewpager.setOffscreenPageLimit(3);
                        memeTablayout.setViewPager(memeViewpager);
                        // Selecting a tab moves the pager to the tab layout's selected position.
                        memeTablayout.setOnTabLayoutItemSelectListener(new ImgTabLayout.OnTabLayoutItemSelectListener() {
                            @Override
                            public void onTabLayoutItemSelect(int position) {
                                memeViewpager.setCurrentItem(memeTablayout.getSelectedTabPosition());
                            }
                        });
                    } else {
                        if (total == 0)
                            DataError();
                    }
                }
            }
        });
    }

    /**
     * Does nothing once the views are unbound; otherwise it hides the pager and shows noLin.
     */
    public void DataError() {
        if (memeViewpager != null) {
            memeViewpager.setVisibility(View.GONE);
            noLin.setVisibility(View.VISIBLE);
            // Connectivity picks the message: offline shows the no_net image with a
            // check-network-and-retry text, and online shows no_data with a no-more-content text.
            if (!NetworkUtils.isConnected(this)) {
                imgNo.setBackground(getResources().getDrawable(R.mipmap.no_net));
                noText.setText("检查网络重试~");
            } else {
                imgNo.setBackground(getResources().getDrawable(R.mipmap.no_data));
                noText.setText("暂无更多内容~");
            }
        }
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initEventData() {
        startHttp();
    }


    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected int getActivtiyLayoutId() {
        return R.layout.activity_meme;
    }
}
