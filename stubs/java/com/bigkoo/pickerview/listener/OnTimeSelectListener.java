/*
 * Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview, 4.x API): a small
 * working replacement written for this app.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /** The confirmed date; v is null (the picker was shown with show(), without a view). */
    void onTimeSelect(Date date, View v);
}
