package com.garvilor.ycApp.ui;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chaychan.library.BottomBarLayout;
import com.garvilor.ycApp.AppRun;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.TestServer;
import com.garvilor.ycApp.ui.activity.MainActivity;
import com.garvilor.ycApp.utils.Constant;
import com.garvilor.ycApp.utils.UrlConfig;

import static org.robolectric.Shadows.shadowOf;

/** Steps the activity/order job tests share: tabs, fragments, list rows, pulls, server state. */
final class JobUi {

    private JobUi() {
    }

    /** Fresh seed data at the stub server; screens may be opened directly (not only via the splash). */
    static void fresh() throws Exception {
        AppRun.get(UrlConfig.server + "_stub/reset");
        Constant.APP_LIVE_FLAG = 0;
    }

    /** The server's state (users, goods, orders, registrations, ...). */
    static JSONObject state() throws Exception {
        return JSON.parseObject(AppRun.get(UrlConfig.server + "_stub/state"));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Splash → main, then the bottom tab i. */
    static MainActivity mainAtTab(int i) {
        MainActivity main = AppRun.startMain();
        ((BottomBarLayout) main.findViewById(R.id.bottom_tab)).getChildAt(i).performClick();
        idle();
        return main;
    }

    /** The first fragment of the type anywhere below the manager (child managers included), or null. */
    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            if (f.getHost() != null) {
                T inner = fragment(f.getChildFragmentManager(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** Waits until the list shows at least n rows (laid out), and returns row i's view. */
    static View row(final RecyclerView list, int n, int i) throws Exception {
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= n && list.getChildCount() > 0);
        list.scrollToPosition(i);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        if (holder == null) throw new AssertionError("row " + i + " not laid out");
        return holder.itemView;
    }

    /** The first TextView under root showing exactly this text, or null. */
    static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A finger drag of 100dp over the view: dy > 0 pulls down (refresh), dy < 0 pulls up (load more). */
    static void drag(View view, int dyDp) {
        float density = view.getResources().getDisplayMetrics().density;
        float x = view.getWidth() / 2f, y0 = view.getHeight() / 2f, y1 = y0 + dyDp * density;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y1, 0));
    }

    /** Scrolls the list to its end and pulls up there (load more). */
    static void loadMore(View refreshLayout, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        drag(refreshLayout, -100);
    }
}
