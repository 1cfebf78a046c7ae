/*
 * Robolectric tests of the activity tab, activity notices and detail, volunteer recruiting, the
 * home function grid and the list screens it opens, all run against the shared stub server. Each
 * test starts a screen through AppRun helpers and reads rows of RecyclerViews through AppRun.row.
 * Navigation is checked from the Intent a screen started, usually without launching the target.
 * Asynchronous answers are awaited with TestServer.waitFor, and the compared texts are those the
 * stub server serves.
 */
package com.garvilor.ycApp.ui;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garvilor.ycApp.AppRun;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.TestServer;
import com.garvilor.ycApp.ui.activity.ActivityNoticeActivity;
import com.garvilor.ycApp.ui.activity.ActivityZMActivity;
import com.garvilor.ycApp.ui.activity.GPListActivity;
import com.garvilor.ycApp.ui.activity.HDDetailActivity;
import com.garvilor.ycApp.ui.activity.ImgNewsActivity;
import com.garvilor.ycApp.ui.activity.IntegralMallActivity;
import com.garvilor.ycApp.ui.activity.MainActivity;
import com.garvilor.ycApp.ui.activity.NewsDetailActivity;
import com.garvilor.ycApp.ui.activity.NoticeActivity;
import com.garvilor.ycApp.ui.activity.StudyGardenActivity;
import com.garvilor.ycApp.ui.activity.TeamBuildingActivity;
import com.garvilor.ycApp.ui.activity.VSActivity;
import com.garvilor.ycApp.ui.activity.VedioDetailActivity;
import com.garvilor.ycApp.ui.activity.WebviewActivity;
import com.garvilor.ycApp.ui.activity.WorkTrendActivity;
import com.garvilor.ycApp.ui.activity.ZBListActivity;
import com.garvilor.ycApp.ui.activity.ZMDetailActivity;
import com.garvilor.ycApp.ui.bean.BridgeBean;
import com.garvilor.ycApp.ui.bean.RefreshBean;
import com.garvilor.ycApp.ui.fragments.PartyActivityFragment;
import com.garvilor.ycApp.ui.fragments.VSFragment;
import com.garvilor.ycApp.utils.UrlConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.garvilor.ycApp.AppRun.idle;
import static com.garvilor.ycApp.AppRun.row;
import static com.garvilor.ycApp.AppRun.tapFunction;
import static com.garvilor.ycApp.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1, A7–A14: the 活动 tab, activity notices and detail, recruiting, the function grid and its list screens. */
@RunWith(RobolectricTestRunner.class)
public class ActivityJobsTest {

    /**
     * One stub server process serves all tests of this class: ClassRule starts it before the first
     * test and stops it after the last.
     */
    @ClassRule
    public static TestServer server = new TestServer();

    @Before
    public void freshData() throws Exception {
        // Runs before every test method, so each test starts from the state AppRun.fresh sets up
        // rather than one left by an earlier test, such as a10's sign-up.
        AppRun.fresh();
    }

    /**
     * Reads a Serializable extra and casts it to the expected bean type. A missing extra gives
     * null, and an extra of another type makes type.cast throw ClassCastException.
     */
    private static <T> T extra(Intent intent, String key, Class<T> type) {
        return type.cast(intent.getSerializableExtra(key));
    }

