/*
 * Robolectric tests drive the account screens end to end against a stub server: logging in,
 * volunteer and ordinary-member registration with SMS codes, password recovery, password change
 * and profile edits. Each test starts from cleared preferences and a fixed Android ID. It reaches
 * a screen by tapping through MainActivity's tab index 4 or the login screen, types and taps
 * through AppRun, then waits with TestServer.waitFor for a toast, a finishing screen or loaded
 * data. Results are checked in the UI and in the server's state() JSON, such as the stored machine
 * code or team id. Local helpers read a private list by reflection, fill a profile input dialog
 * and search a view tree for a widget class.
 */
package com.garvilor.ycApp.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import com.garvilor.ycApp.AppRun;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.TestServer;
import com.garvilor.ycApp.base.MyApplication;
import com.garvilor.ycApp.ui.activity.CodeVerlidateActivity;
import com.garvilor.ycApp.ui.activity.LoginActivity;
import com.garvilor.ycApp.ui.activity.MainActivity;
import com.garvilor.ycApp.ui.activity.PersonInfoActivity;
import com.garvilor.ycApp.ui.activity.RegisterActivity;
import com.garvilor.ycApp.ui.activity.RegisterNormalActivity;
import com.garvilor.ycApp.ui.activity.ResetPwdActivity;
import com.garvilor.ycApp.ui.activity.SelectUnitActivity;
import com.garvilor.ycApp.ui.activity.UpdatePwdActivity;
import com.garvilor.ycApp.ui.fragments.PartyMineFragment;
import com.garvilor.ycApp.utils.Constant;
import com.garvilor.ycApp.utils.SPutil;
import com.garvilor.ycApp.utils.UrlConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.smssdk.SMSSDK;

