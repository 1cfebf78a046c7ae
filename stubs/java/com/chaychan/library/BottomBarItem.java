// Stand-in for BottomBarItem (com.chaychan.library): a small working replacement written for this app.
package com.chaychan.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvilor.ycApp.R;

/**
 * One bottom tab: an icon above a text, both taken from the XML attributes (iconNormal,
 * iconSelected, itemText, textColorNormal, textColorSelected). setSelected(boolean) switches the
 * icon and the text colour.
 */
public class BottomBarItem extends LinearLayout {
    private final ImageView mImageView;
    private final TextView mTextView;
    private Drawable mIconNormal;
    private Drawable mIconSelected;
    private int mTextColorNormal = 0xFF999999;
    private int mTextColorSelected = 0xFFD33D3C;

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;

        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The icon is always 24dp square, the text 12sp and the gap 2dp. The real item reads its
        // icon size, text size and margin from XML attributes, and this one reads none of them.
        int iconSize = (int) (24 * density + 0.5f);
        addView(mImageView, new LayoutParams(iconSize, iconSize));

        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTextView.setGravity(Gravity.CENTER);
        LayoutParams textLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLp.topMargin = (int) (2 * density + 0.5f);
        addView(mTextView, textLp);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomBarItem);
            mIconNormal = a.getDrawable(R.styleable.BottomBarItem_iconNormal);
            mIconSelected = a.getDrawable(R.styleable.BottomBarItem_iconSelected);
            mTextView.setText(a.getString(R.styleable.BottomBarItem_itemText));
            mTextColorNormal = a.getColor(R.styleable.BottomBarItem_textColorNormal, mTextColorNormal);
            mTextColorSelected = a.getColor(R.styleable.BottomBarItem_textColorSelected, mTextColorSelected);
            a.recycle();
        }
        if (mIconSelected == null) {
            mIconSelected = mIconNormal;
        }
        showState(false);
    }

    private void showState(boolean selected) {
        mImageView.setImageDrawable(selected ? mIconSelected : mIconNormal);
        mTextView.setTextColor(selected ? mTextColorSelected : mTextColorNormal);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        showState(selected);
    }
}