    @Test
    public void a1ActivityTabPagesAndReloadsAfterAScore() throws Exception {
        // Tab index 1 of MainActivity holds PartyActivityFragment, whose view carries the activity
        // list.
        MainActivity main = AppRun.mainAtTab(1);
        View page = AppRun.fragment(main.getSupportFragmentManager(), PartyActivityFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.recycle_listview_activity);
        View first = row(list, 5, 0);
        assertEquals("志愿服务进社区活动评分", text(first, R.id.tv_activity_title));
        // The first row spans the full list width, and its picture spans the row minus its left
        // and right padding.
        assertEquals(list.getWidth(), first.getWidth());
        assertEquals(first.getWidth() - first.getPaddingLeft() - first.getPaddingRight(), first.findViewById(R.id.iv_news).getWidth());

        // Passing true pulls up and loads the next page; afterwards the row at index 6 belongs to
        // the added page.
        AppRun.pull(page.findViewById(R.id.refresh_layout), true);
        assertEquals("科普志愿进校园活动评分", text(row(list, 7, 6), R.id.tv_activity_title));

        // A row click starts NewsDetailActivity with a BridgeBean under key param, and that bean's
        // isActivity is "1".
        row(list, 7, 1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", extra(detail, "param", BridgeBean.class).getIsActivity());

        // Posting RefreshBean(true) makes the fragment reload from the first page, so the item
        // count falls from 7 back to 5.
        EventBus.getDefault().post(new RefreshBean(true));  // what the detail screen posts after a score
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 5);
    }

    @Test
    public void a7ActivityNoticesFromMineForGroup7() throws Exception {
        // The notice entry on the mine tab, index 4, depends on the logged-in account: this one
        // sees it, and the account in the next test gets GONE.
        AppRun.loginAs("13800000000", "123456");
        MainActivity main = AppRun.mainAtTab(4);
        View entry = main.findViewById(R.id.ll_activity_notice);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        ActivityNoticeActivity notices = AppRun.next(main, ActivityNoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.recyclerview);
        View first = row(list, 5, 0);
        assertEquals("新时代文明实践宣讲会", text(first, R.id.tv_title));
        // The time column joins the start and end time with an em dash.
        assertEquals("2024-06-15 09:00:00—2024-06-15 11:00:00", text(first, R.id.tv_time));

        row(list, 5, 3).performClick();
        // A notice row opens its detail with the activity id as the string extra param0, here "3"
        // for the fourth row.
        assertEquals("3", shadowOf(notices).getNextStartedActivity().getStringExtra("param0"));
    }

    @Test
    public void noticesAreNotOfferedOutsideGroup7() throws Exception {
        AppRun.loginAs("13900000000", "123456");
        MainActivity main = AppRun.mainAtTab(4);
        assertEquals(View.GONE, main.findViewById(R.id.ll_activity_notice).getVisibility());
    }

