/*
 * Serves a fixed list of fragments to a ViewPager, one page per fragment in list order. Pages are
 * kept alive by FragmentPagerAdapter; only the page on screen is resumed.
 */
package com.uni.android.adapter.Base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    /**
     * @param viewPager 承载页面的ViewPager, 调用方随后自己 setAdapter
     */
    public MyFragmentPagerAdapter(FragmentManager fm, ViewPager viewPager, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
