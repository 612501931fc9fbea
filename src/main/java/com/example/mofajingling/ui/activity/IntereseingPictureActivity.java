/*
 * Shows a tabbed gallery of picture categories. When the base activity calls initEventData,
 * startHttp posts page 1 to avatar/type/list, and its callback either passes the parsed bean to
 * setTypeList or falls back to DataError. setTypeList runs on the UI thread and builds one
 * InterestingPictureFragment per returned category. It puts them in a TabPagerListAdapter on the
 * ViewPager and links the ImgTabLayout to that pager. DataError hides the pager and shows the
 * empty panel, picking a no-network or no-data message from the current connectivity; the pager
 * and the panel share the screen, so each path sets both visibilities.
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
import com.example.mofajingling.ui.fragment.InterestingPictureFragment;
import com.example.mofajingling.utils.NetworkUtils;
import com.example.mofajingling.utils.StatusBarUtil;
import com.zgq.imgtablibrary.ImgTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 趣味头像
 */
public class IntereseingPictureActivity extends BaseActivtiy {
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;//标题
    @BindView(R.id.meme_tablayout)
    ImgTabLayout memeTablayout;//tab
    @BindView(R.id.meme_viewpager)
    ViewPager memeViewpager;//viewpager
    @BindView(R.id.toolbar_view)
    View toolbarView;
    @BindView(R.id.img_no)
    ImageView imgNo;
    @BindView(R.id.no_text)
    TextView noText;
    @BindView(R.id.no_lin)
    LinearLayout noLin;

    private int page = 1;

    @Override
    protected void createPresenter() {

    }

    @Override
    protected int getActivtiyLayoutId() {
        return R.layout.activity_meme;
    }

    @Override
    protected void initialization() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
        titleToolbar.setText("趣味头像");



    }

    @Override
    protected void initView() {

    }


    //分类头接口
    public void startHttp() {
        // Only page 1 is requested, so every category in the first page of results becomes a tab
        // and later pages are never fetched.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("page", "1"));
        HTTPCaller.getInstance().post(EmotTypeListBean.class, Constants.BASEURL + "avatar/type/list", null, params, new RequestDataCallback<EmotTypeListBean>() {
            @Override
            public void dataCallback(EmotTypeListBean obj) {
                // The callback can arrive after unbind has nulled the bound views, and returning
                // here keeps it from touching cleared fields.
                if (null == memeViewpager) {
                    return;
                }
                // A null bean is how this callback reports a failed request, so the empty panel is
                // shown instead of tabs.
                if (obj == null) {
                    //请求失败
                    DataError();
                } else {
                    Log.i("ansen", "获取用户信息:" + obj.toString());
                    // setTypeList moves to the UI thread itself, so it can be called from this
                    // callback whatever thread the callback runs on.
                    setTypeList(obj);
                }
            }
        });
    }

    //分装数据
    public void setTypeList(final EmotTypeListBean obj) {
        // Every step below changes views, which Android allows only on the main thread.
        runOnUiThread(new Runnable() {
            public void run() {
                final EmotTypeListBean.DataBean data = obj.getData();
                if (data != null) {
                    // If size is above 0, tabs are built. If size is 0 and total is 0, the no-data
                    // panel is shown. If size is 0 but total is, say, 5, nothing on screen
                    // changes.
                    int size = data.getSize();//数组长度
                    int total = data.getTotal();//总数
                    if (size > 0) {
                        memeViewpager.setVisibility(View.VISIBLE);
                        noLin.setVisibility(View.GONE);
                        final List<EmotTypeListBean.DataBean.ListBean> listBeanList = data.getList();
                        List<Fragment> fragmentList = new ArrayList<>();
                        List<String> typelist = new ArrayList<>();
                        for (int i = 0; i < listBeanList.size(); i++) {
                            // Each fragment gets the category id, the page "1" and the name.
                            // Fragment i and title i come from the same list element, which keeps
                            // tab labels aligned with pages.
                            fragmentList.add(InterestingPictureFragment.newInstance(listBeanList.get(i).getId(), "1", listBeanList.get(i).getName()));
                            typelist.add(listBeanList.get(i).getName());
                        }
                        TabPagerListAdapter tabPagerListAdapter = new TabPagerListAdapter(getSupportFragmentManager());
                        //设置适配器
                        tabPagerListAdapter.setTitles(typelist);
                        tabPagerListAdapter.setFragments(fragmentList);
                        memeViewpager.setCurrentItem(0);
                        memeViewpager.setAdapter(tabPagerListAdapter);
                        // Keeps up to three pages on each side of the current one alive, so moving
                        // between nearby categories does not recreate their fragments.
                        memeViewpager.setOffscreenPageLimit(3);
                        //绑定关联
                        memeTablayout.setViewPager(memeViewpager);
                        // A tapped tab moves the pager to the tab layout's selected position,
                        // keeping the two in step in that direction.
                        memeTablayout.setOnTabLayoutItemSelectListener(new ImgTabLayout.OnTabLayoutItemSelectListener() {
                            @Override
                            public void onTabLayoutItemSelect(int pos) {
                                memeViewpager.setCurrentItem(memeTablayout.getSelectedTabPosition());
                            }
                        });
                    } else if (total == 0) {
                        //无数据
                        DataError();
                    }
                }
            }
        });
    }

    //无网络或无数据
    public void DataError() {
        if (null == memeViewpager) {
            return;
        }
        memeViewpager.setVisibility(View.GONE);
        noLin.setVisibility(View.VISIBLE);
        // The image and text depend only on connectivity at this moment, so a null response while
        // online shows the no-data message.
        if (!NetworkUtils.isConnected(this)) {
            //无网络
            imgNo.setBackground(getResources().getDrawable(R.mipmap.no_net));
            noText.setText("检查网络重试~");
        } else {
            //无数据
            imgNo.setBackground(getResources().getDrawable(R.mipmap.no_data));
            noText.setText("暂无更多内容~");
        }
    }

    @Override
    protected void initEventData() {
        startHttp();
    }


    @OnClick(R.id.im_back)
    public void onViewClicked() {
        this.finish();
    }
}
