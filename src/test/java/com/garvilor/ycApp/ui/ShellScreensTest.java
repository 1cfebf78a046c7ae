/*
 * Robolectric tests that open app screens against the local HTTP server: search with history tags,
 * a paged list's refresh and load-more, the web page screen, the app-download page, the image
 * viewer, and a tapped push notification. caller supplies a plain launching activity, and
 * AppRun.next takes the screen it started. The nested Server lets a test stop and restart the
 * server mid-test to cause network errors. shareToQQ walks the share dialogs and returns the last
 * message logged under ShareAction. page digs the platform WebView out of a screen's R.id.ll
 * container, and imageFails reports a failed image to that view's client.
 */
package com.garvilor.ycApp.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garvilor.ycApp.AppRun;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.TestServer;
import com.garvilor.ycApp.ui.activity.AppShareActivity;
import com.garvilor.ycApp.ui.activity.HDDetailActivity;
import com.garvilor.ycApp.ui.activity.IntegralMallActivity;
import com.garvilor.ycApp.ui.activity.MainActivity;
import com.garvilor.ycApp.ui.activity.SearchActivity;
import com.garvilor.ycApp.ui.activity.ShowBigImgActivity;
import com.garvilor.ycApp.ui.activity.WebviewActivity;
import com.garvilor.ycApp.ui.activity.ZBListActivity;
import com.garvilor.ycApp.jpush.MyReceiver;
import com.garvilor.ycApp.utils.SPutil;
import com.garvilor.ycApp.utils.UrlConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.garvilor.ycApp.AppRun.idle;
import static com.garvilor.ycApp.AppRun.pull;
import static com.garvilor.ycApp.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shell screens: S6 search, BaseActivity paging, S7 web page, S8 APP下载, S9 image viewer, S10 push tap. */
@RunWith(RobolectricTestRunner.class)
public class ShellScreensTest {

    /**
     * Of the subclass below, so a test can stop and restart it; as a ClassRule it is shared by
     * every test in the class.
     */
    @ClassRule
    public static Server server = new Server();

    /** The stub server, which a test can stop for a while (the app then meets a network error). */
    static class Server extends TestServer {
        void stop() {
            // Calls the rule's teardown hook directly, so requests fail until start is called.
            after();
        }

        void start() throws Exception {
            // Calls the setup hook again so later requests succeed; the search test uses this to
            // resume after a forced error.
            before();
        }
    }

    @Before
    public void appRunning() throws Exception {
        // Runs before each test so every screen starts without a login or any saved search_record
        // history.
        AppRun.fresh();
        SPutil.getInstance().clearData();
    }

    /** A screen of the app that starts the one under test, as its caller does. */
    private static Activity caller() {
        // setup takes the bare Activity through create, start and resume, so it can start other
        // screens as a real caller would.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static int rows(RecyclerView list) {
        // Counts adapter items, not laid-out children, so rows scrolled off-screen still count.
        return list.getAdapter().getItemCount();
    }

    /** Picks a target in the share sheet and confirms it; returns what was shared. */
    private static String shareToQQ() {
        // Lets the main looper run so the share sheet is showing before it is read.
        idle();
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        // The sheet must offer exactly four targets; the first one is picked.
        assertEquals(4, sheet.getListView().getAdapter().getCount());
        shadowOf(sheet).clickOnItem(0);
        AlertDialog target = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button of the dialog that follows confirms the share.
        target.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ShareAction");
        // The result is taken from the newest log entry under ShareAction; if nothing was logged,
        // get(-1) throws and the test fails.
        return logs.get(logs.size() - 1).msg;
    }

    private static android.webkit.WebView page(Activity a) {
        // The R.id.ll container's first child wraps the platform WebView as its own first child,
        // so both getChildAt(0) calls depend on that layout.
        ViewGroup x5 = (ViewGroup) ((ViewGroup) a.findViewById(R.id.ll)).getChildAt(0);
        return (android.webkit.WebView) x5.getChildAt(0);
    }

