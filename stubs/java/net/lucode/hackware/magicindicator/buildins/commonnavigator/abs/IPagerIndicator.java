// Stand-in for MagicIndicator's IPagerIndicator: a small working replacement written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * A mark drawn under the titles of a CommonNavigator. It gets the title views (to read their
 * bounds when drawing) and the pager's scroll events.
 */
public interface IPagerIndicator {
    void setTitleViews(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
