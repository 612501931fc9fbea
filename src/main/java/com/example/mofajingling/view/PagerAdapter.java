package com.example.mofajingling.view;

/**
 * Adapter base for MyViewPager pages; it has the androidx PagerAdapter contract.
 */
public abstract class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
}