import static com.garvilor.ycApp.AppRun.idle;
import static com.garvilor.ycApp.AppRun.niceDialog;
import static com.garvilor.ycApp.AppRun.state;
import static com.garvilor.ycApp.AppRun.text;
import static com.garvilor.ycApp.AppRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U7 log in, U8/U9 registration, U10 forgot password, U11 change password, U12 profile. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountJobsTest {

    @ClassRule
    public static TestServer server = new TestServer();

    /** Logged out, a device id as every phone has (push id and device id come from it), no update dialog. */
    @Before
    public void loggedOutDevice() throws Exception {
        // Clearing the stored preferences drops any saved login and any prefilled phone or
        // password left by an earlier test, since the server outlives each test.
        SPutil.getInstance().clearData();
        // Robolectric lets the test write Settings.Secure directly; the first login test expects
        // this same value as the user's machine_code on the server.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        AppRun.fresh();
        AppRun.get(UrlConfig.server + "_stub/set?version_no=1");
    }

    @After
    public void forgetSmsScreens() {
        // The registration and verification screens use the SMS SDK; dropping every event handler
        // after each test keeps one test's handlers from receiving the next test's events.
        SMSSDK.unregisterAllEventHandler();
    }

    /**
     * Reads the named private field of the profile screen by reflection and reports whether that
     * list has any entries; a wrong name throws NoSuchFieldException, and a field still null
     * throws NullPointerException.
     */
    private static boolean loaded(PersonInfoActivity info, String list) throws Exception {
        java.lang.reflect.Field field = PersonInfoActivity.class.getDeclaredField(list);
        field.setAccessible(true);
        return !((java.util.List<?>) field.get(info)).isEmpty();
    }

    /** 我的 → 点击登录 → the login screen. */
    private static ActivityController<LoginActivity> loginScreen(MainActivity main) {
        // Tab index 4 must host PartyMineFragment; ll_user there opens the login screen while
        // nobody is logged in, but PersonInfoActivity once logged in, as the profile tests show.
        AppRun.tab(main, 4, PartyMineFragment.class);
        AppRun.click(main, R.id.ll_user);
        return AppRun.nextController(main, LoginActivity.class);
    }

    @Test
    public void loginWithThePrefilledAccountRegistersTheDeviceAndClosesTheScreen() throws Exception {
        // Saved before MainActivity starts so the login screen opens with the phone filled in; the
        // password is never typed, so the login click relies on it being prefilled as well.
        SPutil.getInstance().setStringValue(Constant.LOGIN_PHONE, "13800000000");
        SPutil.getInstance().setStringValue(Constant.LOGIN_PWD, "123456");
        ActivityController<MainActivity> c = AppRun.startMainController();
        ActivityController<LoginActivity> lc = loginScreen(c.get());
        LoginActivity login = lc.get();
        assertEquals("13800000000", text(login, R.id.ed_phone_login));

        AppRun.click(login, R.id.iv_login);
        TestServer.waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(login.isFinishing());
        // Device registration is checked on the server: user 1's machine_code must equal the
        // ANDROID_ID set in the @Before method.
        assertEquals("device-7", state().getJSONObject("users").getJSONObject("1").getString("machine_code"));
        // Tearing down the login screen and then pausing and resuming MainActivity makes the mine
        // tab re-read the user, so it shows the logged-in name.
        lc.pause().stop().destroy();
        c.pause().resume();
        assertEquals("志愿者小云", text(c.get(), R.id.tv_user_name));
    }

    @Test
    public void loginClosesTheScreenOnlyOnceTheDeviceIsRegistered() throws Exception {
        LoginActivity login = loginScreen(AppRun.startMain()).get();
        AppRun.type(login, R.id.ed_phone_login, "13800000000");
        AppRun.type(login, R.id.ed_pwd_login, "123456");
        AppRun.click(login, R.id.iv_login);
        // one answer at a time, so the screen is seen the moment it starts closing
        for (long end = System.currentTimeMillis() + 10000; !login.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(2)) {
            // runOneTask runs a single queued main-looper task; the loop polls every 2 ms and
            // gives up after 10 seconds.
            shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        }
        // The success toast must already be the latest one at the moment finishing begins, so it
        // cannot be shown only after the screen starts closing.
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginRefusesABadPhoneAnEmptyAndAWrongPassword() throws Exception {
        LoginActivity login = loginScreen(AppRun.startMain()).get();
        // Ten digits instead of eleven: the format check refuses this locally, so the toast is
        // read at once without waiting for the server.
        AppRun.type(login, R.id.ed_phone_login, "1380000000");
        AppRun.type(login, R.id.ed_pwd_login, "123456");
        AppRun.click(login, R.id.iv_login);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

        AppRun.type(login, R.id.ed_phone_login, "13800000000");
        // An empty password is likewise refused before any request is made.
        AppRun.type(login, R.id.ed_pwd_login, "");
        AppRun.click(login, R.id.iv_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        // A well-formed but wrong password needs a server answer, hence waitFor; afterwards the
        // screen stays open and no user is logged in.
        AppRun.type(login, R.id.ed_pwd_login, "654321");
        AppRun.click(login, R.id.iv_login);
        TestServer.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(MyApplication.getInstance().isLogined());
    }

    @Test
    public void volunteerRegistrationWithSmsCodeAndPickersLogsIn() throws Exception {
        MainActivity main = AppRun.startMain();
        AppRun.tab(main, 4, PartyMineFragment.class);
        AppRun.click(main, R.id.tv_to_register);
        ActivityController<RegisterActivity> c = AppRun.nextController(main, RegisterActivity.class);
        RegisterActivity reg = c.get();
        AppRun.type(reg, R.id.et_name, "新志愿者");
        AppRun.type(reg, R.id.et_phone, "13600000001");
        AppRun.type(reg, R.id.et_danwei, "云城区图书馆");

        AppRun.click(reg, R.id.et_birthday);
        // The date dialog is the latest one shown, and its DatePicker is found by walking the
        // decor view with find; updateDate's month 5 is June because months count from zero,
        // giving 1995-06-20.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) find(picker.getWindow().getDecorView(), DatePicker.class)).updateDate(1995, 5, 20);
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        assertEquals("1995-06-20", text(reg, R.id.et_birthday));

        AppRun.click(reg, R.id.et_home);
        SelectUnitActivity towns = AppRun.next(reg, SelectUnitActivity.class);
        android.support.v7.widget.RecyclerView townList = towns.findViewById(R.id.rv_unit_list);
        // Wait for the town data, then idle so the RecyclerView lays out and binds rows;
        // findViewHolderForAdapterPosition returns null for a row not yet bound.
        TestServer.waitFor(() -> townList.getAdapter().getItemCount() > 0);
        idle();
        townList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The assertion message carries the actual text, so a failed match shows what the field
        // holds.
        assertTrue(text(reg, R.id.et_home), text(reg, R.id.et_home).startsWith("云城区"));

        AppRun.click(reg, R.id.et_group);
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The first station is picked and its text kept, to be compared with the dept_nam stored
        // on the server at the end.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        String station = text(reg, R.id.et_group);

        AppRun.click(reg, R.id.et_team);
        Dialog teams = niceDialog(reg);
        ListView teamList = teams.findViewById(R.id.lv);
        // Five teams load; position 1 is the team the server must then store as team_id 202.
        TestServer.waitFor(() -> teamList.getCount() == 5);
        teamList.performItemClick(null, 1, 0);
        teams.findViewById(R.id.tv_sure).performClick();
        assertEquals("文化文艺服务大队", text(reg, R.id.et_team));

        AppRun.click(reg, R.id.et_speciality);
        Dialog specs = niceDialog(reg);
        ((ViewGroup) specs.findViewById(R.id.flowlayout)).getChildAt(1).performClick();
        // Child 1 of the flow layout is the speciality chosen; tv_sure writes the selection into
        // the field.
        specs.findViewById(R.id.tv_sure).performClick();
        assertEquals("医疗救护", text(reg, R.id.et_speciality));

        AppRun.click(reg, R.id.btn_getCode);
        TestServer.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code typed is the one the helper reports for this phone once 验证码已发送 has shown, so
        // SMS verification passes.
        AppRun.type(reg, R.id.et_code, AppRun.smsCode("13600000001"));
        AppRun.type(reg, R.id.et_pwd, "abc123");
        AppRun.type(reg, R.id.et_confirm_pwd, "abc123");
        AppRun.click(reg, R.id.tv_register);
        TestServer.waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(reg.isFinishing());
        assertEquals("新志愿者", MyApplication.getInstance().getCurrentUser().getAlias());
        // The new user's server record is found by the id of the user now logged in; volunteer
        // registration stores group 7, while the ordinary-member flow below yields group 2.
        com.alibaba.fastjson.JSONObject user = state().getJSONObject("users").getJSONObject(MyApplication.getInstance().getCurrentUser().getUser_id());
        assertEquals("7", user.getString("group_id"));
        assertEquals(station, user.getString("dept_nam"));
        assertEquals("202", user.getString("team_id"));
        assertEquals("1995-06-20", user.getString("bornself"));
        // Destroying the controller ends the registration activity's lifecycle before the next
        // test runs.
        c.destroy();
    }

    @Test
    public void normalMemberRegistrationFromTheLoginScreen() throws Exception {
        ActivityController<LoginActivity> lc = loginScreen(AppRun.startMain());
        LoginActivity login = lc.get();
        AppRun.click(login, R.id.tv_register_login);
        // The register link opens a chooser dialog, and ll_register_nomal picks the
        // ordinary-member form.
        niceDialog(login).findViewById(R.id.ll_register_nomal).performClick();
        ActivityController<RegisterNormalActivity> c = AppRun.nextController(login, RegisterNormalActivity.class);
        RegisterNormalActivity reg = c.get();
        AppRun.type(reg, R.id.et_name, "新群众");
        AppRun.type(reg, R.id.et_phone, "13600000002");
        AppRun.click(reg, R.id.btn_getCode);
        TestServer.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.type(reg, R.id.et_code, AppRun.smsCode("13600000002"));
        AppRun.type(reg, R.id.et_pwd, "abc123");
        AppRun.type(reg, R.id.et_confirm_pwd, "abc123");
        AppRun.click(reg, R.id.tv_register);
        TestServer.waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(reg.isFinishing());
        // Success closes both the registration screen and the login screen beneath it, and saves
        // the phone as the login phone for next time.
        assertTrue(login.isFinishing());
        assertEquals("2", MyApplication.getInstance().getCurrentUser().getGroup_id());
        assertEquals("13600000002", SPutil.getInstance().getStringValue(Constant.LOGIN_PHONE));
        c.destroy();
    }

    @Test
    public void normalMemberRegistrationWithAWrongCodeFreesTheScreen() throws Exception {
        LoginActivity login = loginScreen(AppRun.startMain()).get();
        AppRun.click(login, R.id.tv_register_login);
        niceDialog(login).findViewById(R.id.ll_register_nomal).performClick();
        RegisterNormalActivity reg = AppRun.next(login, RegisterNormalActivity.class);
        AppRun.type(reg, R.id.et_name, "新群众");
        AppRun.type(reg, R.id.et_phone, "13600000002");
        AppRun.click(reg, R.id.btn_getCode);
        TestServer.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // A code other than the real one: if the real code is 0000 it types 1111, otherwise 0000,
        // so the entry is wrong either way.
        AppRun.type(reg, R.id.et_code, "0000".equals(AppRun.smsCode("13600000002")) ? "1111" : "0000");
        AppRun.type(reg, R.id.et_pwd, "abc123");
        AppRun.type(reg, R.id.et_confirm_pwd, "abc123");
        AppRun.click(reg, R.id.tv_register);
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the error toast the latest dialog must no longer be showing, which leaves the form
        // usable for another try.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void forgotPasswordVerifiesThePhoneBySmsAndSetsANewOne() throws Exception {
        ActivityController<LoginActivity> lc = loginScreen(AppRun.startMain());
        AppRun.click(lc.get(), R.id.tv_forgotpwd_login);
        ActivityController<CodeVerlidateActivity> c = AppRun.nextController(lc.get(), CodeVerlidateActivity.class);
        CodeVerlidateActivity verify = c.get();
        AppRun.type(verify, R.id.ed_phone_zhuce1, "13900000000");
        AppRun.click(verify, R.id.btn_getCode_zhuce1);
        TestServer.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // On this screen the SMS code goes into ed_pwd_zhuce1.
        AppRun.type(verify, R.id.ed_pwd_zhuce1, AppRun.smsCode("13900000000"));
        AppRun.click(verify, R.id.submit_zhuce1);
        // idle lets the verification result be handled, so ResetPwdActivity has been started
        // before it is looked up.
        idle();
        ResetPwdActivity reset = AppRun.next(verify, ResetPwdActivity.class);
        AppRun.type(reset, R.id.ed_pwd1_forgot2, "newpw1");
        AppRun.type(reset, R.id.ed_pwd2_forgot2, "newpw1");
        AppRun.click(reset, R.id.submit_forgot2);
        // The reset screen finishing marks success; the verify screen is then destroyed by hand.
        TestServer.waitFor(reset::isFinishing);
        c.destroy();

        // Resuming the login screen shows the recovered phone; the login tap succeeds without
        // typing, and an empty password is refused, so the new password must be filled in too.
        lc.pause().resume();
        assertEquals("13900000000", text(lc.get(), R.id.ed_phone_login));
        AppRun.click(lc.get(), R.id.iv_login);
        TestServer.waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("群众小城", MyApplication.getInstance().getCurrentUser().getAlias());
    }

    @Test
    public void changePasswordRefusesAShortOneThenLogsOutAndTheNewOneLogsIn() throws Exception {
        // loginAs logs in before MainActivity starts, so the mine tab opens as this user.
        AppRun.loginAs("13700000000", "654321");
        MainActivity main = AppRun.startMain();
        AppRun.tab(main, 4, PartyMineFragment.class);
        AppRun.click(main, R.id.ll_et_pwd);
        UpdatePwdActivity update = AppRun.next(main, UpdatePwdActivity.class);
        AppRun.type(update, R.id.ed_pwd_phone, "654321");
        // A one-character password fails the 6–20 length rule locally, so the toast is checked
        // without waiting.
        AppRun.type(update, R.id.ed_pwd_new1, "x");
        AppRun.type(update, R.id.ed_pwd_new2, "x");
        AppRun.click(update, R.id.tv_confirm_modify);
        assertEquals("密码设置不符合，请设置6-20位", ShadowToast.getTextOfLatestToast());
        AppRun.type(update, R.id.ed_pwd_new1, "xyz789");
        AppRun.type(update, R.id.ed_pwd_new2, "xyz789");
        AppRun.click(update, R.id.tv_confirm_modify);
        TestServer.waitFor(update::isFinishing);
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // Success logs the user out and finishes the screen, starting LoginActivity, where the new
        // password then logs in.
        assertFalse(MyApplication.getInstance().isLogined());

        LoginActivity login = AppRun.next(update, LoginActivity.class);
        AppRun.type(login, R.id.ed_phone_login, "13700000000");
        AppRun.type(login, R.id.ed_pwd_login, "xyz789");
        AppRun.click(login, R.id.iv_login);
        TestServer.waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("老志愿者", MyApplication.getInstance().getCurrentUser().getAlias());
    }

    @Test
    public void profileChangesAvatarNamesAndGender() throws Exception {
        AppRun.loginAs("13800000000", "123456");
        MainActivity main = AppRun.startMain();
        AppRun.tab(main, 4, PartyMineFragment.class);
        AppRun.click(main, R.id.ll_user);
        PersonInfoActivity info = AppRun.next(main, PersonInfoActivity.class);
        // Waiting for the two-team text ensures the profile has loaded from the server before the
        // other fields are read.
        TestServer.waitFor(() -> text(info, R.id.tv_team).equals("理论宣讲服务大队,医疗健身服务大队"));
        assertEquals("李云", text(info, R.id.tv_username_userInfo));
        assertEquals("男", text(info, R.id.tv_sex_userInfo));
        assertEquals("三星社区站", text(info, R.id.tv_station));

        AppRun.click(info, R.id.rl_civhead_userInfo);
        // The avatar row starts a picker, and the test answers that intent itself with a file URI.
        Intent pick = shadowOf(info).getNextStartedActivity();
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8x8 ARGB bitmap is written as a PNG into the cache dir and returned as the picked
            // image.
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        TestServer.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The upload is checked twice: by the toast, and by the current user's avatar path taking
        // the server's u1_ prefix.
        TestServer.waitFor(() -> MyApplication.getInstance().getCurrentUser().getAvatar().startsWith("/files/avatar/u1_"));

        // Each name is changed through its row's input dialog via edit, then the test waits until
        // the row shows the new value.
        edit(info, R.id.ll_nickname_userInfo, "小云同学");
        TestServer.waitFor(() -> text(info, R.id.tv_nickname_userInfo).equals("小云同学"));
        edit(info, R.id.ll_username_userInfo, "李小云");
        TestServer.waitFor(() -> text(info, R.id.tv_username_userInfo).equals("李小云"));

        AppRun.click(info, R.id.rl_sex_userInfo);
        // ll_item2 is the second choice in the gender dialog; it stores gender 0, shown as 女.
        niceDialog(info).findViewById(R.id.ll_item2).performClick();
        TestServer.waitFor(() -> "0".equals(MyApplication.getInstance().getCurrentUser().getGender()));
        assertEquals("女", text(info, R.id.tv_sex_userInfo));
    }

    @Test
    public void profileChangesTeamAndSpecialityThenLogsOut() throws Exception {
        AppRun.loginAs("13800000000", "123456");
        ActivityController<MainActivity> c = AppRun.startMainController();
        AppRun.tab(c.get(), 4, PartyMineFragment.class);
        AppRun.click(c.get(), R.id.ll_user);
        PersonInfoActivity info = AppRun.next(c.get(), PersonInfoActivity.class);
        TestServer.waitFor(() -> text(info, R.id.tv_team).length() > 0);
        // the team and speciality lists load in the background as the screen opens: a user taps once they're in
        TestServer.waitFor(() -> loaded(info, "allTeams") && loaded(info, "allSpecialtiys"));

        AppRun.click(info, R.id.rl_team);
        Dialog teams = niceDialog(info);
        ListView teamList = teams.findViewById(R.id.lv);
        TestServer.waitFor(() -> teamList.getCount() == 5);
        // After tapping position 0 and tv_sure, the row shows a single team instead of the two it
        // started with.
        teamList.performItemClick(null, 0, 0);
        teams.findViewById(R.id.tv_sure).performClick();
        TestServer.waitFor(() -> text(info, R.id.tv_team).equals("医疗健身服务大队"));

        AppRun.click(info, R.id.rl_speciality);
        Dialog specs = niceDialog(info);
        ((ViewGroup) specs.findViewById(R.id.flowlayout)).getChildAt(1).performClick();
        // Tapping flow-layout child 1 changes the speciality set, and the row then lists three
        // specialities.
        specs.findViewById(R.id.tv_sure).performClick();
        TestServer.waitFor(() -> text(info, R.id.tv_speciality).equals("文艺表演,医疗救护,摄影摄像"));

        AppRun.click(info, R.id.tv_logut);
        // Logout asks for confirmation; tv_confirm accepts it, the profile screen finishes, and
        // resuming MainActivity shows the logged-out mine tab.
        niceDialog(info).findViewById(R.id.tv_confirm).performClick();
        TestServer.waitFor(info::isFinishing);
        c.pause().resume();
        assertEquals("点击登录", text(c.get(), R.id.tv_user_name));
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.tv_leave_points).getVisibility());
    }

    /** Taps a profile row and enters a value in its input dialog. */
    private static void edit(PersonInfoActivity info, int row, String value) {
        AppRun.click(info, row);
        Dialog input = niceDialog(info);
        ((EditText) input.findViewById(R.id.et_content)).setText(value);
        input.findViewById(R.id.tv_sure).performClick();
    }

    /**
     * Depth-first, pre-order search: returns v itself if it matches, otherwise the first match
     * among its descendants in child order, or null when none match.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }
}
