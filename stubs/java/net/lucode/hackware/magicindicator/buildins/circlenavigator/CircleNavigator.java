// Stand-in for MagicIndicator's CircleNavigator: a small working replacement written for this app.
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * A centred row of hollow circles, one per page, with a filled circle on the current page that
 * follows the swipe. Tapping a circle reports its index to the click listener.
 */
public class CircleNavigator extends View implements IPagerNavigator {
    private int mCircleCount;
    private int mCircleColor = Color.LTGRAY;
    private OnCircleClickListener mCircleClickListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpacing;
    private final float mStroke;
    private int mPosition;
    private float mOffset;

    public CircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSpacing = 8 * density;
        mStroke = 1 * density;
    }

    public void setCircleCount(int circleCount) {
        mCircleCount = circleCount;
        requestLayout();
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        mCircleColor = circleColor;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener circleClickListener) {
        mCircleClickListener = circleClickListener;
    }

    private float rowWidth() {
        return mCircleCount <= 0 ? 0 : mCircleCount * 2 * mRadius + (mCircleCount - 1) * mSpacing;
    }

    private float centerX(int index) {
        return (getWidth() - rowWidth()) / 2f + mRadius + index * (2 * mRadius + mSpacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) Math.ceil(rowWidth() + 2 * mStroke) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(2 * mRadius + 2 * mStroke) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCircleCount <= 0) {
            return;
        }
        float cy = getHeight() / 2f;
        mPaint.setColor(mCircleColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStroke);
        for (int i = 0; i < mCircleCount; i++) {
            canvas.drawCircle(centerX(i), cy, mRadius, mPaint);
        }
        int position = Math.min(Math.max(mPosition, 0), mCircleCount - 1);
        int next = Math.min(position + 1, mCircleCount - 1);
        float x = centerX(position) + (centerX(next) - centerX(position)) * mOffset;
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, cy, mRadius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any ACTION_UP while a listener is set counts as a tap on the circle nearest in x, even
        // at the end of a drag, unlike MagicIndicator, which reports a tap only when the finger
        // moved no more than the touch slop since ACTION_DOWN.
        if (mCircleClickListener == null || mCircleCount <= 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int nearest = 0;
            float best = Float.MAX_VALUE;
            for (int i = 0; i < mCircleCount; i++) {
                float d = Math.abs(event.getX() - centerX(i));
                if (d < best) {
                    best = d;
                    nearest = i;
                }
            }
            mCircleClickListener.onClick(nearest);
        }
        return true;
    }

    @Override
    public void onAttachToMagicIndicator() {
        invalidate();
    }

    @Override
    public void onDetachFromMagicIndicator() {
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

    public interface OnCircleClickListener {
        void onClick(int index);
    }
}
