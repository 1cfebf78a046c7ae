/*
 * Runs the volunteer sign-up screen: it collects profile fields, checks the phone number with an
 * SMS code, submits the registration through RegisterPresenter, then logs in with the same
 * credentials and stores the returned user. Pressing the code button validates the profile fields
 * and asks the server whether the phone is taken; only a non-zero answer triggers an SMS request.
 * Pressing register validates everything and submits the typed code to the SMS SDK, whose success
 * callback calls register(). The SDK handler, registerMap and fCodeTime share the verification
 * state between these two buttons. The presenter reports each request through the IRegisterView
 * callbacks near the end of the class, and those callbacks fill the team, speciality and station
 * lists.
 */
package com.garvilor.ycApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.alibaba.fastjson.JSONArray;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.ui.IView.IRegisterView;
import com.garvilor.ycApp.ui.bean.LoginSuccessBean;
import com.garvilor.ycApp.ui.bean.NormalResponse;
import com.garvilor.ycApp.ui.bean.SpecialityBean;
import com.garvilor.ycApp.ui.bean.StationBean;
import com.garvilor.ycApp.ui.bean.TeamListBean;
import com.garvilor.ycApp.ui.bean.UnitBean;
import com.garvilor.ycApp.ui.bean.UserInfo;
import com.garvilor.ycApp.ui.presenter.RegisterPresenter;
import com.garvilor.ycApp.utils.CommonUtils;
import com.garvilor.ycApp.utils.Constant;
import com.garvilor.ycApp.utils.DateUtils;
import com.garvilor.ycApp.utils.PopupWindowUtil;
import com.garvilor.ycApp.utils.SPutil;
import com.garvilor.ycApp.utils.SoftKeyboardUtils;
import com.garvilor.ycApp.utils.StringUtils;
import com.garvilor.ycApp.utils.UIUtils;
import com.garvilor.ycApp.widget.SingleSelectorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the code and register buttons, and as the IRegisterView that
 * RegisterPresenter reports results to.
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements View.OnClickListener, IRegisterView {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_birthday)
    EditText etBirthday;
    @BindView(R.id.et_home)
    EditText etHome;
    @BindView(R.id.et_group)
    EditText etGroup;
    @BindView(R.id.et_team)
    EditText etTeam;
    @BindView(R.id.et_danwei)
    EditText etDanWei;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_getCode)
    Button btnCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etCpwd;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.et_speciality)
    EditText etSpeciality;

    private TimePickerView timePickerView;
    private SingleSelectorView singleSelectorView;
    private ArrayList<String> allUnits = new ArrayList<>();

    /**
     * Read from the launching intent's "param0" extra in initView; false when the extra is absent.
     */
    private boolean isToLogin = false;

    /**
     * Starts the screen without extras, so isToLogin stays false.
     */
    public static void actionStar(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window so the focused field stays visible when the keyboard opens, instead of
        // resizing the long form.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        isToLogin = getIntent().getBooleanExtra("param0", false);
        // The selector gets the allStations list while it is still empty; parseStationData rebinds
        // it with notifyBindArrayList once stations are loaded.
        singleSelectorView = new SingleSelectorView(this, allStations);
        setTitleTxt("志愿者注册");
        // The SMS handler must be registered before any code can be requested, or the afterEvent
        // results for sending and verifying would not reach this screen.
        SMSSListener();
        initTimePicker();
        // Teams and specialities are requested once per screen; their results are appended to
        // allTeamList and specialityList in the success callbacks.
        getRegisterDataInfo();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        btnCode.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        etBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // timePickerView is assigned in initTimePicker; the guard avoids a crash if the
                // field is tapped before it is built.
                if (timePickerView != null) timePickerView.show();
            }
        });
        etHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is requested here; etHome is only filled by updateUnit when a UnitBean
                // event arrives.
                Intent intent = new Intent(RegisterActivity.this, SelectUnitActivity.class);
                startActivity(intent);
            }
        });

        etTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etTeam.requestFocus();
                // Re-marks the earlier choices in allTeamList so the popup reopens with them
                // ticked.
                resetOrgTeamList(selectedList);
                PopupWindowUtil.showTeamSelected(RegisterActivity.this, allTeamList, new PopupWindowUtil.TeamSelectedCallback() {
                    @Override
                    public void sureCallback(List<TeamListBean> selectedTeamList) {
                        // The popup's result replaces the previous selection. Names are joined
                        // with a trailing comma and the last character is cut, so teams A and B
                        // show as "A,B".
                        selectedList.clear();
                        if (!selectedTeamList.isEmpty()) {
                            selectedList.addAll(selectedTeamList);
                            StringBuilder builder = new StringBuilder();
                            for (TeamListBean bean : selectedTeamList) {
                                builder.append(bean.getName() + ",");
                            }
                            if (builder.toString().length() > 1){
                                String selectedContent = builder.toString().substring(0, builder.toString().length() - 1);
                                etTeam.setText(selectedContent);
                            }
                        } else {
                            etTeam.setText("");
                            etTeam.setHint("请选择  >");
                        }
                    }
                });
            }
        });

        // Only the station name is written to etGroup and the position is ignored; register()
        // later maps the name back to an id with getStationId.
        singleSelectorView.setSelectCallBack(new SingleSelectorView.selectorCallBack() {
            @Override
            public void selectCondition(String content, int postion) {
                etGroup.setText(content);
            }
        });

        etGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stations are filtered by the chosen town, so a town must be picked first.
                if (StringUtils.isEmpty(etHome.getText().toString().trim())) {
                    UIUtils.showToast("请先选择地市");
                    return;
                }
                SoftKeyboardUtils.hideSoftKeyboard(RegisterActivity.this);
                // The first tap loads stations, and parseStationData opens the selector when
                // loading finishes; later taps reuse the cached list.
                if (allStations.isEmpty()) {
                    showLoadingDialog("");
                    mPresenter.getAllStation();
                } else {
                    if (singleSelectorView != null) singleSelectorView.showConditionalSelectorView();
                }
            }
        });

        etSpeciality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the team field: earlier choices are ticked again, then the popup's
                // result replaces selectedSpecialitys and the names are shown comma-joined.
                etSpeciality.requestFocus();
                resetOrgSpecialityList(selectedSpecialitys);
                PopupWindowUtil.showSpecialitySelected(RegisterActivity.this, specialityList, new PopupWindowUtil.SpecilitySelectedCallback() {
                    @Override
                    public void clickCallback(List<SpecialityBean> list) {
                        selectedSpecialitys.clear();
                        if (!list.isEmpty()) {
                            selectedSpecialitys.addAll(list);
                            StringBuilder builder = new StringBuilder();
                            for (SpecialityBean bean : list) {
                                builder.append(bean.getSpecilityName() + ",");
                            }
                            if (builder.toString().length() > 1){
                                String selectedContent = builder.toString().substring(0, builder.toString().length() - 1);
                                etSpeciality.setText(selectedContent);
                            }
                        } else {
                            etSpeciality.setText("");
                            etSpeciality.setHint("请选择  >");
                        }
                    }
                });
            }
        });

    }

    /**
     * For each earlier choice, sets the flag on the first team in allTeamList with the same
     * deptId. It only sets flags to true and never clears them.
     */
    private void resetOrgTeamList(List<TeamListBean> list) {
        for (TeamListBean orgBean : list) {
            for (TeamListBean teamListBean : allTeamList) {
                if (orgBean.getDeptId() == teamListBean.getDeptId()) {
                    teamListBean.setSelected(true);
                    break;
                }
            }
        }
    }

    /**
     * Matches specialities by name rather than id, because SpecialityBean is built from a bare
     * string in getSpecialitySuccess.
     */
    private void resetOrgSpecialityList(List<SpecialityBean> list) {
        for (SpecialityBean orgBean : list) {
            for (SpecialityBean specialityBean : specialityList) {
                if (orgBean.getSpecilityName().equals(specialityBean.getSpecilityName())) {
                    specialityBean.setSelected(true);
                    break;
                }
            }
        }
    }

    /**
     * Builds a year-month-day birthday picker that starts on today. Its range runs from January 1
     * of the year a hundred years back (Calendar month 0 is January) up to today, so future dates
     * cannot be picked. A picked date is formatted by DateUtils.getYearMonthDate into etBirthday.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        int yearNow = selectedDate.get(Calendar.YEAR);
        Calendar startDate = Calendar.getInstance();
        startDate.set(yearNow - 100, 0, 1);
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateUtils.getYearMonthDate(date);
                etBirthday.setText(time);
            }
        })
                .setContentTextSize(18)
                .setDividerColor(0xffcccccc)
                .setBgColor(0xFFFFFFFF)
                .setTitleColor(0xffcccccc)
                .setCancelColor(getResources().getColor(R.color.colorBase))
                .setSubmitColor(getResources().getColor(R.color.colorBase))
                .setTextColorCenter(getResources().getColor(R.color.black))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isDialog(true)
                .setOutSideColor(0x00000000)
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .build();
    }

    /**
     * Checks the profile fields in a fixed order and shows a toast only for the first failure,
     * returning true as soon as one fails. The phone is checked for format with
     * StringUtils.isPhone, not merely for emptiness. It returns false only when every field
     * passes.
     */
    private boolean isHasEmpty(String name, String phone, String birthday, String home, String group, String team, String danwei, String speciality) {
        if (StringUtils.isEmpty(name)) {
            UIUtils.showToast("请输入姓名");
            return true;
        }
        if (!StringUtils.isPhone(phone)) {
            UIUtils.showToast("手机号格式不正确");
            return true;
        }
        if (StringUtils.isEmpty(birthday)) {
            UIUtils.showToast("请选择出生年月");
            return true;
        }
        if (StringUtils.isEmpty(home)) {
            UIUtils.showToast("请选择所在乡镇");
            return true;
        }
        if (StringUtils.isEmpty(group)) {
            UIUtils.showToast("请选择志愿站点");
            return true;
        }
        if (StringUtils.isEmpty(team)) {
            UIUtils.showToast("请选择所属队伍");
            return true;
        }
        if (StringUtils.isEmpty(danwei)) {
            UIUtils.showToast("请填写工作单位");
            return true;
        }
        if (StringUtils.isEmpty(speciality)) {
            UIUtils.showToast("请选择特长");
            return true;
        }
        return false;
    }

    /**
     * Adds the code and password checks to the profile checks. The password must be 6 to 20
     * characters inclusive, so 5 fails, 6 passes and 21 fails, and the confirmation must match
     * exactly.
     */
    private boolean isOk(String name, String phone, String birthday, String home, String group, String team, String danwei, String speciality, String code, String pwd, String confirmPwd) {
        if (isHasEmpty(name, phone, birthday, home, group, team, danwei, speciality)) {
            return false;
        }
        if (StringUtils.isEmpty(code)) {
            UIUtils.showToast("请输入验证码");
            return false;
        }
        if (StringUtils.isEmpty(pwd)) {
            UIUtils.showToast("请输入密码");
            return false;
        }
        if (pwd.length() < 6 || pwd.length() > 20) {
            UIUtils.showToast("密码设置不符合，请设置6-20位");
            return false;
        }
        if (!TextUtils.equals(pwd, confirmPwd)) {
            UIUtils.showToast("两次输入密码不一致");
            return false;
        }
        return true;
    }

    /**
     * Counts 60 seconds in 1-second ticks. Each tick detaches the button's click listener so no
     * new code can be requested, and shows the remaining seconds (59000 ms shows as "59s…").
     * onFinish restores the button through clickCode. Each call replaces the timer field.
     */
    private void countDown() {
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (btnCode != null) {
                    btnCode.setOnClickListener(null);
                    btnCode.setText(millisUntilFinished / 1000 + "s后重新获取");
                    btnCode.setTextColor(0xFF000000);
                    btnCode.setBackgroundResource(R.drawable.bg_white_red);
                }
            }

            @Override
            public void onFinish() {
                clickCode();
            }
        };
        timer.start();
    }

    /**
     * Puts the button back into its clickable red state with this activity as its listener; called
     * when the countdown ends and when a code is verified.
     */
    private void clickCode() {
        if (btnCode != null) {
            btnCode.setTextColor(0xFFFFFFFF);
            btnCode.setOnClickListener(RegisterActivity.this);
            btnCode.setBackgroundResource(R.drawable.bg_red_round);
            btnCode.setText("获取验证码");
            btnCode.setOnClickListener(this);
        }
    }

    private CountDownTimer timer;
    /**
     * Every team returned by the server; the selection flags live on these beans.
     */
    private List<TeamListBean> allTeamList = new ArrayList<>();
    private List<TeamListBean> selectedList = new ArrayList<>();
    /**
     * Names of the stations under the chosen town, filtered from stationBeans. The list is
     * refilled in place, so the object handed to the selector stays the same.
     */
    private List<String> allStations = new ArrayList<>();
    /**
     * Flat list of the fourth-level station nodes found in the station tree.
     */
    private List<StationBean> stationBeans = new ArrayList<>();
    /**
     * -1 means no town has been picked yet, and sortAllStation then leaves allStations as it is.
     */
    private int selectdTownId = -1;
    private List<SpecialityBean> specialityList = new ArrayList<>();
    private List<SpecialityBean> selectedSpecialitys = new ArrayList<>();

    /**
     * Both requests are fired without waiting; their results arrive in getAllTeamSuccess and
     * getSpecialitySuccess.
     */
    private void getRegisterDataInfo() {
        //获取团队列表
        mPresenter.getAllTeam();
        //获取特长
        mPresenter.getSpecialityList();
    }

    @Override
    public void onClick(View v) {
        // The code button checks only the profile fields, not the code or password. It asks the
        // server whether the phone is already registered; the SMS request itself is sent from
        // isPhoneRegisteredSuccess.
        int i = v.getId();
        if (i == R.id.btn_getCode) {
            String name = etName.getText().toString().trim();
            String phone = etPhone.getText().toString().trim();
            String birthday = etBirthday.getText().toString().trim();
            String home = etHome.getText().toString().trim();
            String group = etGroup.getText().toString();
            String team = etTeam.getText().toString();
            String danwei = etDanWei.getText().toString();
            String speciality = etSpeciality.getText().toString();

            if (isHasEmpty(name, phone, birthday, home, group, team, danwei, speciality)) {
                return;
            }
            showLoadingDialog("");
            Map<String, String> map = new HashMap<>();
            map.put("c", "register");
            map.put("f", "mobiletest");
            map.put("mobile", phone);
            mPresenter.isPhoneRegistered(map);

        } else if (i == R.id.tv_register) {
            // The register button runs the full validation and verification sequence.
            registerEvent();
        }
    }

    /**
     * Reads every field, then validates them. It rejects a code sent more than 5 minutes ago
     * (300000 ms after fCodeTime), clearing the code field; fCodeTime 0 means no code has been
     * sent, so that check is skipped. A phone with no recorded code request is also rejected.
     */
    private void registerEvent() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String birthday = etBirthday.getText().toString().trim();
        String home = etHome.getText().toString().trim();
        String group = etGroup.getText().toString();
        String team = etTeam.getText().toString();
        String danwei = etDanWei.getText().toString().trim();
        String speciality = etSpeciality.getText().toString();

        String code = etCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String confirmPwd = etCpwd.getText().toString().trim();
        if (isOk(name, phone, birthday, home, group, team, danwei, speciality, code, pwd, confirmPwd)) {
            //验证手机号

            if (fCodeTime != 0 && System.currentTimeMillis() - fCodeTime > 5 * 60 * 1000) {
                UIUtils.showToast("验证码已过期，请重新获取验证码");
                etCode.setText("");
                return;
            }
            // "mobile" is stored only when the SMS SDK confirms a code was sent.
            if (StringUtils.isEmpty(registerMap.get("mobile"))) {
                UIUtils.showToast("请先获取验证码");
                return;
            }
            // With no verified code stored, the typed code goes to the SDK, whose success handler
            // stores it and calls register(), so one tap both verifies and registers. After that,
            // the current phone and code must still equal the stored ones, so changing either
            // forces a new code.
            if (StringUtils.isEmpty(registerMap.get("code"))) {
                sendCodeVerlidate(phone, code);
                return;
            }
            //再次校验手机号和验证码是否更换
            if (!phone.equals(registerMap.get("mobile"))) {
                UIUtils.showToast("手机号更换，请重新获取验证码");
                return;
            }
            if (!code.equals(registerMap.get("code"))) {
                UIUtils.showToast("验证码错误");
                return;
            }
            register();
        }
    }


    /**
     * Holds "mobile", set when a code is sent, and "code", set once it is verified; it is not the
     * body of the registration request.
     */
    Map<String, String> registerMap = new HashMap<>();

    /**
     * Asynchronous; the result comes back to handler.afterEvent as EVENT_SUBMIT_VERIFICATION_CODE.
     */
    private void sendCodeVerlidate(String phone, String code) {
        SMSSDK.submitVerificationCode("86", phone, code);
    }

    /**
     * Receives the SMS SDK's send and verify results and moves the work onto the UI thread, where
     * the views and the timer are used.
     */
    EventHandler handler = new EventHandler() {

        @Override
        public void afterEvent(int event, final int result, final Object data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On a successful verification the countdown is stopped and the button
                    // restored, the typed code is recorded, and registration is submitted.
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        //验证码验证结果由此返回
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            //验证码验证成功
                            if (timer != null) {
                                timer.cancel();
                                clickCode();
                            }
                            registerMap.put("code", etCode.getText().toString().trim());
                            register();

                        } else {
                            ((Throwable) data).printStackTrace();
                            // On failure, data is treated as a Throwable whose message is parsed
                            // as JSON and its "detail" shown. A message that is not JSON, or has
                            // no detail, shows nothing.
                            Throwable throwable = (Throwable) data;
                            try {
                                JSONObject object = new JSONObject(throwable.getMessage());
                                String des = object.optString("detail");//状态描述
                                if (!TextUtils.isEmpty(des)) {
                                    UIUtils.showToast(des);
                                    return;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        //获取验证码结果返回
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            // A confirmed send starts the 60-second lock and stamps fCodeTime,
                            // which opens the 5-minute window. It also records the phone as it
                            // reads now, and registerEvent later compares against that value.
                            countDown();
                            fCodeTime = System.currentTimeMillis();
                            registerMap.put("mobile", etPhone.getText().toString().trim());
                            UIUtils.showToast("验证码已发送");
                        } else {
                            //如果失败
                            ((Throwable) data).printStackTrace();
                            Throwable throwable = (Throwable) data;
                            try {
                                JSONObject object = new JSONObject(throwable.getMessage());
                                String des = object.optString("detail");//状态描述
                                if (!TextUtils.isEmpty(des)) {
                                    UIUtils.showToast(des);
                                    return;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }


    };


    /**
     * Paired with SMSSDK.unregisterAllEventHandler in onDestroy.
     */
    private void SMSSListener() {
        SMSSDK.registerEventHandler(handler);
    }

    /**
     * Builds the registration request from the current field values. deptId comes from looking up
     * the station name (-1 if nothing matches), team_id from the selected teams, machine_code from
     * the JPush registration ID and equipmentid from CommonUtils.getUniqueId. The speciality and
     * team fields are sent as their shown comma-joined text.
     */
    private void register() {
        showLoadingDialog("");
        Map<String, String> map = new HashMap<>();
        map.put("c", "register");
        map.put("mobile", etPhone.getText().toString().trim());
        map.put("newpass", etPwd.getText().toString().trim());
        map.put("chkpass", etCpwd.getText().toString().trim());
        map.put("alias", etName.getText().toString().trim());
        map.put("fullname", "");
        map.put("villages", etHome.getText().toString().trim());
        map.put("conversion", etDanWei.getText().toString().trim());
        map.put("bornself", etBirthday.getText().toString().trim());
        map.put("group_id", "7");
        map.put("machine_code", JPushInterface.getRegistrationID(this));
        map.put("deptId", getStationId(etGroup.getText().toString().trim()) + "");
        map.put("deptNam", etGroup.getText().toString().trim());
        map.put("equipmentid", CommonUtils.getUniqueId(this));
        map.put("specialityuser", etSpeciality.getText().toString());

        map.put("user_team", etTeam.getText().toString());
        map.put("team_id", getAllSelectedTeamIds());

        mPresenter.register(map);
    }

    /**
     * Joins the selected teams' deptIds with commas and drops the trailing one: ids 3 and 8 give
     * "3,8,", which becomes "3,8". An empty selection gives "".
     */
    private String getAllSelectedTeamIds() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectedList.size(); i++) {
            builder.append(selectedList.get(i).getDeptId() + ",");
        }
        String content = "";
        if (!StringUtils.isEmpty(builder.toString())) {
            content = builder.subSequence(0, builder.toString().length() - 1).toString();
        }else{
            content = "";
        }
        return content;

    }

    /**
     * Returns the deptId of the first station whose name equals the given name, or -1 when none
     * matches, for example when stations were never loaded.
     */
    private int getStationId(String selectedStationName) {
        int stationId = -1;
        for (int i = 0; i < stationBeans.size(); i++) {
            if (selectedStationName.equals(stationBeans.get(i).getName())) {
                stationId = stationBeans.get(i).getDeptId();
                break;
            }
        }
        return stationId;
    }

    /**
     * Runs on the main thread when an EventBus UnitBean is posted. It shows the unit name with a
     * fixed prefix and clears the station, since the old station may belong to another town. A
     * unit id of -1 keeps the previous town id. If stations are already loaded they are refiltered
     * now; otherwise parseStationData filters them when they arrive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUnit(UnitBean bean) {
        if (bean != null & etHome != null) {
            etHome.setText("云城区" + bean.getUnitName());
            etGroup.setText("");
            if (bean.getUnitId() != -1) {
                selectdTownId = bean.getUnitId();
                if (!stationBeans.isEmpty()) {
                    sortAllStation();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops ticks and onFinish from touching the button after the screen
        // is gone.
        SMSSDK.unregisterAllEventHandler();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Time in milliseconds when the last SMS code was confirmed sent; 0 until then.
     */
    private long fCodeTime = 0;

    /**
     * Stores the phone and password, then logs in with them at once; the outcome arrives in
     * loginSuccess or loginFail.
     */
    @Override
    public void registerSuccess(NormalResponse response) {
        dissMissDialog();
        UIUtils.showToast(response.getContent());
        SPutil.getInstance().setStringValue(Constant.LOGIN_PHONE, etPhone.getText().toString());
        SPutil.getInstance().setStringValue(Constant.LOGIN_PWD, etPwd.getText().toString());
        showLoadingDialog("");
        mPresenter.login(etPhone.getText().toString(), etPwd.getText().toString());
    }

    @Override
    public void registerFail() {
        dissMissDialog();
    }

    /**
     * Saves the user, closes the static LoginActivity instance if there is one and clears that
     * reference, then closes this screen.
     */
    @Override
    public void loginSuccess(LoginSuccessBean loginSuccessBean) {
        dissMissDialog();
        SoftKeyboardUtils.hideSoftKeyboard(this);
        UIUtils.showToast("登录成功");
        saveUser(loginSuccessBean);
        if (LoginActivity.mInstance != null) {
            LoginActivity.mInstance.finish();
            LoginActivity.mInstance = null;
        }
        finish();
    }

    /**
     * The screen closes even when login fails; the credentials were already stored in
     * registerSuccess.
     */
    @Override
    public void loginFail() {
        dissMissDialog();
        finish();
    }

    @Override
    public void getAllStationSuccess(String content) {
        dissMissDialog();
        parseStationData(content);
    }

    @Override
    public void getAllStationFail() {
        dissMissDialog();
    }

    /**
     * A judge of 0 shows the server's message and sends no SMS. Any other value requests a code
     * for the phone field's current text.
     */
    @Override
    public void isPhoneRegisteredSuccess(NormalResponse bean) {
        dissMissDialog();
        if (bean.getJudge() == 0) {
            UIUtils.showToast(bean.getContent());
        } else {
            SMSSDK.getVerificationCode("86", etPhone.getText().toString());
        }

    }

    @Override
    public void isPhoneRegisteredFail() {
        dissMissDialog();
    }

    /**
     * Parses the response's "data" array into TeamListBean objects and appends them to
     * allTeamList. Any parse error only shows a toast.
     */
    @Override
    public void getAllTeamSuccess(String content) {
        try {
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(content);
            String data = jsonObject.getString("data");
            List<TeamListBean> list = com.alibaba.fastjson.JSONObject.parseArray(data, TeamListBean.class);
            if (list != null && !list.isEmpty()) {
                allTeamList.addAll(list);
            }
        } catch (Exception e) {
            UIUtils.showToast("获取队伍信息失败");
        }
    }

    @Override
    public void getAllTeamFail() {

    }

    /**
     * The "content" field holds an array; each element's string becomes an unselected
     * SpecialityBean.
     */
    @Override
    public void getSpecialitySuccess(String content) {
        try {
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(content);
            String data = jsonObject.getString("content");
            JSONArray array = com.alibaba.fastjson.JSONObject.parseArray(data);
            if (array != null && !array.isEmpty()) {
                for (int i = 0; i < array.size(); i++) {
                    SpecialityBean bean = new SpecialityBean(array.get(i).toString(), false);
                    specialityList.add(bean);
                }
            }
        } catch (Exception e) {
            UIUtils.showToast("获取特长信息失败");
        }
    }

    @Override
    public void getSpecialityFail() {

    }

    /**
     * Walks the station tree: from the top-level "data" array it takes the first node with deptId
     * -1 and descends three levels of "children". Only the fourth-level nodes become StationBeans,
     * with parentId read from each node's own JSON. For example, -1 → A → town 12 → {deptId 40,
     * parentId 12, name S} adds (40, 12, S), and with town 12 chosen allStations becomes [S]. It
     * then filters and opens the selector if any stations match. An empty string does nothing.
     */
    private void parseStationData(String json) {
        if (!StringUtils.isEmpty(json)) try {
            JSONObject jsonObj = new JSONObject(json);
            org.json.JSONArray jsonArray = jsonObj.optJSONArray("data");

            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject deptObj = jsonArray.getJSONObject(i);
                    if (deptObj.optInt("deptId") == -1) {
                        org.json.JSONArray cityArray = deptObj.optJSONArray("children");

                        if (cityArray != null && cityArray.length() > 0) {

                            for (int j = 0; j < cityArray.length(); j++) {
                                JSONObject xianObj = cityArray.getJSONObject(j);
                                org.json.JSONArray xiangArray = xianObj.optJSONArray("children");
                                if (xiangArray != null && xiangArray.length() > 0) {
                                    for (int x = 0; x < xiangArray.length(); x++) {
                                        JSONObject xiangObj = xiangArray.getJSONObject(x);
                                        org.json.JSONArray cunArray = xiangObj.optJSONArray("children");
                                        if (cunArray != null && cunArray.length() > 0) {
                                            for (int y = 0; y < cunArray.length(); y++) {
                                                JSONObject object = cunArray.getJSONObject(y);

                                                StationBean bean = new StationBean(object.optInt("deptId"), object.optInt("parentId"), object.optString("name"));
                                                stationBeans.add(bean);

                                            }
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
                sortAllStation();
                if (!allStations.isEmpty()) {
                    singleSelectorView.notifyBindArrayList(allStations);
                    singleSelectorView.showConditionalSelectorView();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            UIUtils.showToast("获取站点信息失败");
        }
    }

    /**
     * Filters rather than sorts: it refills allStations with the names of the stations whose
     * parentId equals the chosen town, in stationBeans order.
     */
    private void sortAllStation() {
        if (selectdTownId != -1) {
            allStations.clear();
            for (StationBean bean : stationBeans) {
                if (bean.getParentId() == selectdTownId) {
                    allStations.add(bean.getName());
                }
            }

        }

    }


    /**
     * Copies the login content into a UserInfo and saves it with SPutil. Both mobile and tel take
     * getTel, and gender is stored as a string. Null content saves nothing and does not close the
     * screen here.
     */
    private void saveUser(LoginSuccessBean bean) {
        if (bean.getContent() != null) {
            LoginSuccessBean.ContentBean data = bean.getContent();
            UserInfo userInfo = new UserInfo();
            userInfo.setUser_id(data.getUser_id());
            userInfo.setMobile(data.getTel());
            userInfo.setAddress(data.getAddress());
            userInfo.setAlias(data.getAlias());
            userInfo.setAvatar(data.getAvatar());
            userInfo.setBornself(data.getBornself());
            userInfo.setConversion(data.getConversion());
            userInfo.setDirectionps(data.getDirectionps());
            userInfo.setFullname(data.getFullname());
            userInfo.setGender(String.valueOf(data.getGender()));
            userInfo.setHonor(data.getHonor());
            userInfo.setPoint(data.getPoint());
            userInfo.setLocalized(data.getLocalized());
            userInfo.setTel(data.getTel());
            userInfo.setVillages(data.getVillages());
            userInfo.setGroup_id(data.getGroup_id());
            SPutil.getInstance().save(userInfo);
            finish();
        }

    }
}
