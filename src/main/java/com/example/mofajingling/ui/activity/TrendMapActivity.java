/*
 * Shows groups of pictures sorted into categories, with one swipeable page and one tab per
 * category. initEventData calls startHttp, which posts page 1 with size 20 to "groups/type/list".
 * The parsed EmotTypeListBean goes to setTypeList, which builds a TrendMapFragment for each
 * category on the UI thread. A null response, or a result whose total is 0, goes to DataError
 * instead. DataError hides the pager and shows the empty panel, with an image and text chosen by
 * network state. The bound view fields are shared by all of these steps, and each step returns
 * early if memeViewpager is null, which is how unbind leaves it.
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
import com.example.mofajingling.ui.fragment.TrendMapFragment;
import com.example.mofajingling.utils.NetworkUtils;
import com.example.mofajingling.utils.StatusBarUtil;
import com.zgq.imgtablibrary.ImgTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 精美组图
 */
public class TrendMapActivity extends BaseActivtiy {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.meme_tablayout)
    ImgTabLayout memeTablayout;
    @BindView(R.id.meme_viewpager)
    ViewPager memeViewpager;
    @BindView(R.id.toolbar_view)
    View toolbarView;
    @BindView(R.id.img_no)
    ImageView imgNo;
    @BindView(R.id.no_text)
    TextView noText;
    /**
     * Empty-state panel that DataError shows in place of the pager; imgNo and noText inside it are
     * filled in there.
     */
    @BindView(R.id.no_lin)
    LinearLayout noLin;

    @Override
    protected void initialization() {
        // Makes the status bar transparent with dark icons before the fixed page title is set.
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);


        titleToolbar.setText("精美组图");
    }

    /**
     * 获取分类列表
     */
    public void startHttp() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new NameValuePair("page", "1"));
        list.add(new NameValuePair("size", "20"));
        // The form pairs ask for the first page of up to 20 categories, and the callback receives
        // the response already parsed into EmotTypeListBean.
        HTTPCaller.getInstance().post(EmotTypeListBean.class, Constants.BASEURL + "groups/type/list", null,
                list, new RequestDataCallback<EmotTypeListBean>() {
                    //返回自动转类
                    @Override
                    public void dataCallback(EmotTypeListBean obj) {
                        // A null pager means the view bindings have been cleared, so a late
                        // response is dropped rather than touching views.
                        if (memeViewpager == null) {
                            return;
                        }
                        // A null object means no parsed response came back, so the empty or
                        // no-network panel is shown.
                        if (obj == null) {
                            DataError();
                        } else {
                            Log.i("netlog","获取用户信息:"+obj.toString());

                            setTypeList(obj);
                        }
                    }
                });

    }

    /**
     * 设置分类列表
     *
     * @param obj
     */
    public void setTypeList(final EmotTypeListBean obj) {
        // All pager and tab work is posted to the UI thread because it changes views and creates
        // fragments.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If data is null, nothing on screen changes.
                EmotTypeListBean.DataBean datalist = obj.getData();
                if (datalist != null) {

                    int size = datalist.getSize();
                    int total = datalist.getTotal();
                    // Only a positive size builds pages, and only total == 0 shows the empty
                    // panel. For example, size 0 with total 5 matches neither branch and leaves
                    // the screen as it was.
                    if (size>0){
                        memeViewpager.setVisibility(View.VISIBLE);
                        noLin.setVisibility(View.GONE);
                        List<EmotTypeListBean.DataBean.ListBean> list = datalist.getList();

                        List<Fragment> fragments = new ArrayList<>();
                        List<String> titles = new ArrayList<>();

                        // Each list entry adds one fragment and one title at the same index, so
                        // titles.get(i) labels fragments.get(i).
                        for (int i = 0; i < list.size(); i++) {
                            TrendMapFragment trendMapFragment = new TrendMapFragment();
                            // newInstance is called on a fresh instance and receives the category
                            // id and the string "1".
                            fragments.add(trendMapFragment.newInstance(list.get(i).getId(),"1"));
                            titles.add(list.get(i).getName());

                        }

                        // The adapter uses the activity's own support FragmentManager to hold the
                        // category fragments.
                        TabPagerListAdapter adapter = new TabPagerListAdapter(getSupportFragmentManager());
                        adapter.setTitles(titles);
                        adapter.setFragments(fragments);
                        memeViewpager.setCurrentItem(0);
                        memeViewpager.setAdapter(adapter);
                        // Keeps up to three pages on each side of the current one alive, so nearby
                        // categories are not rebuilt on every swipe.
                        memeViewpager.setOffscreenPageLimit(3);
                        // Links the tabs to the pager so the tabs follow swipes, and the listener
                        // below moves the pager when a tab is picked.
                        memeTablayout.setViewPager(memeViewpager);
                        memeTablayout.setOnTabLayoutItemSelectListener(new ImgTabLayout.OnTabLayoutItemSelectListener() {
                            @Override
                            public void onTabLayoutItemSelect(int position) {
                                // Moves the pager to the tab layout's selected position rather
                                // than to the position passed in.
                                memeViewpager.setCurrentItem(memeTablayout.getSelectedTabPosition());
                            }
                        });
                    }else if (total==0){

                        DataError();

                    }
                }

            }
        });
    }

    /**
     * 没有数据
     */
    public void DataError() {
        // Same cleared-bindings guard as in the response callback.
        if (memeViewpager==null){
            return;
        }
        memeViewpager.setVisibility(View.GONE);
        noLin.setVisibility(View.VISIBLE);

        // With no connection, the no_net image and the retry text are shown; otherwise the no_data
        // image and the no-more-content text are shown.
        if (!NetworkUtils.isConnected(TrendMapActivity.this)) {
            imgNo.setBackground(getResources().getDrawable(R.mipmap.no_net));
            noText.setText("检查网络重试~");
        } else {
            imgNo.setBackground(getResources().getDrawable(R.mipmap.no_data));
            noText.setText("暂无更多内容~");
        }
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected int getActivtiyLayoutId() {
        return R.layout.activity_meme;
    }

    @Override
    protected void initEventData() {
        // The category request starts here, so the list loads each time the base class runs this
        // step.
        startHttp();
    }


    @OnClick(R.id.im_back)
    public void onViewClicked() {
        // The back arrow simply closes the screen.
        finish();
    }
}
