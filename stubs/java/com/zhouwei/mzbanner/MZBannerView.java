// Stand-in for MZBannerView (com.zhouwei.mzbanner): a small working replacement written for this app.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager of pages made by the holders from setPages, with a row of dots at the bottom. start()
 * turns to the next page every few seconds (back to the first after the last) while the banner is
 * on screen and not being touched. Clicks are handled by the views the holders make.
 */
public class MZBannerView extends FrameLayout {
    private static final long PLAY_DELAY_MS = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorContainer;
    private final List<ImageView> mIndicators = new ArrayList<>();
    private int mUnselectedRes;
    private int mSelectedRes;
    private boolean mIndicatorVisible = true;
    private boolean mPlaying;
    private int mCount;

    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mPlaying && mCount > 1) {
                // Turns from the last page back to page 0 without animation, where the library
                // loops by scrolling forward through a much larger virtual page count. For
                // example, with 3 pages the order is 0, 1, 2, then a jump to 0.
                int next = (mViewPager.getCurrentItem() + 1) % mCount;
                mViewPager.setCurrentItem(next, next != 0);
                postDelayed(this, PLAY_DELAY_MS);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain full-width ViewPager with no page transformer or side margins, unlike the
        // library, whose default Meizu-style mode shows neighbouring pages shrunk at the sides.
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mIndicatorContainer, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
            }
        });
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setIndicatorRes(int unSelectRes, int selectRes) {
        mUnselectedRes = unSelectRes;
        mSelectedRes = selectRes;
        updateIndicators(mViewPager.getCurrentItem());
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicatorVisible = visible;
        mIndicatorContainer.setVisibility(visible && mCount > 1 ? VISIBLE : GONE);
    }

    public <T> void setPages(List<T> datas, MZHolderCreator<? extends MZViewHolder<T>> creator) {
        final List<T> pages = datas == null ? new ArrayList<T>() : new ArrayList<T>(datas);
        mCount = pages.size();
        mViewPager.setAdapter(new BannerAdapter<T>(pages, creator));

        mIndicatorContainer.removeAllViews();
        mIndicators.clear();
        for (int i = 0; i < mCount; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            mIndicatorContainer.addView(dot, lp);
            mIndicators.add(dot);
        }
        setIndicatorVisible(mIndicatorVisible);
        updateIndicators(0);
        if (mPlaying) {
            start();
        }
    }

    private Drawable dot(boolean selected) {
        int res = selected ? mSelectedRes : mUnselectedRes;
        if (res != 0) {
            return ContextCompat.getDrawable(getContext(), res);
        }
        // Draws grey (unselected) and white (selected) 6dp ovals when no indicator resources are
        // set, where the library falls back to its own bundled dot drawables.
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(selected ? Color.WHITE : Color.GRAY);
        d.setSize(dp(6), dp(6));
        return d;
    }

    private void updateIndicators(int position) {
        for (int i = 0; i < mIndicators.size(); i++) {
            mIndicators.get(i).setImageDrawable(dot(i == position));
        }
    }

    /** Starts turning the pages automatically. */
    public void start() {
        mPlaying = true;
        removeCallbacks(mPlayTask);
        if (mCount > 1) {
            postDelayed(mPlayTask, PLAY_DELAY_MS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mPlayTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mPlaying) {
            removeCallbacks(mPlayTask);
            postDelayed(mPlayTask, PLAY_DELAY_MS);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPlaying) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mPlayTask);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter<T> extends PagerAdapter {
        private final List<T> mPages;
        private final MZHolderCreator<? extends MZViewHolder<T>> mCreator;

        BannerAdapter(List<T> pages, MZHolderCreator<? extends MZViewHolder<T>> creator) {
            mPages = pages;
            mCreator = creator;
        }

        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MZViewHolder<T> holder = mCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, mPages.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
