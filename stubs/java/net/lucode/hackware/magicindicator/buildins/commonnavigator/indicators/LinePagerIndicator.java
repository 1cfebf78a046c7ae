// Stand-in for MagicIndicator's LinePagerIndicator: a small working replacement written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A line at the bottom under the selected title, following the swipe between two titles. In
 * MODE_MATCH_EDGE it is as wide as the title view, in MODE_WRAP_CONTENT as wide as the title text.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private int mMode = MODE_MATCH_EDGE;
    private List<Integer> mColors = new ArrayList<>();
    private List<View> mTitleViews = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLineHeight;
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void setTitleViews(List<View> titleViews) {
        mTitleViews = titleViews;
        invalidate();
    }

    private float left(View title) {
        return title.getLeft() + (title.getWidth() - width(title)) / 2f;
    }

    private float width(View title) {
        if (mMode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView tv = (TextView) title;
            CharSequence text = tv.getText();
            return Math.min(title.getWidth(), tv.getPaint().measureText(text == null ? "" : text.toString()));
        }
        return title.getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mTitleViews.size();
        if (count == 0 || mPosition < 0 || mPosition >= count) {
            return;
        }
        View current = mTitleViews.get(mPosition);
        View next = mPosition + 1 < count ? mTitleViews.get(mPosition + 1) : current;
        float left = left(current) + (left(next) - left(current)) * mOffset;
        float right = left(current) + width(current)
                + (left(next) + width(next) - left(current) - width(current)) * mOffset;
        // With no colours set the line is red here, whereas MagicIndicator leaves the paint's
        // default colour; this stub also uses only the current page's colour, where the library
        // blends it towards the next page's colour as the offset grows.
        mPaint.setColor(mColors.isEmpty() ? Color.RED : mColors.get(mPosition % mColors.size()));
        canvas.drawRect(left, getHeight() - mLineHeight, right, getHeight(), mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (mOffset == 0f) {
            mPosition = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
