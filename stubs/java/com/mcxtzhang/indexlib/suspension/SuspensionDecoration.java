// Stand-in for SuspensionIndexBar's SuspensionDecoration (com.mcxtzhang.indexlib): a small working replacement written for this app.
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * Letter headers for a vertical list of BaseIndexPinyinBean items: a header bar above the first
 * item of each letter, and the current letter's header kept at the top while scrolling (pushed up
 * by the next letter's header).
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private List<? extends BaseIndexPinyinBean> mDatas;
    private final int mHeaderHeight;
    private final int mTextPadding;
    private final Paint mBgPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SuspensionDecoration(Context context, List<? extends BaseIndexPinyinBean> datas) {
        mDatas = datas;
        // Header height, text padding, colours and text size are fixed in this stub, while the
        // library's SuspensionDecoration has setters for the title height, colours and font size.
        mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                context.getResources().getDisplayMetrics());
        mTextPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        mBgPaint.setColor(0xFFEEEEEE);
        mTextPaint.setColor(0xFF999999);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    public void setmDatas(List<? extends BaseIndexPinyinBean> datas) {
        mDatas = datas;
    }

    private String tag(int position) {
        return mDatas.get(position).getBaseIndexTag();
    }

    private boolean startsGroup(int position) {
        if (mDatas == null || position < 0 || position >= mDatas.size()) {
            return false;
        }
        return position == 0 || !tag(position).equals(tag(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (startsGroup(parent.getChildAdapterPosition(view))) {
            outRect.set(0, mHeaderHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    private void drawHeader(Canvas c, RecyclerView parent, int bottom, String text) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        c.drawRect(left, bottom - mHeaderHeight, right, bottom, mBgPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseline = bottom - mHeaderHeight / 2f - (fm.ascent + fm.descent) / 2;
        c.drawText(text, left + mTextPadding, baseline, mTextPaint);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsGroup(position)) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                drawHeader(c, parent, child.getTop() - lp.topMargin, tag(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager) || mDatas == null) {
            return;
        }
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (first < 0 || first >= mDatas.size()) {
            return;
        }
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(first);
        if (holder == null) {
            return;
        }
        int bottom = parent.getPaddingTop() + mHeaderHeight;
        // The next letter's header pushes this one up as it reaches the top.
        if (first + 1 < mDatas.size() && !tag(first).equals(tag(first + 1))) {
            bottom = Math.min(bottom, holder.itemView.getBottom());
        }
        drawHeader(c, parent, bottom, tag(first));
    }
}
