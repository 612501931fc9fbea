/*
 * Shows the 我的收藏 screen, where a RadioGroup picks which of four fragment instances fills the
 * tabcontent container. initView sets the title and status bar and registers this activity as the
 * group's check listener. It then stores 6 under the "type" preference and shows the video
 * fragment. Each later check change repeats that store-then-show step for the chosen tab through
 * ActivityUtils.addOrShowFragmentToActivity. The back arrow closes the activity.
 */
package com.example.mofajingling.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mofajingling.R;
import com.example.mofajingling.base.BaseActivtiy;
import com.example.mofajingling.ui.fragment.SearchFourFragment;
import com.example.mofajingling.ui.fragment.SearchFragment;
import com.example.mofajingling.ui.fragment.SearchThreeFragment;
import com.example.mofajingling.ui.fragment.SearchTwoFragment;
import com.example.mofajingling.utils.ActivityUtils;
import com.example.mofajingling.utils.SharedPreferencesUtil;
import com.example.mofajingling.utils.StatusBarUtil;

/**
 *
 * @describe 我的收藏
 */
public class MyCollectionActivity extends BaseActivtiy implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.toolbar_view)
    View toolbarView;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.video)
    RadioButton video;
    @BindView(R.id.wallpager)
    RadioButton wallpager;
    @BindView(R.id.group_pic)
    RadioButton groupPic;
    @BindView(R.id.head_pic)
    RadioButton headPic;
    @BindView(R.id.emoji)
    RadioButton emoji;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.scroll)
    HorizontalScrollView scroll;
    @BindView(R.id.tabcontent)
    FrameLayout tabcontent;
    /**
     * The four fragments are created once with the activity and then reused, so each tab switch
     * passes the same instance to addOrShowFragmentToActivity rather than a new one.
     */
    SearchFragment videoFragment = new SearchFragment();
    SearchTwoFragment wallpagerFragment = new SearchTwoFragment();
    SearchThreeFragment groupPicFragment = new SearchThreeFragment();
    SearchFourFragment headPicFragment = new SearchFourFragment();
    @Override
    protected void createPresenter() {

    }


    @Override
    protected void initView() {
        titleToolbar.setText("我的收藏");
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
        // The first fragment is shown directly below rather than through onCheckedChanged, so the
        // listener only handles later tab changes.
        radioGroup.setOnCheckedChangeListener(this);
        // The preference is written before the fragment is added, so the stored value is already
        // in place when the fragment is shown.
        SharedPreferencesUtil.getInstance(this).putSP("type",6);
        videoFragment.newInstance(6,"");
        ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(),
                videoFragment, R.id.tabcontent);
    }

    @Override
    protected void initialization() {

    }

    @Override
    protected int getActivtiyLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initEventData() {

    }

    /**
     * Both the back arrow and the title are bound to this handler; a tap on the title matches the
     * second case and does nothing.
     */
    @OnClick({R.id.im_back, R.id.title_toolbar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.title_toolbar:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // i is the id of the newly checked RadioButton. Each case stores 6 under "type" and then
        // shows the matching fragment in tabcontent. An id with no case, such as emoji, leaves the
        // current fragment showing.
        switch (i){
            case R.id.video:
                SharedPreferencesUtil.getInstance(this).putSP("type",6);
                videoFragment.newInstance(6,"");
                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(),
                        videoFragment, R.id.tabcontent);
                break;
            case R.id.wallpager:
                SharedPreferencesUtil.getInstance(this).putSP("type",6);
                wallpagerFragment.newInstance(6,"");
                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(),
                        wallpagerFragment, R.id.tabcontent);
                break;
            case R.id.group_pic:
                SharedPreferencesUtil.getInstance(this).putSP("type",6);
                groupPicFragment.newInstance(6,"");
                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(),
                        groupPicFragment, R.id.tabcontent);
                break;
            case R.id.head_pic:
                SharedPreferencesUtil.getInstance(this).putSP("type",6);

                headPicFragment.newInstance(6,"");
                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(),
                        headPicFragment, R.id.tabcontent);
                break;
        }
    }
}
