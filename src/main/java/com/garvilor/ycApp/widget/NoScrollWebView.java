/*
 * CustomWebview that measures its height with an effectively unbounded limit, so it can grow to
 * its content height.
 */
package com.garvilor.ycApp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NoScrollWebView extends CustomWebview {
    public NoScrollWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public NoScrollWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NoScrollWebView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        // Integer.MAX_VALUE >> 2 fits in a MeasureSpec's size bits while still acting as no real
        // limit under AT_MOST.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
