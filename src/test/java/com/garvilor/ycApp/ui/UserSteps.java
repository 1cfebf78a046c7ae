package com.garvilor.ycApp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chaychan.library.BottomBarLayout;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvilor.ycApp.AppRun;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.ui.activity.MainActivity;
import com.garvilor.ycApp.utils.UrlConfig;
import com.shehuan.nicedialog.BaseNiceDialog;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps the user-group job tests share: tabs, pulls, NiceDialogs, SMS codes. */
final class UserSteps {

    private UserSteps() {
    }

    /** A user as stubs/server keeps it now. */
    static JSONObject serverUser(String id) throws Exception {
        return JSON.parseObject(AppRun.get(UrlConfig.server + "_stub/state")).getJSONObject("users").getJSONObject(id);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps bottom tab i of MainActivity and returns its page. */
    static <T extends Fragment> T tab(MainActivity main, int i, Class<T> type) {
        ((BottomBarLayout) main.findViewById(R.id.bottom_tab)).getChildAt(i).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A finger pull of 200dp on a SmartRefreshLayout: down refreshes, up loads more. */
    static void pull(View layout, boolean up) {
        if (up) {
            toEnd(layout);
            ShadowLooper.idleMainLooper();
        }
        float travel = 200 * layout.getResources().getDisplayMetrics().density * (up ? -1 : 1);
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {y, y + travel, y + travel};
        for (int i = 0; i < 3; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], x, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Scrolls the lists inside to their ends, as a finger does before pulling up. */
    private static void toEnd(View v) {
        if (v instanceof ScrollView) {
            v.scrollTo(0, ((ScrollView) v).getChildAt(0).getHeight());
        } else if (v instanceof RecyclerView) {
            ((RecyclerView) v).scrollToPosition(((RecyclerView) v).getAdapter().getItemCount() - 1);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) toEnd(((ViewGroup) v).getChildAt(i));
        }
    }

    /** The NiceDialog the activity shows now. */
    static Dialog niceDialog(FragmentActivity activity) {
        ShadowLooper.idleMainLooper();
        BaseNiceDialog dialog = (BaseNiceDialog) activity.getSupportFragmentManager().findFragmentByTag("NiceDialog");
        assertNotNull("no NiceDialog shown", dialog);
        return dialog.getDialog();
    }

    /** The last SMS code the SMSSDK stand-in made for this phone. */
    static String smsCode(String phone) {
        ShadowLooper.idleMainLooper();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        for (int i = logs.size() - 1; i >= 0; i--) {
            String msg = logs.get(i).msg;
            if (msg.startsWith("verification code for +86 " + phone + ": ")) return msg.substring(msg.length() - 4);
        }
        throw new AssertionError("no SMS code for " + phone);
    }

    /** The shown TextView with this text, under root. */
    static View shownText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shownText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }
}
