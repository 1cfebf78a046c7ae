/*
 * Stand-in for RCImageView of the rclayout library (com.gcssloop.widget): a small working
 * replacement written for this app. A plain ImageView; the rounded corners / circle clipping of the
 * original are not drawn. No XML attributes.
 */
package com.gcssloop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RCImageView extends ImageView {

    public RCImageView(Context context) {
        super(context);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
