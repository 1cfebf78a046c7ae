/*
 * Robolectric tests that drive MainActivity against a local HTTP server to check the jobs the
 * shell starts. These cover pager pages that lose and regain their view, title-bar sign-in, the
 * version check and APK install, clearing read history on first run, an expired session, and the
 * keep-alive service. Each test begins with AppRun.fresh and emptied SPutil data. Most then use
 * startUpToDate so the launch-time version check finds nothing newer, while the update test skips
 * it and expects the dialog. Asynchronous replies are awaited with TestServer.waitFor, and
 * server-side effects are read back over HTTP from its _stub endpoints.
 */
package com.garvilor.ycApp.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvilor.ycApp.AppRun;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.TestServer;
import com.garvilor.ycApp.base.MyApplication;
import com.garvilor.ycApp.service.GrayService;
import com.garvilor.ycApp.ui.activity.LoginActivity;
import com.garvilor.ycApp.ui.activity.MainActivity;
import com.garvilor.ycApp.ui.bean.BridgeBean;
import com.garvilor.ycApp.ui.bean.UserInfo;
import com.garvilor.ycApp.ui.fragments.PartyActivityFragment;
import com.garvilor.ycApp.ui.fragments.PartyMineFragment;
import com.garvilor.ycApp.utils.DBUtil;
import com.garvilor.ycApp.utils.SPutil;
import com.garvilor.ycApp.utils.UrlConfig;
import com.garvilor.ycApp.utils.download.InstallApkUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowToast;

