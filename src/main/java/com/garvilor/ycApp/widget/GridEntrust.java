/*
 * Spacing and divider drawing for a RecyclerView laid out by GridLayoutManager, using the
 * inherited gap sizes leftRight and topBottom and the drawable mDivider. getItemOffsets reserves
 * the gaps and splits the cross-axis gap between spans so that every span gets the same total
 * inset. onDraw paints into those gaps: a bar after each item that does not end at the last span,
 * and a line across the grid before each new row (or column when scrolling horizontally). Both
 * methods branch on orientation and locate items through the layout manager's SpanSizeLookup.
 */
package com.garvilor.ycApp.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridEntrust extends SpacesItemDecorationEntrust {


    public GridEntrust(int leftRight, int topBottom, int dividerColor) {
        super(leftRight, topBottom, dividerColor);
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The cast is unchecked, so this decoration may only be attached to a RecyclerView whose
        // layout manager is a GridLayoutManager.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();


        if (mDivider == null
                || gridLayoutManager.getChildCount() == 0) {
            return;
        }

        int spanCount = gridLayoutManager.getSpanCount();
        // Only attached children are visited, so dividers are drawn for the items currently laid
        // out.
        final int count = parent.getChildCount();

        // 临时变量。
        float left;
        float right;
        float top;
        float bottom;
        float offsetX;
        float offsetY;

        // 针对纵向滚动
        if (gridLayoutManager.getOrientation() == OrientationHelper.VERTICAL) {

            for (int i = 0; i < count; i++) {
                final View child = parent.getChildAt(i);


                // 计算左边的偏移，使Item的分割线能够居中显示
                offsetX = (float) (gridLayoutManager.getLeftDecorationWidth(child)
                        + gridLayoutManager.getRightDecorationWidth(child))
                        * spanCount / (spanCount + 1) + 1.0f - leftRight;
                offsetX = offsetX / 2;


                // 计算上部或底部的边距
                offsetY = ((gridLayoutManager.getBottomDecorationHeight(child)) + 1 - topBottom) / 2;
                int position = parent.getChildAdapterPosition(child); // item position
                int spanSize = spanSizeLookup.getSpanSize(position);
                int spanIndex = spanSizeLookup.getSpanIndex(position, gridLayoutManager.getSpanCount());
                boolean isFirstGroup = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0;
                // The row line is drawn once per row, by the item at span 0, and never for the
                // first row. It runs from the left decoration width to the parent width minus that
                // width, across the whole row.
                if (!isFirstGroup && spanIndex == 0) {
                    // 画上部矩形
                    left = gridLayoutManager.getLeftDecorationWidth(child);
                    right = parent.getWidth() - gridLayoutManager.getLeftDecorationWidth(child);
                    top = (int) (child.getTop() - offsetY) - topBottom;//画笔宽度所占像素
                    bottom = top + topBottom;
                    mDivider.setBounds((int) left, (int) top, (int) right, (int) bottom);
                    mDivider.draw(c);
                }
                // True when the item ends at the last span, so it is the rightmost in its row and
                // needs no bar on its right.
                boolean isLastGroup = spanIndex + spanSize == spanCount;
                if (!isLastGroup) {

                    // 如果不是每一列的最后一个，就需要在右边绘制分割线
                    // 左边的坐标。
                    left = (int) (child.getRight() + offsetX);
                    // 右边的坐标。
                    right = left + leftRight;
                    // 上边的坐标。
                    top = child.getTop();
                    // In later rows the bar is stretched up by offsetY to meet the row line above
                    // it.
                    if (!isFirstGroup) {
                        top = (int) (top - offsetY);
                    }
                    // 下面的坐标。
                    bottom = (int) (child.getBottom() + offsetY);
                    mDivider.setBounds((int) left, (int) top, (int) right, (int) bottom);
                    mDivider.draw(c);
                }

            }
        } else {
            // Horizontal scrolling mirrors the vertical case with the axes swapped: spans are
            // rows, groups are columns, and a full-height line comes before each new column.
            for (int i = 0; i < count; i++) {
                final View child = parent.getChildAt(i);

                // 针对横向滚动
                // 计算偏移，使Item的分割线能够居中显示
                offsetX = (gridLayoutManager.getRightDecorationWidth(child) + 1 - leftRight) / 2;
                offsetY = ((float) (gridLayoutManager.getTopDecorationHeight(child)
                        + gridLayoutManager.getBottomDecorationHeight(child))
                        * spanCount / (spanCount + 1) - topBottom) / 2;


                int position = parent.getChildAdapterPosition(child); // item position
                int spanSize = spanSizeLookup.getSpanSize(position);
                int spanIndex = spanSizeLookup.getSpanIndex(position, gridLayoutManager.getSpanCount());
                boolean isFirstGroup = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0;

                if (!isFirstGroup && spanIndex == 0) {
                    // 画左侧矩形
                    left = (int) (child.getLeft() - offsetX) - leftRight;
                    right = left + leftRight;//画笔宽度所占像素
                    top = gridLayoutManager.getTopDecorationHeight(child);
                    bottom = parent.getHeight() - gridLayoutManager.getTopDecorationHeight(child);
                    mDivider.setBounds((int) left, (int) top, (int) right, (int) bottom);
                    mDivider.draw(c);
                }

                boolean isLastGroup = spanIndex + spanSize == spanCount;
                if (!isLastGroup) {

                    // 如果不是每一列的最后一个，就需要在下面绘制分割线
                    left = child.getLeft();
                    if (!isFirstGroup) {
                        left = (int) (left - offsetX);
                    }


                    // 右边的坐标。
                    right = (int) (child.getRight() + offsetX);
                    // 上边的坐标。
                    top = (int) (child.getBottom() + offsetY);
                    // 下面的坐标。
                    bottom = top + topBottom;

                    mDivider.setBounds((int) left, (int) top, (int) right, (int) bottom);
                    mDivider.draw(c);
                }


            }
        }

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();

        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int position = parent.getChildAdapterPosition(view);
        int spanCount = gridLayoutManager.getSpanCount();
        // This span index comes from the layout params of the last layout pass, while onDraw asks
        // SpanSizeLookup directly.
        int spanIndex = layoutParams.getSpanIndex();// item 所在的列

        if (gridLayoutManager.getOrientation() == OrientationHelper.VERTICAL) {
            //垂直方向


            if (gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0) {
                //第一行
                outRect.top = topBottom;
            }
            // Every item gets topBottom below it and only the first row also gets it above, so
            // rows are separated by one gap, not two.
            outRect.bottom = topBottom;

            // Items spanning the whole row get the full gap on both sides. For other items, left =
            // (spanCount - spanIndex)/spanCount * leftRight and right =
            // leftRight*(spanCount+1)/spanCount - left. With spanCount 3 and leftRight 12, spans
            // 0, 1 and 2 get 12/4, 8/8 and 4/12. That makes gaps of 12 between items and at both
            // outer edges.
            if (layoutParams.getSpanSize() == spanCount) {
                // item 占满一行
                outRect.left = leftRight;
                outRect.right = leftRight;

            } else {

                // item 不占满一行
                outRect.left = (int) ((float) (spanCount - spanIndex)
                        / spanCount * leftRight);
                // 计算右边的偏移，使得每列的间距相等
                outRect.right = (int) (((float) leftRight
                        * (spanCount + 1) / spanCount - outRect.left));


            }

        } else {

            //水平方向
            if (gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0) {
                //第一列
                outRect.left = leftRight;
            }

            // Same scheme with the axes swapped: leftRight before the first column and after every
            // item, and topBottom split across rows by the formula above.
            outRect.right = leftRight;

            if (layoutParams.getSpanSize() == spanCount) {
                // item 占满一列
                outRect.top = topBottom;
                outRect.bottom = topBottom;
            } else {

                // item 不占满一列
                outRect.top = (int) ((float) (spanCount - spanIndex)
                        / spanCount * topBottom);
                // 计算底部的偏移，使得每行的间距相等
                outRect.bottom = (int) (((float) topBottom
                        * (spanCount + 1) / spanCount - outRect.top));


            }
        }

    }


}
