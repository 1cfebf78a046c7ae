/*
 * Robolectric tests of the order tab, run against the stub server with its data reset before every
 * test. The helper pickStation drives the station picker by expanding a group and then clicking
 * one of its rows, and typePickers collects the shown dialogs that hold a list. The tests switch
 * between the order form and the feedback list, submit an order through both pickers, and return a
 * station to the profile. They also page through feedback and urge a pending order up to its
 * limit. Several tests end by reading the server's stored state, so they check what was sent as
 * well as what was shown.
 */
package com.garvilor.ycApp.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chaychan.library.BottomBarLayout;
import com.garvilor.ycApp.AppRun;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.TestServer;
import com.garvilor.ycApp.ui.activity.AllVillageActivity;
import com.garvilor.ycApp.ui.activity.FeedbackDetailActivity;
import com.garvilor.ycApp.ui.activity.MainActivity;
import com.garvilor.ycApp.ui.activity.PersonInfoActivity;
import com.garvilor.ycApp.ui.fragments.OrderFeedbackFragment;
import com.garvilor.ycApp.ui.fragments.OrderSheetFragment;
import com.garvilor.ycApp.utils.UrlConfig;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.garvilor.ycApp.AppRun.idle;
import static com.garvilor.ycApp.AppRun.niceDialog;
import static com.garvilor.ycApp.AppRun.row;
import static com.garvilor.ycApp.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A2–A6: the 群众点单 tab (order form, station picker also for the profile, feedback list, feedback detail and urging). */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * As a ClassRule, one server serves every test of the class.
     */
    @ClassRule
    public static TestServer server = new TestServer();

    @Before
    public void freshData() throws Exception {
        // Resetting the data keeps ids and counts fixed for each test: a3 finds its new order
        // under key "8" and a6 counts the urges on order "6".
        AppRun.fresh();
    }

    /** Expands the town's group in the station picker and taps one of its stations. */
    private static void pickStation(AllVillageActivity village, int town, int station) throws Exception {
        ExpandableListView list = village.findViewById(R.id.expand_listview);
        // The expandable list needs both its groups and laid-out rows before a click can hit a
        // view.
        TestServer.waitFor(() -> list.getExpandableListAdapter().getGroupCount() > 0 && list.getChildCount() > 0);
        // The group header's flat position is converted from its packed position; clicking the
        // header expands the group.
        int groupRow = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(town));
        list.performItemClick(list.getChildAt(groupRow), groupRow, 0);
        // Idling lets the list lay out the newly shown child rows.
        idle();
        int childRow = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(town, station));
        // getChildAt counts only visible views, so the flat position is reduced by the first
        // visible one; flat row 2 with first visible 0 is child 2.
        list.performItemClick(list.getChildAt(childRow - list.getFirstVisiblePosition()), childRow, 0);
    }

    private static List<AlertDialog> typePickers() {
        List<AlertDialog> pickers = new ArrayList<>();
        // Only AlertDialogs with a list view count as type pickers; other shown dialogs are
        // skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && ((AlertDialog) d).getListView() != null) pickers.add((AlertDialog) d);
        }
        return pickers;
    }

    @Test
    public void a2OrderTabSwitchesBetweenFormAndFeedback() {
        // Tab 3 is the order tab; only the form fragment exists at first, and the feedback
        // fragment is added on first use.
        MainActivity main = AppRun.mainAtTab(3);
        OrderSheetFragment sheet = AppRun.fragment(main.getSupportFragmentManager(), OrderSheetFragment.class);
        assertTrue(sheet.isVisible());
        assertNull(AppRun.fragment(main.getSupportFragmentManager(), OrderFeedbackFragment.class));

        View comment = main.findViewById(R.id.ll_order_comment);
        // The switch hides the form instead of removing it, and the comment button takes the light
        // red background.
        comment.performClick();
        idle();
        OrderFeedbackFragment feedback = AppRun.fragment(main.getSupportFragmentManager(), OrderFeedbackFragment.class);
        assertTrue(feedback.isVisible());
        assertTrue(sheet.isHidden());
        assertEquals(main.getResources().getColor(R.color.color_light_red), ((ColorDrawable) comment.getBackground()).getColor());

        main.findViewById(R.id.ll_order_sheet).performClick();
        idle();
        assertTrue(sheet.isVisible());
        assertTrue(feedback.isHidden());
        // Going back to the form shows the form again, hides the feedback and restores the sheet
        // red background on the comment button.
        assertEquals(main.getResources().getColor(R.color.color_sheet_red), ((ColorDrawable) comment.getBackground()).getColor());
    }

    @Test
    public void a3SubmitAnOrderWithTypeAndStationPickers() throws Exception {
        // Logging in gives the order its people id "1".
        AppRun.loginAs("13800000000", "123456");
        // The type field is tapped as soon as the form is there, while the form's own load of the
        // types is still out: both loads open the picker, and each lists every type once.
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).create();
        // The callback is registered before start, so the type field is clicked as soon as the
        // form's view exists; `false` limits it to this activity's own manager and not child
        // fragments.
        start.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                if (f instanceof OrderSheetFragment) v.findViewById(R.id.et_activity_type).performClick();
            }
        }, false);
        // The rest of the lifecycle runs only after the callback is in place.
        MainActivity main = start.start().postCreate(null).resume().visible().get();
        ((BottomBarLayout) main.findViewById(R.id.bottom_tab)).getChildAt(3).performClick();
        // Two pickers are open, one per load of the types.
        TestServer.waitFor(() -> typePickers().size() == 2);
        // Six entries in each picker means neither load added duplicate types.
        assertEquals(6, typePickers().get(0).getListView().getAdapter().getCount());
        AlertDialog types = typePickers().get(1);
        assertEquals(6, types.getListView().getAdapter().getCount());
        View form = AppRun.fragment(main.getSupportFragmentManager(), OrderSheetFragment.class).getView();
        EditText type = form.findViewById(R.id.et_activity_type);
        EditText unit = form.findViewById(R.id.et_unit);
        // Item 5 is the sixth type, and it is saved as service type 6 below.
        shadowOf(types).clickOnItem(5);
        assertEquals("环境保护", type.getText().toString());

        unit.performClick();
        AllVillageActivity village = AppRun.next(main, AllVillageActivity.class);
        // Group 0, child 1 is the station saved as site 1102.
        pickStation(village, 0, 1);
        assertTrue(village.isFinishing());
        assertEquals("云城区云城街道城中社区站", unit.getText().toString());

        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000000");
        // With the phone set but the need empty, submission stops at a toast.
        form.findViewById(R.id.tv_sumit).performClick();
        assertEquals("请输入活动需求", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_suggestion)).setText("小区需要垃圾分类宣传");
        form.findViewById(R.id.tv_sumit).performClick();
        // On success the form clears its type, station and need fields.
        TestServer.waitFor(() -> "点单成功，请耐心等待工作人员反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", type.getText().toString());
        assertEquals("", unit.getText().toString());
        assertEquals("", ((EditText) form.findViewById(R.id.et_suggestion)).getText().toString());

        // The new order is stored under key "8" of the fresh data.
        JSONObject order = AppRun.state().getJSONObject("orders").getJSONObject("8");
        assertEquals(1102, (int) order.getInteger("siteId"));
        assertEquals(6, (int) order.getInteger("serviceTypeId"));
        assertEquals("1", order.getString("peopleId"));
        assertEquals("小区需要垃圾分类宣传", order.getString("activeNeed"));
    }

    @Test
    public void a3StationFillsTheFormAfterItsViewIsRecreated() throws Exception {
        MainActivity main = AppRun.mainAtTab(3);
        OrderSheetFragment sheet = AppRun.fragment(main.getSupportFragmentManager(), OrderSheetFragment.class);
        // Detaching and then attaching destroys the fragment's view and builds a new one.
        main.getSupportFragmentManager().beginTransaction().detach(sheet).commitNow();  // as a pager or back stack does
        main.getSupportFragmentManager().beginTransaction().attach(sheet).commitNow();
        // The field is taken from the new view, so the picked station must reach the view that
        // exists now.
        EditText unit = sheet.getView().findViewById(R.id.et_unit);
        unit.performClick();
        pickStation(AppRun.next(main, AllVillageActivity.class), 0, 1);
        assertEquals("云城区云城街道城中社区站", unit.getText().toString());
    }

    @Test
    public void a4StationPickerReturnsTheStationToTheProfile() throws Exception {
        AppRun.loginAs("13800000000", "123456");
        PersonInfoActivity profile = AppRun.open(PersonInfoActivity.class, new Intent());
        profile.findViewById(R.id.rl_station).performClick();
        // The intent started for a result is kept so the picker's result can be handed back by
        // hand with receiveResult.
        Intent started = shadowOf(profile).peekNextStartedActivityForResult().intent;
        AllVillageActivity village = AppRun.next(profile, AllVillageActivity.class);
        pickStation(village, 1, 0);
        // Robolectric does not pass the picker's result back by itself, so this hands over the
        // result code and intent.
        shadowOf(profile).receiveResult(started, shadowOf(village).getResultCode(), shadowOf(village).getResultIntent());

        // A confirm dialog comes before the station is saved.
        Dialog confirm = niceDialog(profile);
        assertEquals("确定修改志愿站点为城北社区站?", ((TextView) confirm.findViewById(R.id.tv_confirm_title)).getText().toString());
        confirm.findViewById(R.id.tv_confirm).performClick();
        TextView station = profile.findViewById(R.id.tv_station);
        TestServer.waitFor(() -> "城北社区站".equals(station.getText().toString()));
        // The server stores the picked station's id 1201 as the user's dept id.
        assertEquals("1201", AppRun.state().getJSONObject("users").getJSONObject("1").getString("dept_id"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // real text layout: long titles are cut to two lines
    public void a5FeedbackListShowsStatusAndPages() throws Exception {
        String longNeed = "希望在村文化广场组织一场覆盖全村老人和儿童的健康知识讲座，并请医生现场义诊答疑，时间安排在周末上午";
        // Five posted orders fill the first page, so every row on it has a long title.
        for (int i = 0; i < 5; i++) {  // a first page of rows whose titles are cut
            AppRun.post(UrlConfig.sumitOrder, "{\"peopleId\":\"1\",\"peoplePhone\":\"13800000000\",\"siteId\":1101,"
                    + "\"serviceTypeId\":1,\"activeNeed\":\"" + longNeed + "\"}");
        }
        MainActivity main = AppRun.mainAtTab(3);
        main.findViewById(R.id.ll_order_comment).performClick();
        idle();
        View page = AppRun.fragment(main.getSupportFragmentManager(), OrderFeedbackFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.recyclerview);

        // The newest order comes first, with its full title text.
        View newest = row(list, 5, 0);
        assertEquals(longNeed, text(newest, R.id.tv_news_title));
        // A row whose title is cut to two lines still spans the whole list width.
        assertEquals(list.getWidth(), newest.getWidth());

        // The pull loads the next page: the list grows from 5 to 10 rows, and the seeded orders
        // follow the five posted ones.
        AppRun.pull(page.findViewById(R.id.refresh_layout), true);
        View seeded = row(list, 10, 5);
        assertEquals("村里需要政策宣讲", text(seeded, R.id.tv_news_title));
        assertEquals("高峰街道高峰村站", text(seeded, R.id.tv_news_src));
        assertEquals("待反馈", text(seeded, R.id.tv_status));
        // Row 7 holds an order that has been answered.
        assertEquals("已反馈", text(row(list, 10, 7), R.id.tv_status));
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void a6FeedbackDetailAndUrgeUpToTheLimit() throws Exception {
        AppRun.loginAs("13800000000", "123456");
        MainActivity main = AppRun.mainAtTab(3);
        main.findViewById(R.id.ll_order_comment).performClick();
        idle();
        RecyclerView list = AppRun.fragment(main.getSupportFragmentManager(), OrderFeedbackFragment.class).getView().findViewById(R.id.recyclerview);
        // Row 1 of the first page is order 6, which has no feedback yet.
        row(list, 5, 1).performClick();
        FeedbackDetailActivity detail = AppRun.next(main, FeedbackDetailActivity.class);

        TextView warn = detail.findViewById(R.id.tv_warn);
        // Waits for the detail to load from the server.
        TestServer.waitFor(() -> text(detail, R.id.tv_activity_content).length() > 0);
        assertEquals("河道垃圾需要清理", text(detail, R.id.tv_activity_content));
        assertEquals("活动类型：环境保护", text(detail, R.id.tv_activity_type));
        assertEquals("反馈状态：待反馈", text(detail, R.id.tv_status));
        assertEquals("点单人：李云", text(detail, R.id.tv_order));
        // A pending order shows no feedback block but does show the urge button.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_feedback).getVisibility());
        assertEquals(View.VISIBLE, warn.getVisibility());

        for (int i = 1; i <= 5; i++) {
            // The expected toast count is taken before each click, so the wait needs one new
            // toast.
            final int shown = ShadowToast.shownToastCount() + 1;
            warn.performClick();
            // The wait also needs the button enabled again, so the next click is not dropped while
            // a request is still out.
            TestServer.waitFor(() -> ShadowToast.shownToastCount() == shown && warn.isEnabled());
            assertEquals("催单成功", ShadowToast.getTextOfLatestToast());
        }
        warn.performClick();
        // The sixth urge is refused, and the refusal toast is there right after the click, with no
        // wait on the server.
        assertEquals("催单太频繁，请稍后再试", ShadowToast.getTextOfLatestToast());
        // The server keeps five urges, one for each accepted click.
        assertEquals(5, AppRun.state().getJSONObject("orders").getJSONObject("6").getJSONArray("urges").size());
    }

    @Test
    public void answeredOrderShowsItsFeedbackAndNoUrge() throws Exception {
        // Order 5 is already answered.
        FeedbackDetailActivity detail = AppRun.open(FeedbackDetailActivity.class,
                new Intent().putExtra("param0", 5));
        TestServer.waitFor(() -> detail.findViewById(R.id.ll_feedback).getVisibility() == View.VISIBLE);
        assertEquals("已于5月15日开展", text(detail, R.id.tv_feedback));
        assertEquals("反馈状态：已反馈", text(detail, R.id.tv_status));
        // An answered order shows its feedback text and hides the urge button.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_warn).getVisibility());
    }
}