    /** One image of the shown page fails to load, as the web view reports it. */
    static void imageFails(android.webkit.WebView page) {
        // Calls the WebViewClient directly with a request for a missing image (isForMainFrame
        // false) and a null error, as the web view reports a failed subresource.
        shadowOf(page).getWebViewClient().onReceivedError(page, new android.webkit.WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(UrlConfig.baseUrl + "/files/img/none.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        }, null);
    }

    @Test
    public void s6SearchFromTheActivityTabWithHistoryPagingAndEmptyInput() throws Exception {
        MainActivity main = AppRun.mainAtTab(1);
        main.findViewById(R.id.iv_search).performClick();
        SearchActivity search = AppRun.next(main, SearchActivity.class);
        EditText input = search.findViewById(R.id.et_search);
        View go = search.findViewById(R.id.tv_search);
        RecyclerView list = search.findViewById(R.id.rv_data);
        SmartRefreshLayout refresh = search.findViewById(R.id.refreshLayout);
        TagFlowLayout tags = search.findViewById(R.id.search_record);

        // An empty search only shows the enter-a-title toast and keeps the result list hidden.
        go.performClick();
        assertEquals("请输入活动标题", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, search.findViewById(R.id.ll_list).getVisibility());

        input.setText("活动");
        go.performClick();
        // The first page of results for this term holds five rows.
        TestServer.waitFor(() -> rows(list) == 5);
        assertTrue(text(search, R.id.tv_activity_title).contains("活动"));
        // With the server down, load-more ends in the network-error toast; once it is back, a
        // second load-more adds the sixth row, so the failed attempt did not lose that page.
        server.stop();
        pull(refresh, true);
        TestServer.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        server.start();
        pull(refresh, true);
        TestServer.waitFor(() -> rows(list) == 6);

        input.setText("");
        // Clearing the text brings the history panel back.
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_record).getVisibility());
        input.setText("志愿");
        go.performClick();
        TestServer.waitFor(() -> rows(list) > 0);
        input.setText("");
        // Tags are newest first: the last term searched is at index 0 and the earlier one at index
        // 1.
        assertEquals("志愿", ((TextView) tags.getChildAt(0)).getText().toString());
        // Tapping a tag copies its term into the input and runs that search again.
        tags.getChildAt(1).performClick();
        assertEquals("活动", input.getText().toString());
        TestServer.waitFor(() -> rows(list) == 5);

        input.setText("");
        // iv_clear empties both the tag view and the saved search_record list.
        search.findViewById(R.id.iv_clear).performClick();
        assertEquals(0, tags.getChildCount());
        assertTrue(SPutil.getInstance().getListValue("search_record").isEmpty());
    }

    @Test
    public void listPagingRefreshStartsAtPageOneAndLoadMoreStopsPastTheLastPage() throws Exception {
        Activity function = caller();
        ZBListActivity.actionStart(function, "现场直播");
        ZBListActivity zb = AppRun.next(function, ZBListActivity.class);
        RecyclerView list = zb.findViewById(R.id.recyclerview);
        SmartRefreshLayout refresh = zb.findViewById(R.id.refresh_layout);
        // The first page holds five rows; one load-more brings seven, so the second page holds two
        // and is the last.
        TestServer.waitFor(() -> rows(list) == 5);

        pull(refresh, true);
        TestServer.waitFor(() -> rows(list) == 7);
        pull(refresh, true);
        // Pulling past the last page shows no_more_data, and a further pull shows no new toast.
        assertEquals(zb.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        pull(refresh, true);
        assertEquals(toasts, ShadowToast.shownToastCount());

        // Refresh returns to page one with five rows, after which load-more again reaches seven,
        // so refresh resets the end-of-list state.
        pull(refresh, false);
        TestServer.waitFor(() -> rows(list) == 5);
        pull(refresh, true);
        TestServer.waitFor(() -> rows(list) == 7);
    }

    @Test
    public void s7LiveItemOpensItsWebPageWithShareAndImageViewer() throws Exception {
        Activity function = caller();
        ZBListActivity.actionStart(function, "现场直播");
        ZBListActivity zb = AppRun.next(function, ZBListActivity.class);
        RecyclerView list = zb.findViewById(R.id.recyclerview);
        // Also waits for laid-out children, because the first row is clicked as a view.
        TestServer.waitFor(() -> rows(list) == 5 && list.getChildCount() > 0);
        View row = list.getChildAt(0);
        String title = ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
        row.performClick();

        WebviewActivity web = AppRun.next(zb, WebviewActivity.class);
        // The web screen takes its title from the row that was tapped.
        assertEquals(title, text(web, R.id.tv_title));
        android.webkit.WebView page = page(web);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(UrlConfig.baseUrl + "/app/index.php?c=content&id="));
        List<String> answers = new ArrayList<>();
        // Sends a geolocation prompt to the WebChromeClient with a callback that records its
        // answer; nothing is answered until the dialog's positive button is pressed, which allows
        // without retaining.
        shadowOf(page).getWebChromeClient().onGeolocationPermissionsShowPrompt(UrlConfig.baseUrl, (origin, allow, retain) -> answers.add(allow + "," + retain));
        assertTrue(answers.isEmpty());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        assertEquals(Arrays.asList("true,false"), answers);
        // Plays a page load in which one image fails; once loading finishes, the screen loads a
        // script that sends image clicks to imagelistner.openImage, seen as the last loaded URL.
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        imageFails(page);
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("window.imagelistner.openImage(this.src)"));

        assertEquals(View.VISIBLE, web.findViewById(R.id.iv_title_right).getVisibility());
        web.findViewById(R.id.iv_title_right).performClick();
        // The link shared is the page URL followed by share=1.
        assertTrue(shareToQQ().contains("source=" + url + "&share=1"));

