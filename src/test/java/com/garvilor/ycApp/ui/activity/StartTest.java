/*
 * Robolectric tests for the splash screen and the main screen. On the splash screen, a full grant
 * starts a countdown that ticks once per second of main-looper time, the ad picture loads from
 * TestServer, and only when the count runs out does MainActivity start and the splash finish. A
 * single denied permission instead shows a notice dialog whose negative button closes the splash
 * without starting anything. On the main screen, clicking each of the five bottom tabs moves the
 * pager, sets the title and creates the page's fragment view, and pressing back twice exits.
 */
package com.garvilor.ycApp.ui.activity;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.chaychan.library.BottomBarLayout;
import com.garvilor.ycApp.AppRun;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.TestServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S1 start and S2 the main shell; also the start command's pictures of the five tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /**
     * One TestServer is shared by every test in the class and is started and stopped around all of
     * them.
     */
    @ClassRule
    public static TestServer server = new TestServer();

    /**
     * Five zero results; 0 is PackageManager.PERMISSION_GRANTED, so this array means every
     * permission was granted.
     */
    private static final int[] GRANTED = new int[5];

    @Test
    public void splashAsksPermissionsCountsDownShowsTheAdAndOpensMain() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertArrayEquals(AppRun.PERMISSIONS, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        // Drains any activity started during setup, so the later null and non-null checks see only
        // starts that follow the permission result.
        shadowOf(splash).getNextStartedActivity();

        splash.onRequestPermissionsResult(0, AppRun.PERMISSIONS, GRANTED);
        TextView countdown = splash.findViewById(R.id.wel_tv);
        // The text reads "4s" right after the grant, and each second of main-looper time lowers it
        // by one: after two seconds it reads "2s".
        assertEquals("4s 跳过", countdown.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("3s 跳过", countdown.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("2s 跳过", countdown.getText().toString());

        ImageView ad = splash.findViewById(R.id.iv_splash);
        // The test waits until the ad view has a drawable, then checks that nothing has been
        // started, so the countdown has not yet opened the main screen.
        TestServer.waitFor(() -> ad.getDrawable() != null);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Two more seconds take the count from "2s" past its end, which must start MainActivity
        // and finish the splash.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aDeniedPermissionShowsTheNoticeAndCloses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(splash).getNextStartedActivity();
        // Only the third result is denied and the rest stay 0 (granted), which shows that one
        // denial is enough to get the notice.
        int[] results = new int[5];
        results[2] = PackageManager.PERMISSION_DENIED;
        splash.onRequestPermissionsResult(0, AppRun.PERMISSIONS, results);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.notifyMsg), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the pending main-looper work after the click, so the finish it causes has taken
        // effect before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void fiveTabsSwitchPagesAndTitlesAndBackTwiceExits() throws Exception {
        MainActivity main = AppRun.startMain();
        BottomBarLayout tabs = main.findViewById(R.id.bottom_tab);
        TextView title = main.findViewById(R.id.tv_activity_title);
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.viewpager);
        String[] titles = {"云城文明实践", "活动", "视频", "群众点单", "我的"};
        for (int i = 0; i < 5; i++) {
            tabs.getChildAt(i).performClick();
            // Two seconds of main-looper time let the page change and any scroll animation settle
            // before the pager is checked.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals(i, pager.getCurrentItem());
            // The fifth tab's title is not compared; the check after the loop shows that the whole
            // title bar is gone at that point.
            if (i < 4) assertEquals(titles[i], title.getText().toString());
            assertNotNull(main.getSupportFragmentManager().getFragments().get(i).getView());
            AppRun.picture(main, "tab" + i + "-" + titles[i]);
        }
        assertEquals(android.view.View.GONE, main.findViewById(R.id.ll_title).getVisibility());

        main.onBackPressed();
        // The first back press only shows the toast and leaves the activity open; a second press
        // right after it finishes the activity.
        assertEquals("再点击一次退出", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
