/*
 * Shows one screen in two modes chosen by the "isdown" intent extra: 我的下载 with three visible tabs,
 * or 我的历史 with five. Checking a RadioGroup tab swaps which of five reused fragments fills
 * tabcontent. Before each swap a number is stored under "history_type": 6 in download mode and 1
 * to 5 by tab in history mode. The layout is the same one MyCollectionActivity uses, and the back
 * arrow closes the screen.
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
import com.example.mofajingling.ui.fragment.MyFiveHistoryFragment;
import com.example.mofajingling.ui.fragment.MyFourHistoryFragment;
import com.example.mofajingling.ui.fragment.MyHistoryFragment;
import com.example.mofajingling.ui.fragment.MyThreeHistoryFragment;
import com.example.mofajingling.ui.fragment.MyTwoHistoryFragment;
import com.example.mofajingling.utils.ActivityUtils;
import com.example.mofajingling.utils.SharedPreferencesUtil;
import com.example.mofajingling.utils.StatusBarUtil;

/**
 *
 * @describe 我的历史 / 我的下载
 */
public class MyHistoryActivity extends BaseActivtiy implements RadioGroup.OnCheckedChangeListener {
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
     * One instance per tab is created with the activity and reused on every switch.
     */
    MyHistoryFragment myHistoryFragment = new MyHistoryFragment();
    MyTwoHistoryFragment myTwoHistoryFragment = new MyTwoHistoryFragment();
    MyThreeHistoryFragment myThreeHistoryFragment = new MyThreeHistoryFragment();
    MyFourHistoryFragment myFourHistoryFragment = new MyFourHistoryFragment();
    MyFiveHistoryFragment myFiveHistoryFragment = new MyFiveHistoryFragment( );
    /**
     * Read once in initView and then consulted by every case in onCheckedChanged to choose between
     * the download code and the history code.
     */
    private boolean isdown;
    @Override
    protected void createPresenter() {

    }


    @Override
    protected void initView() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
        // A missing extra defaults to false, so launching without it opens history mode.
        isdown=getIntent().getBooleanExtra("isdown",false);
        radioGroup.setOnCheckedChangeListener(this);
        // The download branch below overrides this by hiding emoji and headPic, which leaves
        // video, wallpager and group_pic.
        emoji.setVisibility(View.VISIBLE);
        if (isdown){
            emoji.setVisibility(View.GONE);
            headPic.setVisibility(View.GONE);
            titleToolbar.setText("我的下载");
            SharedPreferencesUtil.getInstance(this).putSP("history_type",6);
        }else {
            titleToolbar.setText("我的历史");
            emoji.setVisibility(View.VISIBLE);
            headPic.setVisibility(View.VISIBLE);
            // The value 1 matches the video tab's history code in onCheckedChanged, so the initial
            // fragment sees the same stored value it would get after tapping that tab.
            SharedPreferencesUtil.getInstance(this).putSP("history_type",1);
        }
        // The first tab is shown directly rather than through onCheckedChanged, so the listener
        // only reacts to later changes.
        myHistoryFragment.newInstance(6,"");
        ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(),
                myHistoryFragment, R.id.tabcontent);

    }

    @Override
    protected void initialization() {

    }

    @Override
    protected int getActivtiyLayoutId() {
        // Reuses the collection screen's layout, which holds every id this class binds.
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initEventData() {

    }

    /**
     * Only the back arrow is bound here; unlike on the collection screen, the title has no click
     * handler.
     */
    @OnClick(R.id.im_back)
    public void onViewClicked() {
     finish();
    }
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Trace: in history mode, checking group_pic stores 3 and then shows
        // myThreeHistoryFragment; in download mode the same check stores 6. headPic and emoji are
        // hidden in download mode, so a user tap reaches those cases only in history mode, storing
        // 4 or 5.
        switch (i) {
            case R.id.video:
              //获取数据类型
                if (isdown){//下载
                    SharedPreferencesUtil.getInstance(this).putSP("history_type",6);
                }else {//历史
                    SharedPreferencesUtil.getInstance(this).putSP("history_type",1);
                }
               // Each case writes the preference before showing its fragment, so the value for the
               // new tab is already stored when that fragment appears.
               myHistoryFragment.newInstance(6,"");
                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(),
                        myHistoryFragment, R.id.tabcontent);
                break;
            case R.id.wallpager:
                if (isdown){//下载
                    SharedPreferencesUtil.getInstance(this).putSP("history_type",6);
                }else {//历史
                    SharedPreferencesUtil.getInstance(this).putSP("history_type",2);
                }
                myTwoHistoryFragment.newInstance(6,"");
                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(),
                        myTwoHistoryFragment, R.id.tabcontent);
                break;
            case R.id.group_pic:
                if (isdown){//下载
                    SharedPreferencesUtil.getInstance(this).putSP("history_type",6);
                }else {//历史
                    SharedPreferencesUtil.getInstance(this).putSP("history_type",3);
                }
                myThreeHistoryFragment.newInstance(6,"");
                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(),
                        myThreeHistoryFragment, R.id.tabcontent);
                break;
            case R.id.head_pic:
                if (isdown){//下载
                    SharedPreferencesUtil.getInstance(this).putSP("history_type",6);
                }else {//历史
                    SharedPreferencesUtil.getInstance(this).putSP("history_type",4);
                }
                myFourHistoryFragment.newInstance(6,"");
                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(),
                        myFourHistoryFragment, R.id.tabcontent);
                break;
            case R.id.emoji:
                if (isdown){//下载
                    SharedPreferencesUtil.getInstance(this).putSP("history_type",6);
                }else {//历史
                    SharedPreferencesUtil.getInstance(this).putSP("history_type",5);
                }
                myFiveHistoryFragment.newInstance(6,"");
                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(),
                        myFiveHistoryFragment, R.id.tabcontent);
                break;
        }
    }

}