        // Fetches the same page over HTTP, takes its first img src, and calls the JavaScript
        // bridge as a tap on that image would.
        Matcher img = Pattern.compile("<img src=\"([^\"]+)\"").matcher(AppRun.get(url));
        assertTrue(img.find());
        ((WebviewActivity.JSobject) shadowOf(page).getJavascriptInterface("imagelistner")).openImage(img.group(1));
        ShowBigImgActivity big = AppRun.next(web, ShowBigImgActivity.class);
        // The viewer gets a single-image list with its delete button hidden.
        assertEquals(Arrays.asList(img.group(1)), big.imgs);
        assertEquals(View.GONE, big.findViewById(R.id.iv_delete).getVisibility());
    }

    @Test
    public void s8MallBannerOpensTheAppDownloadPageThatSharesTheQrCode() throws Exception {
        Activity function = caller();
        // Opens the mall with its title passed as the param0 extra.
        function.startActivity(new Intent(function, IntegralMallActivity.class).putExtra("param0", "积分商城"));
        IntegralMallActivity mall = AppRun.next(function, IntegralMallActivity.class);
        // The banner's first child is its ViewPager; once the pager has pages, the banner data has
        // arrived.
        TestServer.waitFor(() -> mall.findViewById(R.id.banner) != null
                && ((ViewPager) ((ViewGroup) mall.findViewById(R.id.banner)).getChildAt(0)).getChildCount() > 0);
        ViewPager pages = (ViewPager) ((ViewGroup) mall.findViewById(R.id.banner)).getChildAt(0);
        pages.setCurrentItem(0);
        idle();
        View banner = null;
        // Searches the attached pages by title rather than by position, because page children need
        // not be in item order.
        for (int i = 0; i < pages.getChildCount(); i++) {
            View p = pages.getChildAt(i);
            if ("APP下载".equals(((TextView) p.findViewById(R.id.tv_title)).getText().toString())) banner = p;
        }
        banner.findViewById(R.id.iv_img).performClick();

        AppShareActivity share = AppRun.next(mall, AppShareActivity.class);
        assertEquals("APP下载", text(share, R.id.tv_title));
        assertEquals(UrlConfig.baseUrl + "/pages/app-download.html", shadowOf(page(share)).getLastLoadedUrl());
        // A failed image must not hide the page: the container stays visible.
        imageFails(page(share));
        assertEquals(View.VISIBLE, share.findViewById(R.id.ll).getVisibility());
        assertEquals("分享", text(share, R.id.tv_title_right));
        share.findViewById(R.id.tv_title_right).performClick();
        String shared = shareToQQ();
        // Both the shared text and the shared image carry the app's name.
        assertTrue(shared, shared.contains("text=云城文明实践") && shared.contains("media=UMImage{title=云城文明实践"));
    }

    @Test
    public void s9ImageViewerSwipesCountsAndDeletes() {
        Activity from = caller();
        // Opens on index 1 of three images, with true enabling the delete button used below.
        ShowBigImgActivity.actionStar(from, new ArrayList<>(Arrays.asList("a.png", "b.png", "c.png")), 1, true);
        ShowBigImgActivity big = AppRun.next(from, ShowBigImgActivity.class);
        ViewPager pager = big.findViewById(R.id.viewpager_imgs);
        assertEquals(1, pager.getCurrentItem());
        // The counter is 1-based, so index 1 of 3 shows 2/3.
        assertEquals("2/3", text(big, R.id.tv_num));

        pager.setCurrentItem(2);
        assertEquals("3/3", text(big, R.id.tv_num));
        // Deleting the last of three images moves the view to the new last one, 2/2.
        big.findViewById(R.id.iv_delete).performClick();
        assertEquals(Arrays.asList("a.png", "b.png"), big.imgs);
        assertEquals("2/2", text(big, R.id.tv_num));
        big.findViewById(R.id.iv_delete).performClick();
        assertEquals("1/1", text(big, R.id.tv_num));
        // Deleting the only remaining image closes the viewer.
        big.findViewById(R.id.iv_delete).performClick();
        assertTrue(big.isFinishing());
    }

    @Test
    public void s10TappedPushNotificationOpensTheActivityDetail() throws Exception {
        // What the push service broadcasts when its notification is tapped.
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"1\",\"id\":\"1\"}"));
        // The receiver starts the detail screen itself; the intent it sent is passed to
        // AppRun.open to build that screen.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HDDetailActivity detail = AppRun.open(HDDetailActivity.class, opened);
        // The detail for item 1 loads asynchronously, so the test waits on the title before
        // checking the place.
        TestServer.waitFor(() -> "周末社区环境清洁志愿行动".equals(text(detail, R.id.tv_hd_title)));
        assertEquals("云城街道三星社区", text(detail, R.id.tv_place));
    }
}
