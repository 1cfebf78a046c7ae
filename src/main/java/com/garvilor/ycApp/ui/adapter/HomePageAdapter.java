/*
 * Pages a list of fragments in a ViewPager and lets the caller replace the whole list at runtime.
 * setFragments removes the old fragments from the FragmentManager and executes that at once, then
 * POSITION_NONE from getItemPosition makes the pager rebuild every page. instantiateItem returns
 * the list's fragment, adding it directly when the FragmentManager hands back a different one, and
 * destroyItem removes fragments that are no longer in the list.
 */
package com.garvilor.ycApp.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomePageAdapter extends FragmentPagerAdapter {
    private List<Fragment> homeFragments;
    private FragmentManager fm;
    public HomePageAdapter(FragmentManager fm,List<Fragment> list) {
        super(fm);
        this.fm = fm;
        // The caller's list is copied here, so later changes to it do not reach the pager;
        // setFragments, by contrast, keeps the list it is given.
        this.homeFragments = new ArrayList<>();
        this.homeFragments.addAll(list);
    }

    public void setFragments(List<Fragment> list){
        if(this.homeFragments != null){
            FragmentTransaction  ft = fm.beginTransaction();
            for(Fragment f : this.homeFragments) {
                ft.remove(f);
            }
            ft.commit();
            // Runs the removal now, so the old fragments are gone before the pager re-instantiates
            // its pages.
            fm.executePendingTransactions();
        }
        this.homeFragments = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return homeFragments.get(position);
    }
    @Override
    public int getCount() {
        return homeFragments == null ? 0 : homeFragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        Fragment newFragment = homeFragments.get(position);
        // FragmentPagerAdapter reuses a fragment found by its position-based tag, so after a swap
        // it may return the previous fragment at this position; in that case the new one is added
        // to the container instead.
        if(fragment == newFragment) {
            return fragment;
        }
        fm.beginTransaction().add(container.getId(), newFragment).commitNowAllowingStateLoss();
        return newFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (homeFragments.contains(fragment)) {
            super.destroyItem(container, position, fragment);
        } else {
            fm.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
