/*
 * Hosts the app's main screen, where a bottom RadioGroup picks which of five fragments is shown in
 * the tabcontent container and each pick restyles the bottom bar. Choosing the video tab switches
 * to a video background and gives four other buttons fixed icons and one text color, while any
 * other tab restores their selector drawables through setNormal. The fragment instances are fields
 * created with the activity and passed again on every switch. Back presses go to the video player
 * first, and only when it does not take them does the back key bring up an exit confirmation.
 */
package com.example.mofajingling.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.example.mofajingling.R;
import com.example.mofajingling.base.BaseActivtiy;
import com.example.mofajingling.ui.fragment.DynamicWallpaperFragment;
import com.example.mofajingling.ui.fragment.HomeFragments;
import com.example.mofajingling.ui.fragment.MineFragment;
import com.example.mofajingling.ui.fragment.StaticWallpaperFragment;
import com.example.mofajingling.ui.fragment.VideoFragment;
import com.example.mofajingling.utils.ActivityUtils;

public class HomeActivity extends BaseActivtiy implements RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.tabcontent)
    FrameLayout tabcontent;
    @BindView(R.id.rb_main_home)
    RadioButton rbMainHome;
    @BindView(R.id.rb_main_mall)
    RadioButton rbMainMall;
    @BindView(R.id.rb_main_hospital)
    RadioButton rbMainHospital;
    @BindView(R.id.rb_main_course)
    RadioButton rbMainCourse;
    @BindView(R.id.rb_main_mine)
    RadioButton rbMainMine;
    @BindView(R.id.rg_main_tab)
    RadioGroup rgMainTab;
    @BindView(R.id.re_bottom_tab)
    RelativeLayout reBottomTab;

    /**
     * One instance of each tab fragment exists per activity; the same object is handed to
     * ActivityUtils every time its tab is chosen.
     */
    HomeFragments homeFragment = new HomeFragments();
    StaticWallpaperFragment staticWallpaperFragment = new StaticWallpaperFragment();
    VideoFragment videoFragment = new VideoFragment();
    DynamicWallpaperFragment dynamicWallpaperFragment = new DynamicWallpaperFragment();
    MineFragment mineFragment = new MineFragment();


    @Override
    protected void createPresenter() {

    }


    /**
     * Handles back when it arrives through onBackPressed instead of onKeyDown; there is no exit
     * dialog on this path.
     */
    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the video player used the press itself, for example to
        // leave fullscreen, and then nothing else happens.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press that the video player does not take (to leave fullscreen, say) asks
        // for confirmation. Returning true consumes the key, so the activity finishes only from the
        // positive button. The negative button just dismisses the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Jzvd.backPress()) {
                return true;
            }
            final AlertDialog finalAlertDialog = new AlertDialog.Builder(HomeActivity.this)
                    .setTitle(R.string.wenxintishi)
                    .setMessage(R.string.sftcyy_)
                    .setPositiveButton(R.string.sure, (dialog, which) -> {
                        this.finish();
                    }).setNegativeButton(R.string.quxiao, null)
                    .create();
            // Button colors are set in onShow because AlertDialog creates its buttons only when it
            // is shown, and getButton returns null before that.
            finalAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface arg0) {
                    finalAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.tab_select));
                    finalAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black_text));
                }
            });
            finalAlertDialog.show();
            return true;
        }
        // Keys other than back are logged and passed on unchanged.
        Log.e("tag", "onKeyDown: ");
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initialization() {
    }

    @Override
    protected int getActivtiyLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        // From API 23 the layout extends under a transparent status bar; older versions keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        rgMainTab.setOnCheckedChangeListener(this);
        // The listener is attached first so this check can run onCheckedChanged. RadioGroup skips
        // the callback when the id is already checked, so the next line shows the home fragment in
        // either case.
        rgMainTab.check(R.id.rb_main_home);
        ActivityUtils.addOrShowFragmentToActivity(
                getSupportFragmentManager(), homeFragment, R.id.tabcontent);
    }


    @Override
    protected void initEventData() {
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Picking the video button shows videoFragment, sets the video background and calls
        // setVideo. Picking any other listed button shows its fragment, restores bottom_tab and
        // calls setNormal.
        switch (checkedId) {
            case R.id.rb_main_home://首页
                ActivityUtils.addOrShowFragmentToActivity(
                        getSupportFragmentManager(), homeFragment, R.id.tabcontent);
                reBottomTab.setBackground(getResources().getDrawable(R.drawable.bottom_tab));
                setNormal();
                break;
            case R.id.rb_main_mall://静态壁纸
                ActivityUtils.addOrShowFragmentToActivity(
                        getSupportFragmentManager(), staticWallpaperFragment, R.id.tabcontent);
                reBottomTab.setBackground(getResources().getDrawable(R.drawable.bottom_tab));
                setNormal();
                break;
            case R.id.rb_main_hospital://视频
                ActivityUtils.addOrShowFragmentToActivity(
                        getSupportFragmentManager(), videoFragment, R.id.tabcontent);
                reBottomTab.setBackground(getResources().getDrawable(R.drawable.video_bottom_tab));
                setVideo();
                break;
            case R.id.rb_main_course://动态壁纸
                ActivityUtils.addOrShowFragmentToActivity(
                        getSupportFragmentManager(), dynamicWallpaperFragment, R.id.tabcontent);
                reBottomTab.setBackground(getResources().getDrawable(R.drawable.bottom_tab));
                setNormal();
                break;
            case R.id.rb_main_mine://我的
                ActivityUtils.addOrShowFragmentToActivity(
                        getSupportFragmentManager(), mineFragment, R.id.tabcontent);
                reBottomTab.setBackground(getResources().getDrawable(R.drawable.bottom_tab));
                setNormal();
                break;
            default:
                break;
        }
    }

    /**
     * Undoes setVideo by giving all four restyled buttons back their selector icons and
     * state-based text colors.
     */
    public void setNormal() {
        setMineTab();
        setDynamicWallpaperTab();
        setStaticWallpaperTab();
        setHomeTab();
    }

    /**
     * Uses fixed unselected icons and one flat text color, so while the video tab is open the
     * other four buttons do not change their look with checked state; rbMainHospital itself is
     * left as it is.
     */
    public void setVideo() {
        Drawable homeIcon = getResources().getDrawable(R.drawable.paly_icon_home_nor);
        // setCompoundDrawables draws with the drawable's current bounds, so each icon is first
        // sized to its minimum width and height; without bounds it would draw at zero size.
        homeIcon.setBounds(0, 0, homeIcon.getMinimumWidth(), homeIcon.getMinimumHeight());
        rbMainHome.setCompoundDrawables(null, homeIcon, null, null);
        rbMainHome.setTextColor(getResources().getColor(R.color.video_tab_text));

        Drawable staticWallpaperIcon = getResources().getDrawable(R.drawable.play_icon_wallpaper_nor);
        staticWallpaperIcon.setBounds(0, 0, staticWallpaperIcon.getMinimumWidth(), staticWallpaperIcon.getMinimumHeight());
        rbMainMall.setCompoundDrawables(null, staticWallpaperIcon, null, null);
        rbMainMall.setTextColor(getResources().getColor(R.color.video_tab_text));

        Drawable dynamicWallpaperIcon = getResources().getDrawable(R.drawable.play_icon_video_nor);
        dynamicWallpaperIcon.setBounds(0, 0, dynamicWallpaperIcon.getMinimumWidth(), dynamicWallpaperIcon.getMinimumHeight());
        rbMainCourse.setCompoundDrawables(null, dynamicWallpaperIcon, null, null);
        rbMainCourse.setTextColor(getResources().getColor(R.color.video_tab_text));

        Drawable mineIcon = getResources().getDrawable(R.drawable.play_icon_my_nor);
        mineIcon.setBounds(0, 0, mineIcon.getMinimumWidth(), mineIcon.getMinimumHeight());
        rbMainMine.setCompoundDrawables(null, mineIcon, null, null);
        rbMainMine.setTextColor(getResources().getColor(R.color.video_tab_text));
    }

    public void setHomeTab() {
        Drawable drawables = getDrawables(R.drawable.tab_home_selector);
        rbMainHome.setCompoundDrawables(null, drawables, null, null);
        // A color state list instead of a single color makes the label follow the button's checked
        // state.
        rbMainHome.setTextColor(getResources().getColorStateList(R.drawable.selector_main_radiobutton_text));
    }

    public void setStaticWallpaperTab() {
        Drawable drawables = getDrawables(R.drawable.tab_mall_selector);
        rbMainMall.setCompoundDrawables(null, drawables, null, null);
        rbMainMall.setTextColor(getResources().getColorStateList(R.drawable.selector_main_radiobutton_text));
    }

    public void setDynamicWallpaperTab() {
        Drawable drawables = getDrawables(R.drawable.tab_dynamic_wallpaper_selector);
        rbMainCourse.setCompoundDrawables(null, drawables, null, null);
        rbMainCourse.setTextColor(getResources().getColorStateList(R.drawable.selector_main_radiobutton_text));
    }

    public void setMineTab() {
        Drawable drawables = getDrawables(R.drawable.tab_mine_selector);
        rbMainMine.setCompoundDrawables(null, drawables, null, null);
        rbMainMine.setTextColor(getResources().getColorStateList(R.drawable.selector_main_radiobutton_text));
    }

    /**
     * Loads a drawable and sets its bounds to its minimum size, ready for setCompoundDrawables.
     */
    public Drawable getDrawables(int d) {
        Drawable drawable = getResources().getDrawable(d);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }
}
