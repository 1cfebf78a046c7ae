// Stand-in for MagicIndicator's ViewPagerHelper: a small working replacement written for this app.
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

/**
 * Forwards a ViewPager's page events to a MagicIndicator, so swiping or setting the page selects
 * the matching title.
 */
public class ViewPagerHelper {
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // Start from the page the pager already shows.
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
