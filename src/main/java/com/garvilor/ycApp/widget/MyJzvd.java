package com.garvilor.ycApp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

/**
 * 视频播放器：可隐藏全屏按钮
 */
public class MyJzvd extends JzvdStd {

    public MyJzvd(Context context) {
        super(context);
    }

    public MyJzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFullscreenButtonVisible(boolean visible) {
        fullscreenButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
