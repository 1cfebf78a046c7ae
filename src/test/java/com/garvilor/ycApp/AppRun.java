package com.garvilor.ycApp;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chaychan.library.BottomBarLayout;
import com.garvilor.ycApp.ui.activity.MainActivity;
import com.garvilor.ycApp.ui.activity.SplashActivity;
import com.garvilor.ycApp.ui.bean.UserInfo;
import com.garvilor.ycApp.ui.fragments.FunctionFragment;
import com.garvilor.ycApp.ui.fragments.HomeChildFragment;
import com.garvilor.ycApp.utils.SPutil;
import com.garvilor.ycApp.utils.UrlConfig;
import com.shehuan.nicedialog.BaseNiceDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way a user does, and the other steps the job tests share: tabs, fragments, list rows,
 * pulls, function tiles, NiceDialogs, SMS codes, server state.
 */
public final class AppRun {

    public static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    private AppRun() {
    }

    /** Launcher → SplashActivity (permissions granted, countdown skipped) → MainActivity, shown. */
    public static MainActivity startMain() {
        return startMainController().get();
    }

    /** startMain, keeping the controller so a test can pause, resume or destroy MainActivity. */
    public static ActivityController<MainActivity> startMainController() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.wel_tv).performClick();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
    }

    /** Builds and shows the activity that the app started with this intent. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the activity the given one started last (it must be of the given type). */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return nextController(from, type).get();
    }

    /** next, keeping the controller. */
    public static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Logs in at the server and keeps the user the way the app keeps it (SPutil). */
    public static UserInfo loginAs(String phone, String password) throws Exception {
        String url = UrlConfig.baseUrl + "/app/index.php?c=login&mobile=" + phone + "&pass=" + URLEncoder.encode(password, "UTF-8");
        JSONObject answer = JSON.parseObject(get(url));
        UserInfo user = JSON.parseObject(answer.getString("content"), UserInfo.class);
        SPutil.getInstance().save(user);
        return user;
    }

    /** A GET against the stub server, answered as text. */
    public static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    /** A POST of a JSON body to the stub server. */
    public static void post(String url, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes("UTF-8"));
        }
        connection.getInputStream().close();
    }

    /** Fresh seed data at the stub server. */
    public static void fresh() throws Exception {
        get(UrlConfig.server + "_stub/reset");
    }

    /** The server's state (users, goods, orders, registrations, ...). */
    public static JSONObject state() throws Exception {
        return JSON.parseObject(get(UrlConfig.server + "_stub/state"));
    }

    /** Runs what the main looper has due now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Splash → main, then the bottom tab i. */
    public static MainActivity mainAtTab(int i) {
        MainActivity main = startMain();
        tab(main, i);
        return main;
    }

    /** Taps bottom tab i of MainActivity and lets its page settle. */
    public static void tab(MainActivity main, int i) {
        ((BottomBarLayout) main.findViewById(R.id.bottom_tab)).getChildAt(i).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Taps bottom tab i of MainActivity and returns its page. */
    public static <T extends Fragment> T tab(MainActivity main, int i, Class<T> type) {
        tab(main, i);
        T page = fragment(main.getSupportFragmentManager(), type);
        if (page == null) throw new AssertionError("no " + type.getSimpleName());
        return page;
    }

    /** The first fragment of the type anywhere below the manager (child managers included), or null. */
    public static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            if (f.getHost() != null) {
                T inner = fragment(f.getChildFragmentManager(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** Home tab: taps tile `index` (pages of five) of the function grid, checking its title. */
    public static void tapFunction(MainActivity main, int index, String title) throws Exception {
        HomeChildFragment home = fragment(main.getSupportFragmentManager(), HomeChildFragment.class);
        TestServer.waitFor(() -> {
            ViewPager grid = home.getView().findViewById(R.id.viewpager_function);
            return grid != null && grid.getAdapter() != null;
        });
        ViewPager pages = home.getView().findViewById(R.id.viewpager_function);
        pages.setCurrentItem(index / 5);
        idle();
        FunctionFragment page = (FunctionFragment) ((FragmentPagerAdapter) pages.getAdapter()).getItem(index / 5);
        View tile = row(page.getView().findViewById(R.id.rv_function), index % 5 + 1, index % 5);
        assertEquals(title, text(tile, R.id.tv_function_name));
        tile.performClick();
    }

    /** Waits until the list shows at least n rows (laid out), and returns row i's view. */
    public static View row(final RecyclerView list, int n, int i) throws Exception {
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= n && list.getChildCount() > 0);
        list.scrollToPosition(i);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        if (holder == null) throw new AssertionError("row " + i + " not laid out");
        return holder.itemView;
    }

    /** The first TextView under root showing exactly this text, or null. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * A finger pull of 200dp on a SmartRefreshLayout: down refreshes, up loads more. The lists inside are
     * scrolled to their start (down) or end (up) first, as a finger does before pulling.
     */
    public static void pull(View refreshLayout, boolean up) {
        scrollInside(refreshLayout, up);
        idle();
        float dy = (up ? -1 : 1) * 200 * refreshLayout.getResources().getDisplayMetrics().density;
        float x = refreshLayout.getWidth() / 2f, y = refreshLayout.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {y, y + dy / 2, y + dy, y + dy};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], x, ys[i], 0);
            refreshLayout.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    /** Scrolls the lists inside v to their ends (toEnd) or starts. */
    private static void scrollInside(View v, boolean toEnd) {
        if (v instanceof ScrollView) {
            v.scrollTo(0, toEnd ? ((ScrollView) v).getChildAt(0).getHeight() : 0);
        } else if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                list.scrollToPosition(toEnd ? list.getAdapter().getItemCount() - 1 : 0);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scrollInside(((ViewGroup) v).getChildAt(i), toEnd);
        }
    }

    /** The NiceDialog the activity shows now (after what is due has run), or null. */
    public static Dialog niceDialog(FragmentActivity activity) {
        idle();
        BaseNiceDialog d = (BaseNiceDialog) activity.getSupportFragmentManager().findFragmentByTag("NiceDialog");
        return d == null || d.getDialog() == null || !d.getDialog().isShowing() ? null : d.getDialog();
    }

    /** The last SMS code the SMSSDK stand-in made for this phone. */
    public static String smsCode(String phone) {
        idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        for (int i = logs.size() - 1; i >= 0; i--) {
            String msg = logs.get(i).msg;
            if (msg.startsWith("verification code for +86 " + phone + ": ")) return msg.substring(msg.length() - 4);
        }
        throw new AssertionError("no SMS code for " + phone);
    }

    /** Saves a picture of the activity's window under target/screens (needs native graphics). */
    public static void picture(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
