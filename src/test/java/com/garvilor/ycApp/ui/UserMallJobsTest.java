package com.garvilor.ycApp.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.garvilor.ycApp.AppRun;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.TestServer;
import com.garvilor.ycApp.ui.activity.CovertRecordActivity;
import com.garvilor.ycApp.ui.activity.GPListActivity;
import com.garvilor.ycApp.ui.activity.GoodsDetailActivity;
import com.garvilor.ycApp.ui.activity.IntegralMallActivity;
import com.garvilor.ycApp.ui.activity.MainActivity;
import com.garvilor.ycApp.ui.activity.SumitOrderActivity;
import com.garvilor.ycApp.ui.activity.VedioDetailActivity;
import com.garvilor.ycApp.ui.activity.WLActivity;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U14–U16 the integral mall from the home function grid; U6 the video detail from 好人榜. */
@RunWith(RobolectricTestRunner.class)
public class UserMallJobsTest {

    @ClassRule
    public static TestServer server = new TestServer();

    @Before
    public void freshServerLoggedIn() throws Exception {
        SPutil.getInstance().clearData();
        AppRun.get(UrlConfig.server + "_stub/reset");
        AppRun.get(UrlConfig.server + "_stub/set?version_no=1");
        AppRun.loginAs("13800000000", "123456");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Home tab: turns the function pager to the tile's page and taps the tile. */
    private static void homeFunction(MainActivity main, String title) throws Exception {
        ViewPager[] pager = new ViewPager[1];
        TestServer.waitFor(() -> (pager[0] = main.findViewById(R.id.viewpager_function)) != null
                && pager[0].getAdapter() != null && pager[0].getAdapter().getCount() == 3);
        pager[0].setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        View tile = UserSteps.shownText(main.getWindow().getDecorView(), title);
        while (!(tile.getParent() instanceof RecyclerView)) tile = (View) tile.getParent();
        tile.performClick();
    }

    private static IntegralMallActivity mall() throws Exception {
        MainActivity main = AppRun.startMain();
        homeFunction(main, "积分商城");
        IntegralMallActivity mall = AppRun.next(main, IntegralMallActivity.class);
        RecyclerView grid = mall.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 6);
        ShadowLooper.idleMainLooper();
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

        UserSteps.pull(mall.findViewById(R.id.refresh_layout), true);
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 8);
        assertEquals(2, banner.getAdapter().getCount());
    }

    @Test
    public void goodsDetailRedeemsAndShowsTheNewStock() throws Exception {
        IntegralMallActivity mall = mall();
        RecyclerView grid = mall.findViewById(R.id.recyclerview);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        GoodsDetailActivity detail = AppRun.next(mall, GoodsDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        assertEquals("保温水杯", text(page, R.id.tv_goods_name));
        assertEquals("200", text(page, R.id.tv_points));
        assertEquals("库存：10", text(page, R.id.tv_stock_num));

        UserSteps.click(detail, R.id.tv_covert_now);
        SumitOrderActivity order = AppRun.next(detail, SumitOrderActivity.class);
        UserSteps.click(order, R.id.tv_covert_now);
        TestServer.waitFor(() -> order.getSupportFragmentManager().findFragmentByTag("NiceDialog") != null);
        Dialog done = UserSteps.niceDialog(order);
        assertEquals("获得保温水杯1个", ((TextView) done.findViewById(R.id.tv_info)).getText().toString());
        assertEquals("库存：9", text(page, R.id.tv_stock_num));
        assertEquals("300", UserSteps.serverUser("1").getString("point"));
    }

    @Test
    public void redemptionRecordsOpenTheLogistics() throws Exception {
        IntegralMallActivity mall = mall();
        mall.findViewById(R.id.ll_covert).performClick();
        CovertRecordActivity records = AppRun.next(mall, CovertRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 5);
        ShadowLooper.idleMainLooper();
        assertEquals("待发货", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_status));
        list.scrollToPosition(2);
        ShadowLooper.idleMainLooper();
        View signed = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("圆通速递:YT1000000001", text(signed, R.id.tv_logistics));

        signed.findViewById(R.id.tv_status).performClick();
        WLActivity wl = AppRun.next(records, WLActivity.class);
        View page = wl.getWindow().getDecorView();
        assertEquals("物流状态:已签收", text(page, R.id.express_status_tv));
        assertEquals("快递单号: YT1000000001", text(page, R.id.express_number_tv));
        RecyclerView traces = wl.findViewById(R.id.rv);
        ShadowLooper.idleMainLooper();
        assertEquals(3, traces.getAdapter().getItemCount());
        assertEquals("已签收，签收人：李云", text(traces.findViewHolderForAdapterPosition(0).itemView, R.id.accept_station_tv));
    }

    @Test
    public void videoDetailPlaysListsCommentsTakesOneAndShares() throws Exception {
        MainActivity main = AppRun.startMain();
        homeFunction(main, "好人榜");
        GPListActivity list = AppRun.next(main, GPListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);
        ShadowLooper.idleMainLooper();
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        VedioDetailActivity video = AppRun.next(list, VedioDetailActivity.class);
        assertEquals("好人故事：见义勇为的快递小哥", text(video.findViewById(R.id.layout_container), R.id.tv_title));
        MyJzvd player = video.findViewById(R.id.video_player);
        assertEquals(UrlConfig.baseUrl + "/files/video/gp1.mp4", player.jzDataSource.getCurrentUrl().toString());
        assertEquals(Jzvd.CURRENT_STATE_PREPARING, player.currentState);
        RecyclerView comments = video.findViewById(R.id.rv_list);
        TestServer.waitFor(() -> comments.getAdapter().getItemCount() == 1);
        ShadowLooper.idleMainLooper();
        assertEquals("向好人学习", text(comments.findViewHolderForAdapterPosition(0).itemView, R.id.tv_comment_content));

        UserSteps.click(video, R.id.ll_comment_edit);
        Dialog write = UserSteps.niceDialog(video);
        ((EditText) write.findViewById(R.id.edit_input)).setText("学习了");
        write.findViewById(R.id.tv_comment_commit).performClick();
        TestServer.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        UserSteps.pull(video.findViewById(R.id.refresh_layout), false);
        TestServer.waitFor(() -> comments.getAdapter().getItemCount() == 2);

        UserSteps.click(video, R.id.iv_comment_bottom);
        ShadowLooper.idleMainLooper();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        String shared = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
        assertTrue(shared, shared.startsWith("shared to WEIXIN:"));
    }
}
