/*
 * Static UI helpers built on MyApplication's context, main-thread handler and main thread id. A
 * single shared Toast is reused, so each new message replaces the text of the toast already
 * showing. Tasks can be run immediately or posted onto the main thread. Pixel conversions round to
 * the nearest whole pixel.
 */
package com.garvilor.ycApp.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.TypedValue;
import android.widget.Toast;

import com.garvilor.ycApp.base.MyApplication;

public class UIUtils {

    /**
     * Created lazily on the first show. Its duration comes from that first call, and later calls
     * only change the text.
     */
    public static Toast mToast;

    /*
     * 显示吐司
     * @param msg
     */
    public static void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * 显示吐司
     *
     * @param msg
     * @param duration
     */
    public static void showToast(String msg, int duration) {
        if (null == mToast) {
            // The toast is made with empty text, and setText below supplies the message for both
            // the new and the reused toast.
            mToast = Toast.makeText(getContext(), "", duration);
        }
        mToast.setText(msg);
        mToast.show();
    }



    //安全每次只显示一个toast,确保在主线程执行,子线程不可依赖
    public static void showToastSafely(final String msg) {
        // The toast work is posted to the main handler, so this method can be called from any
        // thread. The toast appears only once the main loop runs the posted task.
        getMainThreadHandler().post(new Runnable() {

            @Override
            public void run() {
                if (null == mToast) {
                    mToast = Toast.makeText(getContext(), "", Toast.LENGTH_SHORT);
                }
                mToast.setText(msg);
                mToast.show();
            }
        });
    }

    /**
     * 获取上下文
     *
     * @return
     */
    public static Context getContext() {
        return MyApplication.getContext();
    }

    /**
     * 获取资源对象
     *
     * @return
     */
    public static Resources getResource() {
        return getContext().getResources();
    }

    /**
     * 获取字符串
     *
     * @param resId
     * @return
     */
    public static String getString(int resId) {
        return getResource().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return getResource().getString(resId, formatArgs);
    }

    /**
     * 获取字符串数组
     *
     * @param resId
     * @return
     */
    public static String[] getStringArr(int resId) {
        return getResource().getStringArray(resId);
    }

    /**
     * 获取颜色
     *
     * @param resId
     * @return
     */
    public static int getColor(int resId) {
        return getResource().getColor(resId);
    }

    /**
     * 包名
     *
     * @return
     */
    public static String getPackageName() {
        return getContext().getPackageName();

    }

    /**
     * 获取主线程Handler
     *
     * @return
     */
    public static Handler getMainThreadHandler() {
        return MyApplication.getMainHandler();
    }

    /**
     * 获取主线程 id
     *
     * @return
     */
    public static long getMainThreadId() {
        return MyApplication.getMainThreadId();
    }
    //post一个任务，不用去考虑线程
    public static void postTaskSafely(Runnable task) {
        // Compares the calling thread's id with the stored main thread id. On the main thread the
        // task runs synchronously before this method returns; otherwise it is queued and runs
        // later.
        int curThreadId = android.os.Process.myTid();
        long mainThreadId = getMainThreadId();

        if (curThreadId == mainThreadId) {
        /*
         =================主线程
		 */
            task.run();
        } else {
        /*
         =================子线程
		 */
            getMainThreadHandler().post(task);
        }
    }

    /**
     * 延时执行任务
     *
     * @param task
     * @param delayMillis
     */
    public static void postTaskDelay(Runnable task, int delayMillis) {
        // Runs the task on the main thread after delayMillis milliseconds.
        getMainThreadHandler().postDelayed(task, delayMillis);
    }

    /**
     * 移除任务
     *
     * @param task
     */
    public static void removeTask(Runnable task) {
        // Cancels pending posts of this same Runnable instance. A different instance with equal
        // behaviour is not matched.
        getMainThreadHandler().removeCallbacks(task);
    }

    /*=============dp和px转换====================*/
    public static int dip2Px(int dip) {

         /*
          *  公式 px/dp = density （像素密度）
          *  dp——> px value * density(px/dp)
          *  px——> dp value / density(px/dp)
          */

        float density = getResource().getDisplayMetrics().density;

        // Adding 0.5f before truncation rounds to the nearest pixel. For example, 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dip * density + 0.5f);

    }

    public static int px2dip(int px) {

    /*
     * 公式 px/dp = density （像素密度） dp——> px value * density(px/dp) px——> dp value /
     * density(px/dp)
     */

        float density = getResource().getDisplayMetrics().density;

        // Same rounding in reverse. For example, 28px at density 2.75 gives 10.18 + 0.5 = 10.68,
        // which truncates to 10.
        return (int) (px / density + 0.5f);
    }

    /*===============pixel(像素) 和 sp(字体大小)转换=================*/
    public static int sp2px(int sp) {
        /*
         * dp(dip)和sp换算关系 a.其一，sp是我们在开发中用来设置字体大小的，为一值，不会随机型变化 b.其二，dp是用来设置控件大小的，与px对应
         * px/dp=density（像素密度）,不同手机的像素密度不同，所以机型不同是有差异的
         */
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResource().getDisplayMetrics()) + 0.5f);

    }
}
