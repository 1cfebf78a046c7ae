// Stand-in for MagicIndicator's navigator interface: a small working replacement written for this app.
package net.lucode.hackware.magicindicator.abs;

/**
 * What MagicIndicator shows: it is told when it is attached or detached and receives the pager's
 * scroll events.
 */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
