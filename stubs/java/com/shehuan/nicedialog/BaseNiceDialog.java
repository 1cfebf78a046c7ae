// Stand-in for NiceDialog's BaseNiceDialog (com.shehuan.nicedialog): a small working replacement written for this app.
package com.shehuan.nicedialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A support DialogFragment showing the layout given by layoutId() without a title, on a
 * transparent window: centred and as wide as its content, or with setGravity(Gravity.BOTTOM) along
 * the bottom at full width. show() adds it under the tag {@link #TAG}.
 */
public abstract class BaseNiceDialog extends DialogFragment {
    /** The fragment tag show() uses. */
    public static final String TAG = "NiceDialog";

    private int mGravity = Gravity.CENTER;
    private int mAnimStyle;
    private boolean mOutCancel = true;

    protected abstract int layoutId();

    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
        convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = mGravity;
        lp.width = mGravity == Gravity.BOTTOM ? WindowManager.LayoutParams.MATCH_PARENT
                : WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (mAnimStyle != 0) {
            lp.windowAnimations = mAnimStyle;
        }
        window.setAttributes(lp);
        setCancelable(mOutCancel);
    }

    public BaseNiceDialog setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public BaseNiceDialog setAnimStyle(int animStyle) {
        mAnimStyle = animStyle;
        return this;
    }

    /** Whether a tap outside or Back closes the dialog (default true). */
    public BaseNiceDialog setOutCancel(boolean outCancel) {
        mOutCancel = outCancel;
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        show(manager, TAG);
        return this;
    }
}
