/*
 * Stand-in for PhotoView (com.github.chrisbanes.photoview, 2.x API): a small working replacement
 * written for this app. An ImageView without zooming; a tap (a click, e.g. performClick()) calls
 * the OnPhotoTapListener with the tap's place across the shown picture (the view's area when there
 * is no picture; the centre, 0.5/0.5, when the click came without a touch). No XML attributes.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private OnPhotoTapListener onPhotoTapListener;
    private float lastTouchX = Float.NaN;
    private float lastTouchY = Float.NaN;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTap();
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        onPhotoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            lastTouchX = event.getX();
            lastTouchY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    private void onTap() {
        float tx = lastTouchX, ty = lastTouchY;
        lastTouchX = Float.NaN;
        lastTouchY = Float.NaN;
        if (onPhotoTapListener == null) {
            return;
        }
        float x = 0.5f, y = 0.5f;
        if (!Float.isNaN(tx)) {
            RectF shown = new RectF(0, 0, getWidth(), getHeight());
            Drawable drawable = getDrawable();
            if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                shown.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                Matrix matrix = getImageMatrix();
                if (matrix != null) {
                    matrix.mapRect(shown);
                }
                shown.offset(getPaddingLeft(), getPaddingTop());
            }
            if (shown.width() > 0 && shown.height() > 0) {
                x = (tx - shown.left) / shown.width();
                y = (ty - shown.top) / shown.height();
            }
        }
        onPhotoTapListener.onPhotoTap(this, x, y);
    }
}
