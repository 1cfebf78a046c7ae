/*
 * Stand-in for PhotoView's OnPhotoTapListener (com.github.chrisbanes.photoview, 2.x API): a small
 * working replacement written for this app.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    /**
     * A tap on the photo. x and y are the tap's place across the shown picture, from 0 (left/top)
     * to 1 (right/bottom).
     */
    void onPhotoTap(ImageView view, float x, float y);
}
