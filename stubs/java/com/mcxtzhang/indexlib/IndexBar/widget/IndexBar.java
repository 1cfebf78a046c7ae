// Stand-in for SuspensionIndexBar's IndexBar (com.mcxtzhang.indexlib): a small working replacement written for this app.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A vertical strip of index letters. setmSourceDatas sorts the given list in place by index letter
 * ("#" last) and spelling, so the list shown with it is grouped by letter. The letters share the
 * bar's height equally: touching (or sliding over) a letter shows it in the pressed-hint TextView
 * and scrolls the list to the first item with that letter; lifting the finger hides the hint.
 * With setNeedRealIndex(true) only the letters that occur in the data are shown, else A-Z and #.
 */
public class IndexBar extends View {
    private static final String ALL_LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private static final Comparator<BaseIndexPinyinBean> ORDER = new Comparator<BaseIndexPinyinBean>() {
        @Override
        public int compare(BaseIndexPinyinBean a, BaseIndexPinyinBean b) {
            boolean aOther = "#".equals(a.getBaseIndexTag());
            boolean bOther = "#".equals(b.getBaseIndexTag());
            if (aOther != bOther) {
                return aOther ? 1 : -1;
            }
            return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
        }
    };

    private TextView mPressedShowTextView;
    private boolean mNeedRealIndex;
    private LinearLayoutManager mLayoutManager;
    private List<? extends BaseIndexPinyinBean> mSourceDatas = new ArrayList<>();
    private final List<String> mIndexLetters = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPressedIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attrs are passed only to View. The library's IndexBar reads its indexBarTextSize and
        // indexBarPressBackground XML attributes; this stub ignores them, caps the letters at 12sp
        // and always uses a fixed translucent black while pressed.
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
        buildLetters();
    }

    public IndexBar setmPressedShowTextView(TextView pressedShowTextView) {
        mPressedShowTextView = pressedShowTextView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        mNeedRealIndex = needRealIndex;
        buildLetters();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        if (sourceDatas != null) {
            Collections.sort(sourceDatas, ORDER);
        }
        buildLetters();
        return this;
    }

    private void buildLetters() {
        mIndexLetters.clear();
        if (!mNeedRealIndex) {
            for (int i = 0; i < ALL_LETTERS.length(); i++) {
                mIndexLetters.add(String.valueOf(ALL_LETTERS.charAt(i)));
            }
        } else if (mSourceDatas != null) {
            for (BaseIndexPinyinBean bean : mSourceDatas) {
                String tag = bean.getBaseIndexTag();
                if (!mIndexLetters.contains(tag)) {
                    mIndexLetters.add(tag);
                }
            }
        }
        requestLayout();
        invalidate();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) dp(24), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mIndexLetters.size();
        if (count == 0) {
            return;
        }
        float rowHeight = (float) getHeight() / count;
        float sp12 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        mPaint.setTextSize(Math.min(sp12, rowHeight * 0.8f));
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == mPressedIndex ? Color.BLACK : 0xFF666666);
            float baseline = rowHeight * i + rowHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(mIndexLetters.get(i), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = mIndexLetters.size();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (count == 0 || getHeight() == 0) {
                    return true;
                }
                setBackgroundColor(0x33000000);
                int index = (int) (event.getY() / getHeight() * count);
                index = Math.max(0, Math.min(count - 1, index));
                if (index != mPressedIndex) {
                    mPressedIndex = index;
                    onLetterTouched(mIndexLetters.get(index));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                mPressedIndex = -1;
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(GONE);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void onLetterTouched(String letter) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(VISIBLE);
            mPressedShowTextView.setText(letter);
        }
        if (mLayoutManager == null || mSourceDatas == null) {
            return;
        }
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (letter.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
