/*
 * Shows two wallpaper categories as pages of a ViewPager, each page a ClassifyWallpagerFragment,
 * with two text tabs above them whose look follows the selected page. Page and tab stay in step by
 * two paths. Swiping fires onPageSelected, which restyles the tabs. Tapping a tab restyles it
 * directly and then moves the pager. The start page comes from the launching intent. selectStatic
 * and selectDynamic share the tab views and are the only places that change their styling.
 */
package com.example.mofajingling.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mofajingling.R;
import com.example.mofajingling.base.BaseActivtiy;
import com.example.mofajingling.ui.adapter.VpAdapter;
import com.example.mofajingling.ui.fragment.ClassifyWallpagerFragment;
import com.example.mofajingling.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassifyActivity extends BaseActivtiy {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.static_wallpager)
    TextView staticWallpager;
    @BindView(R.id.static_view)
    View staticView;
    @BindView(R.id.dynamic_wallpager)
    TextView dynamicWallpager;
    @BindView(R.id.dynamic_view)
    View dynamicView;
    @BindView(R.id.viewpager)
    ViewPager viewpager;


    @Override
    protected void createPresenter() {

    }

    @Override
    protected int getActivtiyLayoutId() {
        return R.layout.activity_classify;
    }

    @Override
    protected void initialization() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected void initEventData() {

    }

    @Override
    protected void initView() {
        titleToolbar.setText("分类");
        // A missing extra means page 0. ViewPager clamps values outside the adapter's range, so 5
        // lands on page 1 and -1 on page 0.
        int currentPosition = getIntent().getIntExtra("currentPosition", 0);
        List<Fragment> fragments = new ArrayList<>();
        ClassifyWallpagerFragment staticWallpagerFragment = ClassifyWallpagerFragment.newInstance("1","1");
        ClassifyWallpagerFragment dynamicWallpagerFragment = ClassifyWallpagerFragment.newInstance("2","2");
        // List order fixes the page indexes: the first fragment is page 0 (static tab) and the
        // second is page 1 (dynamic tab).
        fragments.add(staticWallpagerFragment);
        fragments.add(dynamicWallpagerFragment);
        VpAdapter vpAdapter = new VpAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(vpAdapter);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only indexes 0 and 1 can occur, because the adapter holds two fragments.
                if (position == 0) {
                    selectStatic();
                } else if (position == 1) {
                    selectDynamic();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // This is set after the listener is attached, so a start page of 1 triggers selectDynamic.
        // Page 0 is already current, so it fires no selection event and the tabs keep the styling
        // from the layout.
        viewpager.setCurrentItem(currentPosition);
    }

    /**
     * Highlights the static tab with the darker color, 17sp text against 16sp, and only its
     * underline visible. INVISIBLE keeps the hidden underline's space, so the tabs do not shift.
     */
    private void selectStatic() {
        staticWallpager.setTextColor(getResources().getColor(R.color.black_num));
        dynamicWallpager.setTextColor(getResources().getColor(R.color.like_num));
        staticWallpager.setTextSize(17);
        dynamicWallpager.setTextSize(16);
        staticView.setVisibility(View.VISIBLE);
        dynamicView.setVisibility(View.INVISIBLE);

    }

    /**
     * Mirrors selectStatic for the dynamic tab.
     */
    private void selectDynamic() {
        staticWallpager.setTextSize(16);
        dynamicWallpager.setTextSize(17);
        staticWallpager.setTextColor(getResources().getColor(R.color.like_num));
        dynamicWallpager.setTextColor(getResources().getColor(R.color.black_num));
        staticView.setVisibility(View.INVISIBLE);
        dynamicView.setVisibility(View.VISIBLE);

    }


    @OnClick({R.id.im_back, R.id.static_wallpager, R.id.dynamic_wallpager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;

            case R.id.static_wallpager:
                // Styling is applied before the page change. If the pager was on the other page,
                // onPageSelected then runs selectStatic again, which only repeats the same
                // settings.
                selectStatic();
                viewpager.setCurrentItem(0);
                break;
            case R.id.dynamic_wallpager:
                selectDynamic();
                viewpager.setCurrentItem(1);
                break;
        }
    }
}
