/*
 * Holds the spacing values and the optional divider shared by the per-layout-manager
 * implementations, which each supply onDraw and getItemOffsets.
 */
package com.garvilor.ycApp.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * SpacesItemDecoration 按布局管理器委托的实现（GridEntrust / LinearEntrust）。
 * leftRight / topBottom 为横向、纵向间距（px）；分隔颜色为 0 时只留间距，不画分隔。
 */
public abstract class SpacesItemDecorationEntrust {

    protected int leftRight;
    protected int topBottom;
    /**
     * Null when the constructor got colour 0, so subclasses must check it before drawing; any
     * other colour becomes a solid ColorDrawable.
     */
    protected Drawable mDivider;

    public SpacesItemDecorationEntrust(int leftRight, int topBottom, int dividerColor) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        if (dividerColor != 0) {
            mDivider = new ColorDrawable(dividerColor);
        }
    }

    public abstract void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state);

    public abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state);
}
