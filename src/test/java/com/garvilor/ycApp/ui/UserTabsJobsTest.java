/*
 * Robolectric tests cover MainActivity's course tab, its mine tab and the screens the mine tab
 * opens, against a stub server shared by every test in the class. Each test starts from cleared
 * preferences, with the app reset and the stub at version 1; tests that need a user call
 * AppRun.loginAs before starting MainActivity. The tests tap views, pull refresh layouts and wait
 * with TestServer.waitFor for lists, text or toasts. They check started intents, dialogs,
 * drawables and the ShareAction log. The mine tab is re-read on pause and resume, which the tests
 * use to see login, local edits and logout take effect.
 */
package com.garvilor.ycApp.ui;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.garvilor.ycApp.AppRun;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.TestServer;
import com.garvilor.ycApp.base.MyApplication;
import com.garvilor.ycApp.ui.activity.AboutUsActivity;
import com.garvilor.ycApp.ui.activity.ActivityNoticeActivity;
import com.garvilor.ycApp.ui.activity.LoginActivity;
import com.garvilor.ycApp.ui.activity.MainActivity;
import com.garvilor.ycApp.ui.activity.NewsDetailActivity;
import com.garvilor.ycApp.ui.activity.PersonInfoActivity;
import com.garvilor.ycApp.ui.activity.PointsRecordActivity;
import com.garvilor.ycApp.ui.activity.RegisterActivity;
import com.garvilor.ycApp.ui.activity.UpdatePwdActivity;
import com.garvilor.ycApp.ui.activity.ViewHistoryActivity;
import com.garvilor.ycApp.ui.bean.BridgeBean;
import com.garvilor.ycApp.ui.bean.UserInfo;
import com.garvilor.ycApp.ui.fragments.PartyCourseFragment;
import com.garvilor.ycApp.ui.fragments.PartyMineFragment;
import com.garvilor.ycApp.utils.SPutil;
import com.garvilor.ycApp.utils.UrlConfig;
import com.zhouwei.mzbanner.MZBannerView;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static com.garvilor.ycApp.AppRun.idle;
import static com.garvilor.ycApp.AppRun.niceDialog;
import static com.garvilor.ycApp.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U1 the 视频 tab; U2–U5 and U13 the 我的 tab and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class UserTabsJobsTest {

    @ClassRule
    public static TestServer server = new TestServer();

    @Before
    public void loggedOutNoUpdateDialog() throws Exception {
        SPutil.getInstance().clearData();
        AppRun.fresh();
        AppRun.get(UrlConfig.server + "_stub/set?version_no=1");
    }

    @Test
    public void courseTabShowsBannerAndPagedCoursesAndOpensOne() throws Exception {
        MainActivity main = AppRun.startMain();
        PartyCourseFragment course = AppRun.tab(main, 2, PartyCourseFragment.class);
        View page = course.getView();
        GridView grid = page.findViewById(R.id.gv_course);
        // The first page has five courses; pulling with true adds a page, giving seven.
        TestServer.waitFor(() -> grid.getAdapter().getCount() == 5);
        MZBannerView banner = page.findViewById(R.id.banner);
        assertEquals(2, ((android.support.v4.view.ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        AppRun.pull(page.findViewById(R.id.refresh_layout), true);
        TestServer.waitFor(() -> grid.getAdapter().getCount() == 7);
        // getView with a null convertView builds row 0 straight from the adapter, so the check
        // does not depend on the grid having laid out.
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("志愿者入门第一课", text(first, R.id.tv_course_name));

        grid.performItemClick(first, 0, 0);
        // The clicked course reaches NewsDetailActivity as the Serializable extra param; its
        // content URL ends with the course id.
        BridgeBean item = (BridgeBean) AppRun.next(main, NewsDetailActivity.class).getIntent().getSerializableExtra("param");
        assertEquals("志愿者入门第一课", item.getTitle());
        assertTrue(item.getContentUrl(), item.getContentUrl().endsWith("id=11001"));
    }

    @Test
    public void mineTabShowsLoggedOutStateThenTheAccountRefreshedFromTheServer() throws Exception {
        ActivityController<MainActivity> c = AppRun.startMainController();
        MainActivity main = c.get();
        View page = AppRun.tab(main, 4, PartyMineFragment.class).getView();
        assertEquals("点击登录", text(page, R.id.tv_user_name));
        assertEquals("登录后您可享受更多特权", text(page, R.id.tv_leave_points));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_leave_points).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_to_register).getVisibility());
        // While logged out the points row opens the login screen; when logged in, the same row
        // opens PointsRecordActivity, as mineEntriesOpenTheirScreens checks.
        AppRun.click(main, R.id.rl_to_view);
        AppRun.next(main, LoginActivity.class);

        UserInfo user = AppRun.loginAs("13800000000", "123456");
        // The locally saved point is set to 1, yet after resume the tab shows 500 and the current
        // user holds 500, so the figure comes from the server, not the saved copy.
        user.setPoint("1");
        SPutil.getInstance().save(user);
        c.pause().resume();
        TestServer.waitFor(() -> text(page, R.id.tv_mine_points).equals("500积分"));
        assertEquals("志愿者小云", text(page, R.id.tv_user_name));
        // The level icon is checked through the resource id its drawable was created from.
        assertEquals(R.mipmap.icon_vip2, shadowOf(((ImageView) page.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, page.findViewById(R.id.tv_leave_points).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_to_register).getVisibility());
        assertEquals("500", MyApplication.getInstance().getCurrentUser().getPoint());

        // Clearing the user and resuming returns the tab to the logged-out text, and the points
        // field is emptied rather than left at 500.
        MyApplication.getInstance().clearUser();
        c.pause().resume();
        assertEquals("点击登录", text(page, R.id.tv_user_name));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_leave_points).getVisibility());
        assertEquals("", text(page, R.id.tv_mine_points));
    }

    @Test
    public void signInFromMineAddsPointsOnceADay() throws Exception {
        AppRun.loginAs("13900000000", "123456");
        MainActivity main = AppRun.startMain();
        View page = AppRun.tab(main, 4, PartyMineFragment.class).getView();
        // This user starts at 20 points; one sign-in adds 5, matching the +5 每日签到 row in the
        // points history test.
        TestServer.waitFor(() -> text(page, R.id.tv_mine_points).equals("20积分"));

        AppRun.click(main, R.id.iv_sign);
        TestServer.waitFor(() -> text(page, R.id.tv_mine_points).equals("25积分"));
        // The sign-in result dialog is closed before the second tap.
        niceDialog(main).findViewById(R.id.iv_close).performClick();

        AppRun.click(main, R.id.iv_sign);
        TestServer.waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        // A second sign-in on the same day is refused by a toast, while the button stays enabled
        // and the points stay at 25.
        assertTrue(page.findViewById(R.id.iv_sign).isEnabled());
        assertEquals("25积分", text(page, R.id.tv_mine_points));
    }

    @Test
    public void shareTheAppFromMine() {
        MainActivity main = AppRun.startMain();
        AppRun.tab(main, 4, PartyMineFragment.class);
        AppRun.click(main, R.id.iv_qrcode);
        // iv_friends leads to a confirmation sheet titled for WeChat Moments; its positive button
        // performs the share, which is recorded under the ShareAction log tag.
        niceDialog(main).findViewById(R.id.iv_friends).performClick();
        idle();
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("分享到微信朋友圈", shadowOf(sheet).getTitle().toString());
        sheet.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        String shared = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
        assertTrue(shared, shared.startsWith("shared to WEIXIN_CIRCLE: text=云城文明实践"));
    }

    @Test
    public void mineEntriesOpenTheirScreens() throws Exception {
        AppRun.loginAs("13800000000", "123456");
        MainActivity main = AppRun.startMain();
        AppRun.tab(main, 4, PartyMineFragment.class);

        AppRun.click(main, R.id.ll_about_us);
        AboutUsActivity about = AppRun.next(main, AboutUsActivity.class);
        assertEquals("V1.0", text(about.getWindow().getDecorView(), R.id.tv_version));

        // Each entry is paired by index with the activity it must start; getNextStartedActivity
        // consumes the intent, so each check sees only the one started by its own click.
        int[] entries = {R.id.ll_user, R.id.ll_et_pwd, R.id.ll_view_record, R.id.rl_to_view, R.id.ll_activity_notice, R.id.tv_to_register};
        Class<?>[] screens = {PersonInfoActivity.class, UpdatePwdActivity.class, ViewHistoryActivity.class,
                PointsRecordActivity.class, ActivityNoticeActivity.class, RegisterActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        AppRun.click(main, R.id.ll_setting);
        // The settings row starts no activity at all.
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        AppRun.click(main, R.id.ll_version);
        // With the stub at version 1, the version row answers with the already-latest toast.
        TestServer.waitFor(() -> "已经是最新版本了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pointsHistoryIsPaged() throws Exception {
        AppRun.loginAs("13800000000", "123456");
        MainActivity main = AppRun.startMain();
        AppRun.tab(main, 4, PartyMineFragment.class);
        AppRun.click(main, R.id.rl_to_view);
        PointsRecordActivity points = AppRun.next(main, PointsRecordActivity.class);
        RecyclerView list = points.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 5);
        idle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("每日签到", text(row, R.id.tv_event));
        assertEquals("+5", text(row, R.id.tv_point_value));

        // The first pull loads a second page, going from 5 to 7 rows; the second finds no more
        // data, shows the no_more_data toast at once and leaves the screen open.
        AppRun.pull(points.findViewById(R.id.refresh_layout), true);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 7);
        AppRun.pull(points.findViewById(R.id.refresh_layout), true);
        assertEquals(points.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());
        assertFalse(points.isFinishing());
    }
}
