/*
 * Supplies one fragment per page to a ViewPager, and takes each page title from the VSTableBean
 * ContentBean at the same position. getCount returns 0 for a null fragment list. The titles list
 * has no such check, so it needs at least as many entries as there are fragments.
 */
package com.garvilor.ycApp.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garvilor.ycApp.ui.bean.VSTableBean;

import java.util.List;

public class VSPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<VSTableBean.ContentBean> titles;

    public VSPageAdapter(FragmentManager fm, List<Fragment> fragments, List<VSTableBean.ContentBean> titleList) {
        super(fm);
        this.fragments = fragments;
        this.titles = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getTitle();
    }
}
