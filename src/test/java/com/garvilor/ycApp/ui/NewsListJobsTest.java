/*
 * Robolectric tests of five news screens. Each one starts the main screen, taps one of the first
 * five function tiles and waits for the opened screen's list to fill from the stub server that the
 * whole class shares. The tests then check row contents, what a row tap opens and the greyed state
 * of rows already read. fromTile, list and detail are chained in that order by most tests, sent
 * reads the server's request log, and photo finds the visible gallery page. One test binds the
 * picture adapter by hand without any screen. The tall screen qualifier gives room for more rows
 * to be laid out at once.
 */
package com.garvilor.ycApp.ui;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvilor.ycApp.AppRun;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.TestServer;
import com.garvilor.ycApp.ui.activity.ImgNewsActivity;
import com.garvilor.ycApp.ui.activity.ImgNewsDetailActivity;
import com.garvilor.ycApp.ui.activity.MainActivity;
import com.garvilor.ycApp.ui.activity.NewsDetailActivity;
import com.garvilor.ycApp.ui.activity.NoticeActivity;
import com.garvilor.ycApp.ui.activity.StudyGardenActivity;
import com.garvilor.ycApp.ui.activity.TeamBuildingActivity;
import com.garvilor.ycApp.ui.activity.WorkTrendActivity;
import com.garvilor.ycApp.ui.adapter.ImgNewsItemAdapter;
import com.garvilor.ycApp.ui.bean.BridgeBean;
import com.garvilor.ycApp.ui.bean.ImgNewsBean;
import com.garvilor.ycApp.utils.UrlConfig;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static com.garvilor.ycApp.AppRun.tapFunction;
import static com.garvilor.ycApp.AppRun.text;
import static com.garvilor.ycApp.AppRun.withText;
import static com.garvilor.ycApp.ui.NewsJobsTest.read;
import static com.garvilor.ycApp.ui.NewsJobsTest.row;
import static com.garvilor.ycApp.ui.NewsJobsTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** N8–N12: the news screens of the home function grid, each opened from its tile on 要闻. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsListJobsTest {

    /**
     * As a ClassRule, one server instance serves every test in this class.
     */
    @ClassRule
    public static TestServer server = new TestServer();

    @Test
    public void n8WorkTrendsListInThreeLayoutsOpensADetailAndGreysIt() throws Exception {
        // fromTile also asserts that the opened screen's title equals the tile text, so a wrong
        // tile index fails here and not later.
        WorkTrendActivity screen = fromTile(0, "工作动态", WorkTrendActivity.class);
        // Waits until the adapter holds exactly five items from the server.
        RecyclerView list = list(screen, R.id.recyclerview, 5);
        assertEquals("区文明实践中心召开季度工作例会", title(list, 0).getText().toString());
        assertNotNull(row(list, 0).findViewById(R.id.iv_news));      // 2001: thumb
        assertNull(row(list, 1).findViewById(R.id.iv_news));         // 2002: text only
        assertNotNull(row(list, 2).findViewById(R.id.iv_news3));     // 2003: three pictures

        // Tapping the text-only row must grey that row alone; row 0 stays unread, so the read mark
        // is kept per item and not per list.
        row(list, 1).performClick();
        assertEquals("2002", detail(screen).getId());
        assertTrue(read(title(list, 1)));
        assertFalse(read(title(list, 0)));
    }

    @Test
    public void n9NoticesListOpensADetailAndGreysIt() throws Exception {
        NoticeActivity screen = fromTile(1, "通知公告", NoticeActivity.class);
        RecyclerView list = list(screen, R.id.recyclerview, 5);
        assertEquals("关于征集2024年志愿服务项目的通知", title(list, 0).getText().toString());
        // The source line of a notice row shows the issuing body.
        assertEquals("云城区文明办", ((TextView) row(list, 0).findViewById(R.id.tv_news_src)).getText().toString());

        row(list, 0).performClick();
        BridgeBean opened = detail(screen);
        assertEquals("3001", opened.getId());
        // The content URL passed to the detail ends with the item's own id.
        assertTrue(opened.getContentUrl().endsWith("c=content&id=3001"));
        assertTrue(read(title(list, 0)));
    }

    @Test
    public void n10PositionsListShowsCoverAndPrincipalAndOpensADetail() throws Exception {
        TeamBuildingActivity screen = fromTile(2, "阵地建设", TeamBuildingActivity.class);
        RecyclerView list = list(screen, R.id.recyclerview, 5);
        // Position rows use a team layout, with name and leader fields in place of a title.
        TextView name = row(list, 0).findViewById(R.id.tv_team_name);
        assertEquals("云城街道新时代文明实践所", name.getText().toString());
        assertEquals("负责人：张明", ((TextView) row(list, 0).findViewById(R.id.tv_team_leader)).getText().toString());

        row(list, 0).performClick();
        BridgeBean opened = detail(screen);
        assertEquals("4001", opened.getId());
        // The leader text reaches the detail screen in the bridge bean's news source field.
        assertEquals("负责人：张明", opened.getNewsSrc());
        // The read mark is checked on the name view here.
        assertTrue(read((TextView) row(list, 0).findViewById(R.id.tv_team_name)));
    }

    @Test
    public void n11PictureNewsOpensTheGalleryWithCaptionsCountAndTapTogglesTheBars() throws Exception {
        ImgNewsActivity screen = fromTile(3, "图片新闻", ImgNewsActivity.class);
        RecyclerView list = list(screen, R.id.recyclerview, 5);
        assertEquals("图说：社区志愿服务日", title(list, 0).getText().toString());
        // The count label shows how many pictures the item has.
        assertEquals("3图", ((TextView) row(list, 0).findViewById(R.id.tv_img_nums)).getText().toString());

        row(list, 0).performClick();
        // A picture item opens the gallery rather than the news detail screen.
        ImgNewsDetailActivity gallery = AppRun.next(screen, ImgNewsDetailActivity.class);
        TextView caption = gallery.findViewById(R.id.tv_img_content), count = gallery.findViewById(R.id.tv_inditor);
        assertEquals("志愿者为老人测量血压", caption.getText().toString());
        // The counter is 1-based over the total: page 0 of 3 shows 1/3.
        assertEquals("- 1/3 -", count.getText().toString());
        ViewPager pager = gallery.findViewById(R.id.viewpager_imgs);
        // Caption and counter update on the page change with no idling, so the assertions can
        // follow at once.
        pager.setCurrentItem(1);
        assertEquals("义务理发", caption.getText().toString());
        assertEquals("- 2/3 -", count.getText().toString());

        View back = gallery.findViewById(R.id.iv_title_back), bottom = gallery.findViewById(R.id.ll_bottom);
        // Lets pending layout settle so that photo() finds the page at the pager's scroll position
        // before it is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        photo(pager).performClick();
        // After the animations run, the top bar has moved up (negative Y) and the bottom bar down
        // (positive Y).
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(back.getTranslationY() < 0 && bottom.getTranslationY() > 0);
        // A second tap on the photo brings both bars back to zero offset.
        photo(pager).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(back.getTranslationY() == 0 && bottom.getTranslationY() == 0);
        // The back arrow finishes the gallery.
        back.performClick();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void n11ARecycledRowOfAnItemWithoutPicturesShowsNoneOfTheFormerOnes() {
        // The same picture entry is used three times; only the first item's picture list differs
        // from the second's.
        ImgNewsBean.ContentBean.RslistBean.PicstatarraysBean picture = new ImgNewsBean.ContentBean.RslistBean.PicstatarraysBean();
        picture.setThumbs(UrlConfig.baseUrl + "/files/img/pic1_1.png");
        ImgNewsBean.ContentBean.RslistBean with = new ImgNewsBean.ContentBean.RslistBean(), without = new ImgNewsBean.ContentBean.RslistBean();
        with.setPicstatarrays(Arrays.asList(picture, picture, picture));
        // Each item gets the same dateline string, so the two rows differ only in pictures.
        for (ImgNewsBean.ContentBean.RslistBean item : Arrays.asList(with, without)) item.setDateline("1716170400");
        ImgNewsItemAdapter adapter = new ImgNewsItemAdapter(NewsJobsTest.app(), Arrays.asList(with, without));
        // One holder is created, bound to the item with pictures and then rebound to the item
        // without any, as a recycled row would be; its picture block must end up GONE.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(NewsJobsTest.app()), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.ll_imgs).getVisibility());
    }

    @Test
    public void n12StudyGardenShowsServerTabsEachWithItsList() throws Exception {
        StudyGardenActivity screen = fromTile(4, "学习园地", StudyGardenActivity.class);
        RecyclerView tabs = screen.findViewById(R.id.rv_title_tab);
        // The tabs come from the server, so the test waits for all three.
        TestServer.waitFor(() -> tabs.getAdapter().getItemCount() == 3);
        TextView first = row(tabs, 0).findViewById(R.id.tv_tabs), second = row(tabs, 1).findViewById(R.id.tv_tabs);
        assertEquals("理论学习", first.getText().toString());
        assertEquals("政策解读", second.getText().toString());
        assertEquals("视频课堂", ((TextView) row(tabs, 2).findViewById(R.id.tv_tabs)).getText().toString());
        int white = screen.getResources().getColor(R.color.white);
        // The first tab starts selected, and a selected tab's text is white.
        assertEquals(white, first.getCurrentTextColor());

        // The first tab's list loads without a tap.
        RecyclerView theory = list(screen, R.id.rv_list, 5);
        assertEquals("新时代文明实践理论要点（一）", title(theory, 0).getText().toString());
        assertEquals(View.GONE, row(theory, 1).findViewById(R.id.rl_img).getVisibility());          // 6002: no picture
        assertEquals(View.VISIBLE, row(theory, 2).findViewById(R.id.iv_icon_play).getVisibility()); // 6003: video
        assertEquals(View.GONE, row(theory, 0).findViewById(R.id.iv_icon_play).getVisibility());
        View withPicture = row(theory, 4), picture = withPicture.findViewById(R.id.rl_img);  // 6005: short title
        // A row with a picture and a short title still spans the whole list width, and its picture
        // ends at the row's right padding.
        assertEquals(theory.getWidth(), withPicture.getWidth());
        assertEquals(withPicture.getWidth() - withPicture.getPaddingRight(), picture.getRight());

        // Tapping the second tab loads its list into the content area; the wait ends when one of
        // its titles appears there.
        row(tabs, 1).performClick();
        TestServer.waitFor(() -> withText(screen.findViewById(R.id.fl_content), "文明行为促进条例要点") != null);
        assertEquals(white, ((TextView) row(tabs, 1).findViewById(R.id.tv_tabs)).getCurrentTextColor());
        // Only the tapped tab stays white afterwards.
        assertFalse(white == ((TextView) row(tabs, 0).findViewById(R.id.tv_tabs)).getCurrentTextColor());
        assertFalse(theory.isShown());
        // Exactly one logged request with this text means the tab's list was asked for once.
        assertEquals(1, sent("cate=llxx&id=xuexiyuandixm&pageid=1 "));
    }

    /** Home tab → 要闻 → function tile `index` with this title → the screen it opens. */
    private static <T extends Activity> T fromTile(int index, String tile, Class<T> type) throws Exception {
        // Each call starts a new main screen; tapFunction then taps tile `index` and checks its
        // text.
        MainActivity main = AppRun.startMain();
        tapFunction(main, index, tile);
        T screen = AppRun.next(main, type);
        assertEquals(tile, text(screen, R.id.tv_title));
        return screen;
    }

    private static RecyclerView list(Activity screen, int id, int rows) throws Exception {
        RecyclerView list = screen.findViewById(id);
        // The wait ends only when the count is exactly `rows`, so a list that settles with more or
        // fewer items never satisfies it.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** What the row tap opened: NewsDetailActivity with this item. */
    private static BridgeBean detail(Activity from) {
        NewsDetailActivity detail = AppRun.next(from, NewsDetailActivity.class);
        // The row's item travels to the detail screen as the serializable extra "param".
        return (BridgeBean) detail.getIntent().getSerializableExtra("param");
    }

    /** How many requests the stub server has logged (TestServer's log file) with this text. */
    private static long sent(String text) throws Exception {
        // The log file name is built from the temp directory and the port of UrlConfig.server;
        // port 8080 would give ycapp-stub-server-8080.log.
        File log = new File(System.getProperty("java.io.tmpdir"), "ycapp-stub-server-" + URI.create(UrlConfig.server).getPort() + ".log");
        // The whole file is read on every call, and each line holding the text counts once.
        return Files.readAllLines(log.toPath()).stream().filter(line -> line.contains(text)).count();
    }

    /** The PhotoView of the gallery page shown. */
    private static View photo(ViewPager pager) {
        // Child views of a pager are not in page order, so each page's position is tested in turn.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The shown page is the one whose left edge equals the pager's scroll: a page at left
            // 1080 with scrollX 1080 gives 0.
            if (page.getLeft() - pager.getScrollX() == 0) return page.findViewById(R.id.imgview);
        }
        // No page at the scroll position means nothing is in view, so the test fails.
        throw new AssertionError("no page shown");
    }
}
