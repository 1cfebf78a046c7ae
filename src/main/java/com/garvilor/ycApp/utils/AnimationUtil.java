/*
 * Slides bars out of their parent and back with 300 ms translation animations. Only translationY
 * changes, so the layout position stays where it is, and both reverse methods just animate back to
 * 0. The two reverse methods are identical, so either one undoes either hide.
 */
package com.garvilor.ycApp.utils;

import android.view.View;

/**
 * 显示/隐藏栏的平移动画：隐藏时移出屏幕，复原时移回原位
 */
public class AnimationUtil {

    private static final long DURATION = 300;

    /** 向上移出屏幕（顶部的控件） */
    public static void animationToUp(View view) {
        // Moves the view up by its bottom edge. For example, bottom 120 px gives translationY
        // -120, which lifts the whole view above its parent's top.
        view.animate().translationY(-view.getBottom()).setDuration(DURATION).start();
    }

    /** 向下移出屏幕（底部的控件） */
    public static void animationToDown(View view) {
        int distance = view.getHeight();
        if (view.getParent() instanceof View) {
            // Distance from the view's top to the parent's bottom. For example, parent height 1920
            // and top 1800 give 120, so the view lands just below the parent's edge. Without a
            // View parent, the view's own height is used.
            distance = ((View) view.getParent()).getHeight() - view.getTop();
        }
        view.animate().translationY(distance).setDuration(DURATION).start();
    }

    /** 从上方移回原位 */
    public static void animationUpReverse(View view) {
        view.animate().translationY(0).setDuration(DURATION).start();
    }

    /** 从下方移回原位 */
    public static void animationDownReverse(View view) {
        view.animate().translationY(0).setDuration(DURATION).start();
    }
}
