/*
 * Spaces RecyclerView items by handing offset and drawing work to one entrust object, chosen from
 * the list's layout manager on the first callback that finds a grid or linear manager. Both
 * callbacks go through getEntrust, so they share that cached instance.
 */
package com.garvilor.ycApp.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 的间距：leftRight 为横向间距，topBottom 为纵向间距（px）。
 * 按列表的布局管理器交给 GridEntrust 或 LinearEntrust 计算；只留间距，不画分隔。
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int leftRight;
    private final int topBottom;
    /**
     * Created lazily and then kept, so swapping the layout manager afterwards does not change
     * which entrust is used; stays null, and is retried on each call, while the manager is neither
     * grid nor linear.
     */
    private SpacesItemDecorationEntrust mEntrust;

    public SpacesItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    private SpacesItemDecorationEntrust getEntrust(RecyclerView.LayoutManager manager) {
        if (mEntrust == null) {
            // GridLayoutManager is a LinearLayoutManager, so it is checked first.
            if (manager instanceof GridLayoutManager) {
                // The third argument is the divider colour; passing 0 means only space is left and
                // nothing is drawn.
                mEntrust = new GridEntrust(leftRight, topBottom, 0);
            } else if (manager instanceof LinearLayoutManager) {
                mEntrust = new LinearEntrust(leftRight, topBottom, 0);
            }
        }
        return mEntrust;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        SpacesItemDecorationEntrust entrust = getEntrust(parent.getLayoutManager());
        if (entrust != null) entrust.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        SpacesItemDecorationEntrust entrust = getEntrust(parent.getLayoutManager());
        // Without an entrust, outRect is left as RecyclerView passed it, so items get no spacing.
        if (entrust != null) entrust.getItemOffsets(outRect, view, parent, state);
    }
}