import static com.garvilor.ycApp.AppRun.idle;
import static com.garvilor.ycApp.AppRun.niceDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shell jobs started from MainActivity: S2 pages, S3 sign-in, S4 update, S5 first-run reset, S11 expired session, S12 keep-alive. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    /**
     * As a JUnit ClassRule, one server is set up before the first test and torn down after the
     * last, so state set through _stub calls can carry between tests unless a test sets it again.
     */
    @ClassRule
    public static TestServer server = new TestServer();

    /**
     * Key passed to DBUtil.Insert and DBUtil.find; the first-run test seeds a read row under it
     * and then checks that the row is gone.
     */
    private static final String READ = "PARTYBUILDING";

    /**
     * Runs before each test so that neither a login nor saved preferences from an earlier test
     * reach the next, and each launch behaves as a fresh install.
     */
    @Before
    public void freshInstall() throws Exception {
        AppRun.fresh();
        SPutil.getInstance().clearData();
    }

    /**
     * Sets version_no 1 on the server before MainActivity starts, so the automatic version check
     * sees no newer build and no update dialog covers the screen; tests looking for a dialog of
     * their own depend on this.
     */
    private static MainActivity startUpToDate() throws Exception {
        AppRun.get(UrlConfig.server + "_stub/set?version_no=1");
        return AppRun.startMain();
    }

    @Test
    public void s2PageDroppedAndTakenBackOffScreenLoadsWhenOpened() throws Exception {
        MainActivity main = startUpToDate();
        FragmentManager fm = main.getSupportFragmentManager();
        PartyActivityFragment activities = AppRun.fragment(fm, PartyActivityFragment.class);
        // What the pager does with an off-screen page whose view it drops and takes back.
        fm.beginTransaction().detach(activities).commitNow();
        // Reattaching builds a new view for the same fragment instance, so the assertion below
        // shows its EventBus registration survived the drop.
        fm.beginTransaction().attach(activities).commitNow();
        assertTrue(EventBus.getDefault().isRegistered(activities));  // still reloads after a score
        // Tab 1 makes this fragment the shown page; the list is expected to fill only after this,
        // so a page that was dropped off-screen must still load when opened.
        AppRun.tab(main, 1);
        // getView returns the view rebuilt by attach, so the list looked up here is the live one
        // and not the view discarded by detach.
        RecyclerView list = activities.getView().findViewById(R.id.recycle_listview_activity);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void s3HomeTitleSignInAsksForLoginThenSignsOncePerDay() throws Exception {
        MainActivity main = startUpToDate();
        View sign = main.findViewById(R.id.ll_left_title);
        // With nobody logged in, the click starts LoginActivity instead of signing in.
        sign.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With a user now stored, the same view is clicked again and this time calls the sign-in
        // endpoint.
        AppRun.loginAs("13800000000", "123456");
        sign.performClick();
        // The reward dialog appears once the reply lands, and the button stays enabled afterwards.
        TestServer.waitFor(() -> niceDialog(main) != null);
        assertTrue(sign.isEnabled());
        // Reads the server's state to confirm the sign-in was recorded, with the points field at
        // 505.
        assertTrue(AppRun.get(UrlConfig.server + "_stub/state").contains("\"point\": 505"));
        niceDialog(main).findViewById(R.id.iv_close).performClick();
        idle();
        assertNull(niceDialog(main));

        // A second click on the same day brings only the already-signed-today toast and no dialog,
        // so the reward is given once per day while the button stays clickable.
        sign.performClick();
        TestServer.waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(niceDialog(main));
        assertTrue(sign.isEnabled());
    }

    @Test
    public void s4NewerVersionShowsUpdateDialogDownloadsWithProgressAndInstalls() throws Exception {
        // With no version override, the server offers build 1.1.0 and the launch-time check opens
        // the update dialog.
        MainActivity main = AppRun.startMain();
        TestServer.waitFor(() -> niceDialog(main) != null);
        Dialog dialog = niceDialog(main);
        assertEquals("发现新版本  1.1.0", ((TextView) dialog.findViewById(R.id.tv_update_title)).getText().toString());
        TextView sure = dialog.findViewById(R.id.btn_update_sure);
        sure.performClick();

        // Waiting for a started activity means the download has finished and installation has
        // begun; by then the label reads 100% and the dialog is closed.
        TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("下载中100%", sure.getText().toString());
        assertNull(niceDialog(main));
        // Android 8+: the app first asks to be allowed to install; coming back installs the APK.
        Intent allow = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, allow.getAction());
        // Permission is granted in the shadow package manager before RESULT_OK comes back, so the
        // result handler goes on to send the install intent.
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(main).receiveResult(allow, Activity.RESULT_OK, null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("ycApp-1.1.0.apk"));
        // The file written for the download must hold exactly 204800 bytes.
        assertEquals(204800, InstallApkUtil.downApk.length());
    }

    @Test
    public void s4VersionCheckFromMineSaysUpToDate() throws Exception {
        MainActivity main = startUpToDate();
        // Tab 4 is the Mine page, whose version row runs a manual check that ends in the
        // already-latest toast.
        AppRun.tab(main, 4);
        main.findViewById(R.id.ll_version).performClick();
        TestServer.waitFor(() -> "已经是最新版本了".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(niceDialog(main));
    }

    @Test
    public void s4VersionReplyWithoutAVersionNumberShowsNoUpdate() throws Exception {
        MainActivity main = startUpToDate();
        // A reply that has a version name but an empty version_no; MainActivity and the Mine
        // fragment must both treat it as no update.
        String reply = "{\"status\":\"ok\",\"content\":[{\"version_no\":\"\",\"version_name\":\"1.1.0\",\"version_url\":\"\"}]}";
        main.checkVersionSuccess(reply);
        assertNull(niceDialog(main));
        // Passing the class makes AppRun.tab return the Mine fragment, so its own handler gets the
        // same reply.
        AppRun.tab(main, 4, PartyMineFragment.class).checkVersionSuccess(reply);
        assertNull(niceDialog(main));
    }

    @Test
    public void s5FirstRunResetsTheReadHistoryOnlyOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BridgeBean read = new BridgeBean();
        read.setId("1001");
        read.setTitle("云城区召开新时代文明实践工作推进会");
        // Marks item 1001 as read before the app first starts.
        new DBUtil(app).Insert(read, READ);

        // The first launch clears the read history, so the row's title is drawn in black_33 and
        // find no longer sees 1001.
        MainActivity first = startUpToDate();
        TestServer.waitFor(() -> textView(first.getWindow().getDecorView(), read.getTitle()) != null);
        assertEquals(app.getResources().getColor(R.color.black_33), textView(first.getWindow().getDecorView(), read.getTitle()).getCurrentTextColor());
        assertFalse(new DBUtil(app).find("1001", READ));

        // Marks the item read again; the second launch must keep that mark, so the title is drawn
        // in gray_99.
        new DBUtil(app).Insert(read, READ);
        MainActivity second = AppRun.startMain();
        TestServer.waitFor(() -> textView(second.getWindow().getDecorView(), read.getTitle()) != null);
        assertEquals(app.getResources().getColor(R.color.gray_99), textView(second.getWindow().getDecorView(), read.getTitle()).getCurrentTextColor());
    }

    /** The shown news-row title (R.id.tv_news_title) with this text, or null. */
    private static TextView textView(View view, String text) {
        // Depth-first search of the view tree. A match needs both the tv_news_title id and the
        // same text, so other TextViews with these words are skipped, and the first hit in child
        // order wins.
        if (view.getId() == R.id.tv_news_title && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void s11ExpiredSessionClearsTheUserAndAsksToLogInAgain() throws Exception {
        UserInfo user = AppRun.loginAs("13800000000", "123456");
        // Saves the user again with id 99, so the sign-in call made below meets an expired
        // session.
        user.setUser_id("99");
        SPutil.getInstance().save(user);
        MainActivity main = startUpToDate();
        View sign = main.findViewById(R.id.ll_left_title);
        sign.performClick();

        // Handling the expired reply shows the log-in-again toast, clears the login and shows no
        // reward dialog.
        TestServer.waitFor(() -> "登录失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(MyApplication.getInstance().isLogined());
        assertNull(niceDialog(main));
        assertTrue(sign.isEnabled());
        // With the user cleared, the next click goes to LoginActivity, just as it does for someone
        // who never logged in.
        sign.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void s12AppStartStartsTheDeclaredKeepAliveServiceInTheForeground() {
        Application app = RuntimeEnvironment.getApplication();
        // Starting the application alone has already started GrayService, so no activity is
        // needed.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GrayService.class.getName(), started.getComponent().getClassName());
        // resolveService succeeding means the service is declared in the manifest, not only
        // started by class name.
        assertNotNull(app.getPackageManager().resolveService(started, 0));

        // Robolectric does not run a started service by itself, so create and startCommand are
        // driven here; the service must go to the foreground with notification id 1001.
        GrayService service = Robolectric.buildService(GrayService.class, started).create().startCommand(0, 1).get();
        assertEquals(1001, shadowOf(service).getLastForegroundNotificationId());
        // GrayService in turn starts its inner service, which must also be declared.
        Intent inner = shadowOf(app).getNextStartedService();
        assertNotNull(app.getPackageManager().resolveService(inner, 0));
        GrayService.GrayInnerService innerService = Robolectric.buildService(GrayService.GrayInnerService.class, inner)
                .create().startCommand(0, 1).get();
        ShadowService shadowInner = shadowOf(innerService);
        // The inner service leaves the foreground and stops itself, while the outer service stays
        // in the foreground.
        assertTrue(shadowInner.isForegroundStopped() && shadowInner.isStoppedBySelf());
        assertFalse(shadowOf(service).isForegroundStopped());
    }
}
