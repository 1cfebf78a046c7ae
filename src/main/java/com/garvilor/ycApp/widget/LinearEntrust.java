/*
 * Spacing and dividers for a RecyclerView using LinearLayoutManager, sized by the inherited
 * leftRight, topBottom and mDivider. getItemOffsets gives each item a leading gap on the scroll
 * axis, fixed margins across it, and an extra trailing gap after the last adapter item. onDraw
 * paints a divider into the gap after each visible child except the last.
 */
package com.garvilor.ycApp.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LinearEntrust extends SpacesItemDecorationEntrust {


    public LinearEntrust(int leftRight, int topBottom, int dividerColor) {
        super(leftRight, topBottom, dividerColor);
    }




    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();

        if (mDivider == null || linearLayoutManager.getChildCount() == 0) {
            return;
        }

        final int childCount = parent.getChildCount();
        // 临时变量。
        float left;
        float right;
        float top;
        float bottom;
        int orientation = linearLayoutManager.getOrientation();
        // 如果是纵向滚动。

        if (orientation == OrientationHelper.VERTICAL) {
            // childCount - 1 leaves the last visible child without a divider. With zero or one
            // children the loop does not run.
            for (int i = 0; i < childCount - 1; i++) {
                final View childView = parent.getChildAt(i);
                // Integer arithmetic: top decoration 10 and topBottom 10 give (10+1-10)/2 = 0, so
                // the line starts at the child's bottom and fills the next item's top gap.
                top = (linearLayoutManager.getTopDecorationHeight(childView) + 1 - topBottom) / 2;
                // 左边的坐标。
                left = linearLayoutManager.getLeftDecorationWidth(childView);
                // 右边的坐标。
                right = parent.getWidth() - linearLayoutManager.getLeftDecorationWidth(childView);
                // 上面的坐标。
                top = (int) (childView.getBottom() + top);
                // 下面的坐标。
                bottom = top + topBottom;

                mDivider.setBounds((int) left, (int) top, (int) right, (int) bottom);
                mDivider.draw(c);
            }
        } else {
            for (int i = 0; i < childCount - 1; i++) {
                final View childView = parent.getChildAt(i);
                // Same centring as the vertical branch, applied to the gap after the child's right
                // edge.
                left = (linearLayoutManager.getLeftDecorationWidth(childView) + 1 - leftRight) / 2;

                // 左边的坐标。
                left = (int)(childView.getRight() + left);
                // 右边的坐标。
                right = left + leftRight;

                top = linearLayoutManager.getTopDecorationHeight(childView);
                bottom = parent.getHeight() - linearLayoutManager.getTopDecorationHeight(childView);

                mDivider.setBounds((int) left, (int) top, (int) right, (int) bottom);
                mDivider.draw(c);
            }
        }
    }

    //计算item偏移量
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (linearLayoutManager.getOrientation() == OrientationHelper.VERTICAL) {
            //垂直方向
            if (parent.getChildAdapterPosition(view) == linearLayoutManager.getItemCount() - 1) {
                //最后一项
                outRect.bottom = topBottom;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.right = leftRight;

        } else {

            // Horizontal layout mirrors this: leftRight before every item and after the last one,
            // and topBottom above and below.
            if (parent.getChildAdapterPosition(view) == linearLayoutManager.getItemCount() - 1) {
                outRect.right = leftRight;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.bottom = topBottom;
        }
    }
}
