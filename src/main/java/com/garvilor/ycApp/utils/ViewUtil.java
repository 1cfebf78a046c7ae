/*
 * Sets a TextView's text colour to the gray_99 resource when isGray is true, otherwise to
 * black_33.
 */
package com.garvilor.ycApp.utils;

import android.content.Context;
import android.widget.TextView;

import com.garvilor.ycApp.R;

public class ViewUtil {

    /**
     * @param view
     * @param isGray 是否是灰色
     */
    public static void setViewColor(Context context, TextView view, boolean isGray) {
        if (isGray) {
            view.setTextColor(context.getResources().getColor(R.color.gray_99));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.black_33));
        }
    }


}
