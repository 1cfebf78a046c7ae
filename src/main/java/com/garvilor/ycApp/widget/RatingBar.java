package com.garvilor.ycApp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 星级评分控件：5 颗星，点击第 n 颗星即评 n 分并通知 OnRatingChangeListener；
 * setStar 设置显示的星数（可为小数，按比例填充）。
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int COLOR_FILL = 0xFFFFB300;
    private static final int COLOR_EMPTY = 0xFFDDDDDD;

    private final int starSize;
    private final int starPadding;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private float starCount;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        starSize = (int) (30 * density + 0.5f);
        starPadding = (int) (8 * density + 0.5f);
        setClickable(true);
    }

    public void setStar(float star) {
        starCount = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize + (STAR_COUNT - 1) * starPadding;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            int star = (int) (x / (starSize + starPadding)) + 1;
            star = Math.max(1, Math.min(STAR_COUNT, star));
            setStar(star);
            if (onRatingChangeListener != null) {
                onRatingChangeListener.onRatingChange(star);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            int left = getPaddingLeft() + i * (starSize + starPadding);
            buildStar(left, top);
            paint.setColor(COLOR_EMPTY);
            canvas.drawPath(starPath, paint);
            float fill = Math.max(0, Math.min(1, starCount - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                paint.setColor(COLOR_FILL);
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    /** 五角星的路径（外接圆内接于 starSize 的方框） */
    private void buildStar(float left, float top) {
        starPath.reset();
        float cx = left + starSize / 2f;
        float cy = top + starSize / 2f;
        float outer = starSize / 2f;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = (i % 2 == 0) ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) starPath.moveTo(x, y);
            else starPath.lineTo(x, y);
        }
        starPath.close();
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
