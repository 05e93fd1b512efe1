/*
 * Serves a caller-supplied list of fragments to a ViewPager by position, and the list's size is
 * the page count.
 */
package com.cynerel.zhangyiyan.zhangyiyan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页各个标签页的 Fragment 适配器
 */
public class QFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    /**
     * The list is stored as given, not copied, so later changes to it need notifyDataSetChanged,
     * and FragmentPagerAdapter asks getItem only for positions it has not yet created.
     */
    public QFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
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
