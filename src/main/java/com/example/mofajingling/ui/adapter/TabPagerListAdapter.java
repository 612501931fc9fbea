package com.example.mofajingling.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Tab pages with titles. The one-argument super keeps the setUserVisibleHint calls that
 * BaseFragment's lazy loading relies on; the tab strips read each tab's text from getPageTitle.
 */
public class TabPagerListAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments;
    List<String> titles;

    public TabPagerListAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
