/*
 * Serves fragments to a ViewPager from a list by position, with the page count equal to the list
 * size.
 */
package com.example.mofajingling.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class VpAdapter extends FragmentPagerAdapter {
    /**
     * Holds the caller's list itself; the one-argument constructor leaves it null.
     */
    List<Fragment> vpFragments;

    public VpAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        vpFragments = fragments;

    }
    public VpAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return vpFragments.get(position);
    }

    @Override
    public int getCount() {
        return vpFragments.size();
    }

}
