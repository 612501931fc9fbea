/*
 * Infinite carousel over a fixed list of ImageViews: getCount reports Integer.MAX_VALUE and each
 * page position wraps onto the list with a modulo. Pages are added to and removed from the
 * ViewPager passed to the constructor rather than the container argument.
 */
package com.example.mofajingling.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {


    private List<ImageView> images;
    private ViewPager viewPager;

    public ViewPagerAdapter(List<ImageView> images,ViewPager viewPager) {
        this.images = images;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Maps the page position onto the list, e.g. 3 images and position 7 give index 1; an
        // empty list makes the modulo throw ArithmeticException.
        ImageView imageView = images.get(position % images.size());
        viewPager.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        viewPager.removeView(images.get(position % images.size()));
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;//返回一个大的整数,使ViewPager可以滑动不停
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the page key, so a page matches only its
        // own view.
        return view == object;
    }
}