    @Test
    public void a8ActivityDetail() throws Exception {
        // The detail is opened directly with id 3 in param0. Its fields stay empty until the
        // answer arrives, so a non-empty title is the ready signal.
        HDDetailActivity detail = AppRun.open(HDDetailActivity.class, new Intent().putExtra("param0", "3"));
        TestServer.waitFor(() -> text(detail, R.id.tv_hd_title).length() > 0);
        assertEquals("文明交通劝导", text(detail, R.id.tv_hd_title));
        assertEquals("2024-06-03 07:30:00", text(detail, R.id.tv_start_time));
        assertEquals("建设北路路口", text(detail, R.id.tv_place));
        assertEquals("李云,群众小城", text(detail, R.id.tv_join_person));
        assertEquals("陈刚", text(detail, R.id.tv_contract_person));
        assertEquals("13500000003", text(detail, R.id.tv_phone));
        // The back icon finishes this screen.
        detail.findViewById(R.id.iv_back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void a9RecruitingListFromTheFunctionGrid() throws Exception {
        AppRun.loginAs("13800000000", "123456");
        MainActivity main = AppRun.startMain();
        // Taps grid position 9, whose title must read 志愿招募. The recruiting screen shows the title
        // it was started with.
        tapFunction(main, 9, "志愿招募");
        ActivityZMActivity recruits = AppRun.next(main, ActivityZMActivity.class);
        assertEquals("志愿招募", text(recruits, R.id.tv_title));
        RecyclerView list = recruits.findViewById(R.id.recyclerview);
        assertEquals("周末社区环境清洁志愿行动", text(row(list, 5, 0), R.id.tv_title));
        // The status text follows each item's state: open, already registered by this user, or
        // closed.
        assertEquals("招募中", text(row(list, 5, 0), R.id.tv_status));
        assertEquals("已报名", text(row(list, 5, 2), R.id.tv_status));
        assertEquals("停止招募", text(row(list, 5, 3), R.id.tv_status));

        // The second page adds one item, so six rows are expected after the pull-up.
        AppRun.pull(recruits.findViewById(R.id.refresh_layout), true);
        assertEquals("科普进校园", text(row(list, 6, 5), R.id.tv_title));
    }

    @Test
    public void a10RecruitingDetailAndSignUp() throws Exception {
        AppRun.loginAs("13800000000", "123456");
        // Opened directly with the extras the screen reads: its title in param0 and the list URL
        // in param1.
        ActivityZMActivity recruits = AppRun.open(ActivityZMActivity.class, new Intent()
                .putExtra("param0", "志愿招募").putExtra("param1", UrlConfig.server + "api/activity/query/recruit/list"));
        row(recruits.findViewById(R.id.recyclerview), 5, 0).performClick();
        ZMDetailActivity detail = AppRun.next(recruits, ZMDetailActivity.class);
        assertEquals("周末社区环境清洁志愿行动", text(detail, R.id.tv_hd_title));
        assertEquals("20", text(detail, R.id.tv_num));
        TextView join = detail.findViewById(R.id.tv_join);
        assertEquals("报名参加", join.getText().toString());
        // Before sign-up the button offers 报名参加 and is enabled.
        assertTrue(join.isEnabled());

        join.performClick();
        // Sign-up is asynchronous, so the success toast marks the answer. After it the button
        // reads 已报名 and is disabled, so it cannot be sent twice.
        TestServer.waitFor(() -> "报名成功，等待审核".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已报名", join.getText().toString());
        assertFalse(join.isEnabled());
        // The server state is read back to confirm a registration for activity 1 by user "1".
        assertTrue(AppRun.state().getJSONArray("registrations").toJavaList(JSONObject.class).stream()
                .anyMatch(r -> r.getIntValue("activityId") == 1 && "1".equals(r.getString("userId"))));
    }

    @Test
    public void a11FunctionGridRoutesEachFunction() throws Exception {
        MainActivity main = AppRun.startMain();
        // Each route is a grid position, the title expected there, and the activity class it must
        // start. Positions 5 and 11 are left out because they open no screen and are checked
        // below.
        Object[][] routes = {{0, "工作动态", WorkTrendActivity.class}, {1, "通知公告", NoticeActivity.class},
                {2, "阵地建设", TeamBuildingActivity.class}, {3, "图片新闻", ImgNewsActivity.class},
                {4, "学习园地", StudyGardenActivity.class}, {6, "积分商城", IntegralMallActivity.class},
                {7, "志愿服务", VSActivity.class}, {8, "好人榜", GPListActivity.class},
                {9, "志愿招募", ActivityZMActivity.class}, {10, "现场直播", ZBListActivity.class}};
        for (Object[] route : routes) {
            tapFunction(main, (Integer) route[0], (String) route[1]);
            // getNextStartedActivity removes the Intent it returns, so each loop pass sees only
            // the Intent from its own tap, with the grid title passed on as param0.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) route[2]).getName(), next.getComponent().getClassName());
            assertEquals(route[1], next.getStringExtra("param0"));
        }
        // Position 11 only shows a toast, so there is no started Intent and getNextStartedActivity
        // returns null.
        tapFunction(main, 11, "文明实践云");
        assertEquals("服务暂未开通", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Position 5 switches MainActivity's own pager to page 3 instead of starting a screen, and
        // idle lets that switch run.
        tapFunction(main, 5, "群众点单");
        idle();
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void a12VolunteerServiceTabsAndLists() throws Exception {
        VSActivity vs = AppRun.open(VSActivity.class, new Intent().putExtra("param0", "志愿服务"));
        ViewPager pager = vs.findViewById(R.id.view_pager);
        // The pager's adapter is set only after the tab data arrives, so it is awaited before any
        // page is read.
        TestServer.waitFor(() -> pager.getAdapter() != null);
        RecyclerView first = ((VSFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0))
                .getView().findViewById(R.id.recyclerview);
        assertEquals("“清洁家园”志愿活动圆满完成", text(row(first, 5, 0), R.id.tv_news_title));
        // Row 2 is a video item, marked by its visible play icon.
        assertEquals(View.VISIBLE, row(first, 5, 2).findViewById(R.id.iv_icon_play).getVisibility());

        // Clicking the tab titled 志愿风采 moves the pager to page 1, whose list holds two items.
        AppRun.withText(vs.findViewById(R.id.title_tab), "志愿风采").performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        RecyclerView second = ((VSFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1))
                .getView().findViewById(R.id.recyclerview);
        View item = row(second, 2, 0);
        TextView title = item.findViewById(R.id.tv_news_title);
        assertEquals("最美志愿者：李阿姨的十年坚守", title.getText().toString());
        item.performClick();
        Intent detail = shadowOf(vs).getNextStartedActivity();
        // The clicked item's id, 7011, travels in the BridgeBean under param.
        assertEquals("7011", extra(detail, "param", BridgeBean.class).getId());
        // After the click, the title is drawn in gray_99, the colour NewsJobsTest.read treats as
        // read.
        assertEquals(vs.getResources().getColor(R.color.gray_99), ((TextView) row(second, 2, 0).findViewById(R.id.tv_news_title)).getCurrentTextColor());
    }

    @Test
    public void a13LiveListOpensTheWebPage() throws Exception {
        ZBListActivity live = AppRun.open(ZBListActivity.class, new Intent().putExtra("param0", "现场直播"));
        RecyclerView list = live.findViewById(R.id.recyclerview);
        assertEquals("文明实践宣讲会现场直播", text(row(list, 5, 0), R.id.tv_title));
        // The status block differs per item: INVISIBLE on row 0, where it still takes space, and
        // VISIBLE on row 1.
        assertEquals(View.INVISIBLE, row(list, 5, 0).findViewById(R.id.ll_status).getVisibility());
        assertEquals(View.VISIBLE, row(list, 5, 1).findViewById(R.id.ll_status).getVisibility());

        row(list, 5, 1).performClick();
        Intent web = shadowOf(live).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        // A live item opens WebviewActivity with a BridgeBean under param0. Its content URL is
        // UrlConfig.baseUrl plus the content path with the item id, 8002 for row 1.
        BridgeBean page = extra(web, "param0", BridgeBean.class);
        assertEquals("端午文艺晚会直播", page.getTitle());
        assertEquals(UrlConfig.baseUrl + "/app/index.php?c=content&id=8002", page.getContentUrl());
    }

    @Test
    public void a14GoodPeopleListToDetailAndVideoDetail() throws Exception {
        GPListActivity gp = AppRun.open(GPListActivity.class, new Intent().putExtra("param0", "好人榜"));
        RecyclerView list = gp.findViewById(R.id.recyclerview);
        assertEquals("好人故事：照顾孤寡老人二十年", text(row(list, 5, 1), R.id.tv_news_title));
        // The date column of this list shows the read count followed by 阅.
        assertEquals("37阅", text(row(list, 5, 1), R.id.tv_news_date));

        row(list, 5, 1).performClick();
        // A news item opens NewsDetailActivity with its id in the bean under param.
        Intent news = shadowOf(gp).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("9002", extra(news, "param", BridgeBean.class).getId());

        // Row 0 is a video item: it opens VedioDetailActivity, which shows the title and receives
        // the video URL in the bean under param0.
        row(list, 5, 0).performClick();
        VedioDetailActivity video = AppRun.next(gp, VedioDetailActivity.class);
        assertEquals("好人故事：见义勇为的快递小哥", text(video.findViewById(R.id.layout_container), R.id.tv_title));
        assertEquals(UrlConfig.baseUrl + "/files/video/gp1.mp4",
                ((BridgeBean) video.getIntent().getSerializableExtra("param0")).getVedio());
    }
}
