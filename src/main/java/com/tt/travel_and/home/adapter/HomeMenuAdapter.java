/*
 * Supplies a fixed list of fragments to a ViewPager through FragmentPagerAdapter, returning them
 * by position.
 */
package com.tt.travel_and.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tt.travel_and.common.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeMenuAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public HomeMenuAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // When CollectionUtil.isNotEmpty rejects the argument, the empty default list stays, so
        // getCount returns 0 and getItem is never asked for a page.
        if (CollectionUtil.isNotEmpty(fragments)) {
            this.fragments = fragments;
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
