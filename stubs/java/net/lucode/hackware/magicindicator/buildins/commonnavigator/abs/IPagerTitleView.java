// Stand-in for MagicIndicator's IPagerTitleView: a small working replacement written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * One title in a CommonNavigator. onSelected/onDeselected give the settled state; onEnter/onLeave
 * report how far a swipe has moved towards (enter) or away from (leave) this title, 0..1.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
