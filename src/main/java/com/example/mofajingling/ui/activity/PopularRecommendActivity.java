/*
 * Shows two wallpaper pages, static and dynamic, in a ViewPager below a pair of tab labels with
 * underline views. initView builds one WallpagerFragment for each page and passes both to
 * VpAdapter. The tabs stay in step with the pager two ways: swiping fires onPageSelected, and
 * tapping a label restyles it and moves the pager. Page index 0 is static and 1 is dynamic
 * throughout.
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
import com.example.mofajingling.ui.fragment.WallpagerFragment;
import com.example.mofajingling.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class PopularRecommendActivity extends BaseActivtiy {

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
    protected void initialization() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected int getActivtiyLayoutId() {
        return R.layout.activity_popular_recommend;
    }

    @Override
    protected void createPresenter() {
    }

    @Override
    protected void initView() {
        // The starting page comes from the intent extra currentItem and defaults to 0 when the
        // extra is absent.
        int currentItem = getIntent().getIntExtra("currentItem", 0);
        //静态
        List<Fragment> fragments = new ArrayList<>();
        // The two fragments differ only in their arguments, "1" for static and "2" for dynamic,
        // and their order in the list fixes their page index.
        WallpagerFragment staticWallpagerFragment = WallpagerFragment.newInstance("1", "1");
        //动态
        WallpagerFragment dynamicWallpagerFragment = WallpagerFragment.newInstance("2", "2");

        fragments.add(staticWallpagerFragment);
        fragments.add(dynamicWallpagerFragment);
        VpAdapter adapter = new VpAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // The listener must be set before the setCurrentItem call below, or the initial selection
        // could not restyle the tabs.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    selectStatic();
                } else if (i == 1) {
                    selectDynamic();
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // ViewPager clamps the index to the two pages and calls onPageSelected only when the page
        // changes. With currentItem 1 it fires and runs selectDynamic. With 0, or a missing extra,
        // nothing fires, so the tabs keep their styling from the layout.
        viewpager.setCurrentItem(currentItem);
    }

    private void selectStatic() {
        staticWallpager.setTextColor(getResources().getColor(R.color.black_num));
        dynamicWallpager.setTextColor(getResources().getColor(R.color.like_num));
        staticWallpager.setTextSize(16);
        dynamicWallpager.setTextSize(15);
        // INVISIBLE, unlike GONE, keeps the hidden underline's space, so switching tabs does not
        // shift the row.
        staticView.setVisibility(View.VISIBLE);
        dynamicView.setVisibility(View.INVISIBLE);
    }

    private void selectDynamic() {
        staticWallpager.setTextSize(15);
        dynamicWallpager.setTextSize(16);
        staticWallpager.setTextColor(getResources().getColor(R.color.like_num));
        dynamicWallpager.setTextColor(getResources().getColor(R.color.black_num));
        staticView.setVisibility(View.INVISIBLE);
        dynamicView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEventData() {

    }

    @OnClick({R.id.im_back, R.id.static_wallpager, R.id.dynamic_wallpager,R.id.title_toolbar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.title_toolbar:
                break;
            case R.id.static_wallpager:
                // Restyles at once, then moves the pager; if the page actually changes,
                // onPageSelected runs selectStatic again with the same result.
                selectStatic();
                viewpager.setCurrentItem(0);
                break;
            case R.id.dynamic_wallpager:
                // Same pattern as the static tab, targeting page 1.
                selectDynamic();
                viewpager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

}
