/*
 * Robolectric tests of the home tab's category pages, the news detail screen with its web page,
 * comments, scoring and sharing, and the browsing history, all run against the stub server. Each
 * test starts MainActivity or reaches a detail screen through it, waits for server answers with
 * TestServer.waitFor, and runs layout before reading rows. The static helpers at the end find a
 * category fragment by its param1 argument, wait for its list, dig the WebView out of the detail,
 * and tell read titles from unread ones by colour; they are shared with other test classes. Login
 * lives in SPutil and is cleared around every test.
 */
package com.garvilor.ycApp.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.garvilor.ycApp.AppRun;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.TestServer;
import com.garvilor.ycApp.ui.activity.CommentListActivity;
import com.garvilor.ycApp.ui.activity.LoginActivity;
import com.garvilor.ycApp.ui.activity.MainActivity;
import com.garvilor.ycApp.ui.activity.NewsDetailActivity;
import com.garvilor.ycApp.ui.activity.ShowBigImgActivity;
import com.garvilor.ycApp.ui.activity.ViewHistoryActivity;
import com.garvilor.ycApp.ui.bean.BridgeBean;
import com.garvilor.ycApp.ui.fragments.HomeChildFragment;
import com.garvilor.ycApp.utils.SPutil;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.garvilor.ycApp.AppRun.idle;
import static com.garvilor.ycApp.AppRun.niceDialog;
import static com.garvilor.ycApp.AppRun.pull;
import static com.garvilor.ycApp.AppRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * N1–N7 and N13: the home tab's category pages, the news detail (web page, comments, score,
 * share) and 浏览记录. A tall screen keeps every row laid out; native graphics measure text as a
 * device does, so the function grid fits its page and does not hold the list's pull-up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsJobsTest {

    /**
     * One stub server process serves all tests of this class, from before the first test to after
     * the last.
     */
    @ClassRule
    public static TestServer server = new TestServer();

    /** SPutil is a singleton kept across tests, so a login would outlive its test. */
    @Before
    @After
    public void loggedOut() {
        // Runs both before and after each test, so a login made here also does not reach tests of
        // later classes that share the process.
        SPutil.getInstance().clearData();
    }

    @Test
    public void n1HomeTabShowsTheCategoriesAndATitleOpensItsPage() throws Exception {
        MainActivity main = AppRun.startMain();
        View strip = main.findViewById(R.id.title_tab);
        // The tab strip fills only when the category list arrives, so the test waits for the title
        // 专题 before checking the others.
        TestServer.waitFor(() -> withText(strip, "专题") != null);
        for (String title : new String[]{"要闻", "实践动态", "文明风采"}) assertNotNull(withText(strip, title));

        ViewPager pages = main.findViewById(R.id.view_pager);
        // Four categories give four pages, and clicking the second title moves the pager to item
        // 1.
        assertEquals(4, pages.getAdapter().getCount());
        withText(strip, "实践动态").performClick();
        assertEquals(1, pages.getCurrentItem());
        // The category is found by its code in the fragment's param1 argument, not by its title.
        RecyclerView list = homeList(main, "shijian");
        // News titles are read from position 1 on, and homeList waits for more than one item
        // before it returns.
        assertEquals("河口街道组织志愿者开展河道巡护", title(list, 1).getText().toString());
    }

    @Test
    public void n2CategoryPageShowsBannerFunctionsNewsRowsPagesAndGreysReadTitles() throws Exception {
        MainActivity main = AppRun.startMain();
        RecyclerView list = homeList(main, "yaowen");
        View page = home(main, "yaowen").getView(), refresh = page.findViewById(R.id.refresh_layout);
        // The banner view wraps a ViewPager as its first child. Three banner items and three
        // function-grid pages are expected.
        assertEquals(3, ((ViewPager) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        assertEquals(3, ((ViewPager) page.findViewById(R.id.viewpager_function)).getAdapter().getCount());
        RecyclerView grid = page.findViewById(R.id.rv_function);
        // The function grid on this page holds five items, among them 工作动态 and 学习园地.
        assertEquals(5, grid.getAdapter().getItemCount());
        assertNotNull(withText(grid, "工作动态"));
        assertNotNull(withText(grid, "学习园地"));

        // Six adapter items. Rows 1 to 3 each use a different layout, told apart by which image
        // views exist: one thumbnail, three pictures, or none.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("云城区召开新时代文明实践工作推进会", title(list, 1).getText().toString());
        assertNotNull(row(list, 1).findViewById(R.id.iv_news));     // 1001: thumb
        assertNotNull(row(list, 2).findViewById(R.id.iv_news3));    // 1002: three pictures
        assertNull(row(list, 3).findViewById(R.id.iv_news));        // 1003: text only
        assertNull(row(list, 3).findViewById(R.id.iv_news1));

        // Pull-up loads the second page, so 6 items become 8. A second pull-up finds nothing more,
        // toasts no_more_data and leaves 8. A pull-down reloads the first page, back to 6.
        pull(refresh, true);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 8);
        assertEquals("高峰街道“红色故事会”走进校园", title(list, 7).getText().toString());
        pull(refresh, true);
        assertEquals(app().getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());
        assertEquals(8, list.getAdapter().getItemCount());
        pull(refresh, false);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 6);

        // Read state is kept per item: opening row 3 greys its title at once, while row 4 stays
        // unread.
        assertFalse(read(title(list, 3)));
        row(list, 3).performClick();
        // The detail Intent carries the clicked item as a BridgeBean under param.
        BridgeBean opened = (BridgeBean) shadowOf(main).getNextStartedActivity().getSerializableExtra("param");
        assertEquals("关于开展“我们的节日·端午”主题活动的通知", opened.getTitle());
        assertTrue(read(title(list, 3)));
        assertFalse(read(title(list, 4)));
    }

    @Test
    public void n3DetailShowsThePageCommentCountBigImageAndWalksBackThroughWebHistory() throws Exception {
        MainActivity main = AppRun.startMain();
        homeList(main, "yaowen");
        View banner = home(main, "yaowen").getView().findViewById(R.id.banner);
        ((View) withText(banner, "云城区召开新时代文明实践工作推进会").getParent()).findViewById(R.id.iv_img).performClick();
        NewsDetailActivity detail = AppRun.next(main, NewsDetailActivity.class);

        WebView web = web(detail);
        String url = shadowOf(web).getLastLoadedUrl();
        // The detail loads a content URL that ends with the item's id. The comment count stays
        // hidden until its answer arrives, then shows 12.
        assertTrue(url, url.endsWith("c=content&id=1001"));
        TextView count = detail.findViewById(R.id.tv_comment_num);
        TestServer.waitFor(() -> count.getVisibility() == View.VISIBLE);
        assertEquals("12", count.getText().toString());
        // After a simulated image error, onPageFinished is called by hand. For a news item, the
        // bottom comment bar appears and the score bar stays GONE.
        ShellScreensTest.imageFails(web);  // a failed image is no failed page
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.view_bottom).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_score).getVisibility());

        // The first img src is taken from the served page and passed to the JavaScript bridge
        // registered as imagelistner, as the page's script would pass it. The big-image screen
        // then holds that URL as its first image.
        Matcher img = Pattern.compile("<img src=\"([^\"]+)\"").matcher(AppRun.get(url));
        assertTrue(img.find());
        ((NewsDetailActivity.JSobject) shadowOf(web).getJavascriptInterface("imagelistner")).openImage(img.group(1));
        ShowBigImgActivity big = AppRun.next(detail, ShowBigImgActivity.class);
        assertEquals(img.group(1), big.imgs.get(0));

        // With two entries pushed onto the WebView history, the first back press goes back to url
        // and keeps the screen. The second, with no history left, finishes the screen.
        String link = url.replace("id=1001", "id=1002");
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).pushEntryToHistory(link);
        detail.findViewById(R.id.iv_title_left).performClick();
        assertEquals(url, web.getOriginalUrl());
        assertFalse(detail.isFinishing());
        detail.findViewById(R.id.iv_title_left).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void n4CommentNeedsLoginRefusesAnEmptyTextAndIsListed() throws Exception {
        NewsDetailActivity detail = openHomeNews(3);
        // Tapping the comment field while logged out starts LoginActivity instead of opening the
        // input dialog.
        detail.findViewById(R.id.ll_comment_edit).performClick();
        AppRun.next(detail, LoginActivity.class);

        AppRun.loginAs("13800000000", "123456");
        detail.findViewById(R.id.ll_comment_edit).performClick();
        View dialog = dialog(detail);
        EditText input = dialog.findViewById(R.id.edit_input);
        // Text of only spaces counts as empty, so nothing is sent and a toast asks for content.
        input.setText("   ");
        dialog.findViewById(R.id.tv_comment_commit).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        input.setText("端午活动办得好");
        dialog.findViewById(R.id.tv_comment_commit).performClick();
        // The comment is posted asynchronously, and the success toast marks the answer. The item's
        // comment list then holds exactly this one comment.
        TestServer.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.ll_comment_bottom).performClick();
        CommentListActivity comments = AppRun.next(detail, CommentListActivity.class);
        RecyclerView list = comments.findViewById(R.id.rv_list);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("端午活动办得好", ((TextView) row(list, 0).findViewById(R.id.tv_comment_content)).getText().toString());
    }

    @Test
    public void n5RatingAnActivityNeedsLoginSendsTheStarsShownAndMarksItRead() throws Exception {
        MainActivity main = AppRun.startMain();
        RecyclerView list = activities(main);
        View first = row(list, 0);
        TextView title = first.findViewById(R.id.tv_activity_title);
        assertEquals("志愿服务进社区活动评分", title.getText().toString());
        first.performClick();
        NewsDetailActivity detail = AppRun.next(main, NewsDetailActivity.class);
        WebView web = web(detail);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // For an activity item, the page swaps the bottom comment bar for the score bar.
        assertEquals(View.GONE, detail.findViewById(R.id.view_bottom).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_score).getVisibility());

        detail.findViewById(R.id.ll_score).performClick();
        View dialog = dialog(detail);
        // The dialog shows the item's current score, 85分.
        assertEquals("85分", ((TextView) dialog.findViewById(R.id.tv_score)).getText().toString());
        View stars = dialog.findViewById(R.id.rb);
        // dialog() laid out the rating bar, so its width is real, and a touch 5 px inside its
        // right edge selects the fifth star. Submitting while logged out leads to LoginActivity,
        // not a request.
        float x = stars.getWidth() - 5;                               // the fifth star
        long t = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10, 0));
        dialog.findViewById(R.id.tv_sumit).performClick();
        AppRun.next(detail, LoginActivity.class);

        AppRun.loginAs("13800000000", "123456");
        detail.findViewById(R.id.ll_score).performClick();
        // After login, a new dialog is submitted without touching the stars, and the score it
        // sends changes the shown value to 76.7分.
        dialog(detail).findViewById(R.id.tv_sumit).performClick();   // the three stars the bar shows
        TestServer.waitFor(() -> "评分成功".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.ll_score).performClick();
        assertEquals("76.7分", ((TextView) dialog(detail).findViewById(R.id.tv_score)).getText().toString());

        // Rating also marks the activity read: row 0's title turns grey and row 1's stays unread.
        layout();
        assertTrue(read((TextView) row(list, 0).findViewById(R.id.tv_activity_title)));
        assertFalse(read((TextView) row(list, 1).findViewById(R.id.tv_activity_title)));
    }

    @Test
    public void n6ShareOffersFourTargetsAndSharesThePageLink() throws Exception {
        NewsDetailActivity detail = openHomeNews(1);
        BridgeBean bean = (BridgeBean) detail.getIntent().getSerializableExtra("param");
        detail.findViewById(R.id.iv_title_right).performClick();
        idle();
        AlertDialog targets = ShadowAlertDialog.getLatestAlertDialog();
        // The share dialog offers four targets. Picking item 2 opens a confirm dialog titled with
        // that target, and confirming it writes a line under the log tag ShareAction.
        assertEquals(4, targets.getListView().getAdapter().getCount());
        assertEquals("微信", targets.getListView().getAdapter().getItem(2).toString());
        shadowOf(targets).clickOnItem(2);
        idle();
        AlertDialog app = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("分享到微信", shadowOf(app).getTitle().toString());
        app.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        List<ShadowLog.LogItem> shared = ShadowLog.getLogsForTag("ShareAction");
        String msg = shared.get(shared.size() - 1).msg;
        // The last ShareAction log line must carry the bean's share URL as source, its title, and
        // its image path as thumb. The share URL itself ends in &share=1.
        assertTrue(msg, msg.contains("source=" + bean.getShareUrl()) && bean.getShareUrl().endsWith("&share=1"));
        assertTrue(msg, msg.contains("title=" + bean.getTitle()) && msg.contains("thumb=" + bean.getImgPath()));
    }

    @Test
    public void n7CommentListShowsTheItemAndPagesItsComments() throws Exception {
        NewsDetailActivity detail = openHomeNews(1);
        detail.findViewById(R.id.ll_comment_bottom).performClick();
        CommentListActivity comments = AppRun.next(detail, CommentListActivity.class);
        assertEquals("云城区召开新时代文明实践工作推进会", ((TextView) comments.findViewById(R.id.tv_news_title)).getText().toString());
        assertEquals("云城区文明办", ((TextView) comments.findViewById(R.id.tv_news_src)).getText().toString());
        RecyclerView list = comments.findViewById(R.id.rv_list);
        // The first page holds 10 comments.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("第9条评论：活动很有意义，点赞！", ((TextView) row(list, 0).findViewById(R.id.tv_comment_content)).getText().toString());

        pull(comments.findViewById(R.id.refresh_layout), true);
        // Pull-up adds the remaining 2. The set of 12 texts has size 12 only when no comment
        // repeats across the two pages.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 12);
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < 12; i++) shown.add(((TextView) row(list, i).findViewById(R.id.tv_comment_content)).getText().toString());
        assertEquals(12, shown.size());
    }

    @Test
    public void n13HistoryListsReadItemsReopensThemAndClearsAfterConfirming() throws Exception {
        MainActivity main = AppRun.startMain();
        // Opens news 1003 and then activity 10001 to fill the history. Each getNextStartedActivity
        // call takes out the Intent the click started.
        row(homeList(main, "yaowen"), 3).performClick();                  // 1003
        shadowOf(main).getNextStartedActivity();
        row(activities(main), 0).performClick();                         // 10001
        shadowOf(main).getNextStartedActivity();

        AppRun.tab(main, 4);
        main.findViewById(R.id.ll_view_record).performClick();
        ViewHistoryActivity history = AppRun.next(main, ViewHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recycle_history);
        // The history lists the two items with the latest first, so the activity opened second is
        // at row 0.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("志愿服务进社区活动评分", ((TextView) row(list, 0).findViewById(R.id.tv_item_history)).getText().toString());
        assertEquals("关于开展“我们的节日·端午”主题活动的通知",
                ((TextView) row(list, 1).findViewById(R.id.tv_item_history)).getText().toString());
        row(list, 0).performClick();
        NewsDetailActivity again = AppRun.next(history, NewsDetailActivity.class);
        // Reopening from history loads the same content id and again shows the score bar, so the
        // item is still treated as an activity.
        assertTrue(shadowOf(web(again)).getLastLoadedUrl().endsWith("c=content&id=10001"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_score).getVisibility());

        // Clearing asks for confirmation first. After confirming, the list no longer shows the
        // item, and a second clear with nothing left only toasts 暂无浏览记录.
        history.findViewById(R.id.tv_title_right).performClick();
        View confirm = dialog(history);
        assertEquals("是否清空历史？", ((TextView) confirm.findViewById(R.id.tv_confirm_title)).getText().toString());
        confirm.findViewById(R.id.tv_confirm).performClick();
        assertEquals("记录已清空!", ShadowToast.getTextOfLatestToast());
        layout();
        assertNull(withText(list, "志愿服务进社区活动评分"));
        history.findViewById(R.id.tv_title_right).performClick();
        assertEquals("暂无浏览记录", ShadowToast.getTextOfLatestToast());
    }

    /** The NiceDialog the screen shows, laid out (a rating bar takes its width from the layout). */
    private static View dialog(FragmentActivity activity) {
        // niceDialog gives the dialog the screen shows, or null when there is none, which fails
        // here with a clear message.
        Dialog dialog = niceDialog(activity);
        assertNotNull("no dialog shown", dialog);
        View root = dialog.getWindow().getDecorView();
        // Measured at most 1080 by 1920 and laid out, because the rating bar takes its width from
        // layout and the star touches in n5 depend on it.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return root;
    }

    // ------------------------------------------------------------ steps, also used by NewsListJobsTest

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A list title shown in the read colour (grey) rather than the unread one (black). */
    static boolean read(TextView title) {
        int grey = app().getResources().getColor(R.color.gray_99), black = app().getResources().getColor(R.color.black_33);
        // Any colour other than the two fails the test, so an unexpected colour is not counted as
        // unread.
        assertTrue(title.getCurrentTextColor() == grey || title.getCurrentTextColor() == black);
        return title.getCurrentTextColor() == grey;
    }

    /** The page of one home category among the fragments MainActivity holds. */
    static HomeChildFragment home(MainActivity main, String cate) {
        // Returns null when no fragment with that category code exists yet, and homeList's wait
        // keeps polling until one does.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeChildFragment && cate.equals(f.getArguments().getString("param1"))) {
                return (HomeChildFragment) f;
            }
        }
        return null;
    }

    /** The news list of a home category, once its first page has arrived. */
    static RecyclerView homeList(MainActivity main, String cate) throws Exception {
        // Waits until the fragment exists, its view is created, and its list holds more than one
        // item. Then it lays the list out so rows can be read.
        TestServer.waitFor(() -> home(main, cate) != null && home(main, cate).getView() != null
                && ((RecyclerView) home(main, cate).getView().findViewById(R.id.recycle_listview)).getAdapter().getItemCount() > 1);
        layout();
        return home(main, cate).getView().findViewById(R.id.recycle_listview);
    }

    /** Tab 活动 and its list, once loaded. */
    static RecyclerView activities(MainActivity main) throws Exception {
        AppRun.tab(main, 1);
        // The fragment at index 1 of the manager's list is taken as the activity tab, and its list
        // is awaited until it has at least one item.
        RecyclerView list = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycle_listview_activity);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() > 0);
        layout();
        return list;
    }

    /** Home tab → 要闻 → news row at this position → the detail screen. */
    static NewsDetailActivity openHomeNews(int position) throws Exception {
        MainActivity main = AppRun.startMain();
        row(homeList(main, "yaowen"), position).performClick();
        return AppRun.next(main, NewsDetailActivity.class);
    }

    /** The page's android.webkit.WebView inside the X5 view NewsDetailActivity adds to R.id.ll. */
    static WebView web(NewsDetailActivity detail) {
        // Child 0 of R.id.ll is the view the detail adds, and that view's child 0 is the platform
        // WebView that Robolectric's shadow can inspect.
        return (WebView) ((ViewGroup) ((ViewGroup) detail.findViewById(R.id.ll)).getChildAt(0)).getChildAt(0);
    }

    /** Runs pending frames so lists lay out their rows. */
    static void layout() {
        // Advances the main looper clock by 100 ms and runs the tasks that fall due, such as
        // pending layout passes.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    static View row(RecyclerView list, int position) {
        // Lays out first, because findViewHolderForAdapterPosition returns null for a row without
        // a view. A missing row then fails with its position.
        layout();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not laid out", holder);
        return holder.itemView;
    }

    static TextView title(RecyclerView list, int position) {
        // Reads the news title view of that row, as used by the list checks above.
        return row(list, position).findViewById(R.id.tv_news_title);
    }
}
