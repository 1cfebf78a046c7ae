// Stand-in for MagicIndicator's CommonNavigator: a small working replacement written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling row of the adapter's title views, with the adapter's indicator (if any)
 * drawn behind them. The titles are built when the navigator is put into a MagicIndicator; clicks
 * on titles are handled by the listeners the adapter sets. Page events select the titles.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter mAdapter;
    private HorizontalScrollView mScrollView;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    private final List<View> mTitleViews = new ArrayList<>();
    private IPagerIndicator mIndicator;
    private int mSelectedIndex;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    private float mLastScroll;
    private boolean mAttached;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (mAttached) {
            build();
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        mAttached = true;
        build();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        mAttached = false;
    }

    private void build() {
        removeAllViews();
        mTitles.clear();
        mTitleViews.clear();
        mIndicator = null;
        if (mAdapter == null) {
            return;
        }
        Context context = getContext();
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        // Titles here always sit at their wrap-content widths in a scrolling row; MagicIndicator's
        // CommonNavigator can instead, with setAdjustMode(true), give them equal shares of its
        // width without scrolling, and this stub has no such setting.
        mScrollView.setFillViewport(true);
        FrameLayout content = new FrameLayout(context);
        mScrollView.addView(content, new HorizontalScrollView.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        LinearLayout titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            if (title instanceof View) {
                mTitles.add(title);
                mTitleViews.add((View) title);
                titleContainer.addView((View) title, new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
        }
        IPagerIndicator indicator = mAdapter.getIndicator(context);
        if (indicator instanceof View) {
            mIndicator = indicator;
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            indicator.setTitleViews(mTitleViews);
        }
        content.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        if (mSelectedIndex >= mTitles.size()) {
            mSelectedIndex = 0;
        }
        applySelection();
        if (mIndicator != null) {
            mIndicator.onPageSelected(mSelectedIndex);
        }
    }

    /** Puts every title into its settled state for the current selection. */
    private void applySelection() {
        int total = mTitles.size();
        for (int i = 0; i < total; i++) {
            if (i == mSelectedIndex) {
                mTitles.get(i).onSelected(i, total);
            } else {
                mTitles.get(i).onDeselected(i, total);
            }
        }
    }

    private void scrollToSelected() {
        if (mScrollView == null || mSelectedIndex >= mTitleViews.size()) {
            return;
        }
        final View title = mTitleViews.get(mSelectedIndex);
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                if (mScrollView != null) {
                    int x = title.getLeft() - (mScrollView.getWidth() - title.getWidth()) / 2;
                    mScrollView.smoothScrollTo(Math.max(0, x), 0);
                }
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int total = mTitles.size();
        if (total > 0 && mScrollState != ViewPager.SCROLL_STATE_IDLE) {
            float scroll = position + positionOffset;
            boolean leftToRight = scroll >= mLastScroll;
            mLastScroll = scroll;
            if (position >= 0 && position < total) {
                mTitles.get(position).onLeave(position, total, positionOffset, leftToRight);
            }
            if (position + 1 < total) {
                mTitles.get(position + 1).onEnter(position + 1, total, positionOffset, leftToRight);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (position < 0 || position >= mTitles.size()) {
            return;
        }
        mSelectedIndex = position;
        applySelection();
        scrollToSelected();
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            applySelection();
        }
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }
}
