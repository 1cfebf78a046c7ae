/*
 * Robolectric tests walk a logged-in user through the integral mall and through a video opened
 * from the 好人榜 list, against a stub server shared by the class. Before each test the preferences
 * are cleared, the app is reset, the stub is set to version 1 and the user with phone 13800000000
 * logs in. Screens are reached by tapping a home function-grid entry by index and label. Lists are
 * awaited with TestServer.waitFor and idle, and pulls on refresh layouts load more or refresh.
 * Results are read from views, toasts, the player's state and the ShareAction log.
 */
package com.garvilor.ycApp.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import cn.jzvd.Jzvd;

import com.garvilor.ycApp.AppRun;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.TestServer;
import com.garvilor.ycApp.ui.activity.GPListActivity;
import com.garvilor.ycApp.ui.activity.IntegralMallActivity;
import com.garvilor.ycApp.ui.activity.MainActivity;
import com.garvilor.ycApp.ui.activity.VedioDetailActivity;
import com.garvilor.ycApp.utils.SPutil;
import com.garvilor.ycApp.utils.UrlConfig;
import com.garvilor.ycApp.widget.MyJzvd;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static com.garvilor.ycApp.AppRun.idle;
import static com.garvilor.ycApp.AppRun.niceDialog;
import static com.garvilor.ycApp.AppRun.tapFunction;
import static com.garvilor.ycApp.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U14 the integral mall from the home function grid (U15, U16: RedeemAndTownJobsTest); U6 the video detail from 好人榜. */
@RunWith(RobolectricTestRunner.class)
public class UserMallJobsTest {

    @ClassRule
    public static TestServer server = new TestServer();

    @Before
    public void freshServerLoggedIn() throws Exception {
        SPutil.getInstance().clearData();
        AppRun.fresh();
        AppRun.get(UrlConfig.server + "_stub/set?version_no=1");
        // Logging in here lets the mall show this user's points and lets the video test post a
        // comment as a known user.
        AppRun.loginAs("13800000000", "123456");
    }

    /**
     * Opens the mall from function-grid entry 6 and returns once the first page of six goods is
     * bound; idle lays out the rows so their view holders can be read.
     */
    private static IntegralMallActivity mall() throws Exception {
        MainActivity main = AppRun.startMain();
        tapFunction(main, 6, "积分商城");
        IntegralMallActivity mall = AppRun.next(main, IntegralMallActivity.class);
        RecyclerView grid = mall.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 6);
        idle();
        return mall;
    }

    @Test
    public void mallShowsMyPointsBannerAndPagedGoods() throws Exception {
        IntegralMallActivity mall = mall();
        View page = mall.getWindow().getDecorView();
        assertEquals("积分商城", text(page, R.id.tv_title));
        assertEquals("我的积分500", text(page, R.id.tv_mine_points));
        RecyclerView grid = mall.findViewById(R.id.recyclerview);
        assertEquals("环保购物袋", text(grid.findViewHolderForAdapterPosition(1).itemView, R.id.tv_goods_name));
        ViewPager banner = (ViewPager) ((com.zhouwei.mzbanner.MZBannerView) page.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());

        // A pull with true grows the grid from 6 to 8 items, so it loads the next page; the banner
        // keeps its 2 pages rather than gaining more.
        AppRun.pull(mall.findViewById(R.id.refresh_layout), true);
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 8);
        assertEquals(2, banner.getAdapter().getCount());
    }

    @Test
    public void videoDetailPlaysListsCommentsTakesOneAndShares() throws Exception {
        MainActivity main = AppRun.startMain();
        tapFunction(main, 8, "好人榜");
        GPListActivity list = AppRun.next(main, GPListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // The adapter is checked for null first because waitFor may poll before the list has an
        // adapter.
        TestServer.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);
        idle();
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        VedioDetailActivity video = AppRun.next(list, VedioDetailActivity.class);
        assertEquals("好人故事：见义勇为的快递小哥", text(video.findViewById(R.id.layout_container), R.id.tv_title));
        MyJzvd player = video.findViewById(R.id.video_player);
        assertEquals(UrlConfig.baseUrl + "/files/video/gp1.mp4", player.jzDataSource.getCurrentUrl().toString());
        // The player is already preparing, so opening the detail screen starts playback of the
        // first row's video URL.
        assertEquals(Jzvd.CURRENT_STATE_PREPARING, player.currentState);
        RecyclerView comments = video.findViewById(R.id.rv_list);
        TestServer.waitFor(() -> comments.getAdapter().getItemCount() == 1);
        idle();
        assertEquals("向好人学习", text(comments.findViewHolderForAdapterPosition(0).itemView, R.id.tv_comment_content));

        AppRun.click(video, R.id.ll_comment_edit);
        Dialog write = niceDialog(video);
        ((EditText) write.findViewById(R.id.edit_input)).setText("学习了");
        write.findViewById(R.id.tv_comment_commit).performClick();
        TestServer.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // A pull with false refreshes the comments, which then include the new one: 1 becomes 2.
        AppRun.pull(video.findViewById(R.id.refresh_layout), false);
        TestServer.waitFor(() -> comments.getAdapter().getItemCount() == 2);

        AppRun.click(video, R.id.iv_comment_bottom);
        idle();
        // In the share dialog item 2 is chosen and confirmed; the share is checked through the
        // first ShareAction log entry.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        String shared = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
        assertTrue(shared, shared.startsWith("shared to WEIXIN:"));
    }
}
