/*
 * Registration screen for a regular member, which runs sign-up as a chain of steps. First it
 * checks the phone number with the server through the presenter. Then it sends an SMS code and
 * starts a 60 second resend countdown. Then it verifies the entered code with SMSSDK. Finally it
 * submits the registration and logs in automatically. The SMS results come back through one
 * EventHandler and the server results through the IRegisterView callbacks, and both sides share
 * currentPhone, currentSendTime and isCodeSuccess to decide whether the code must be verified
 * again before registering.
 */
package com.garvilor.ycApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.ui.IView.IRegisterView;
import com.garvilor.ycApp.ui.bean.LoginSuccessBean;
import com.garvilor.ycApp.ui.bean.NormalResponse;
import com.garvilor.ycApp.ui.bean.UserInfo;
import com.garvilor.ycApp.ui.presenter.RegisterPresenter;
import com.garvilor.ycApp.utils.CommonUtils;
import com.garvilor.ycApp.utils.Constant;
import com.garvilor.ycApp.utils.SPutil;
import com.garvilor.ycApp.utils.SoftKeyboardUtils;
import com.garvilor.ycApp.utils.StringUtils;
import com.garvilor.ycApp.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses RegisterPresenter as mPresenter, and this class is the view that receives its callbacks.
 */
public class RegisterNormalActivity extends BaseActivity<RegisterPresenter> implements View.OnClickListener, IRegisterView {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etCpwd;
    @BindView(R.id.btn_getCode)
    Button btnCode;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    /**
     * Resend countdown, created by each successful phone check and cancelled once the code is
     * verified or the screen is destroyed.
     */
    private CountDownTimer timer;
    /**
     * Phone number the last code was requested for; the register button compares it with the
     * current input to decide whether the stored verification state still applies.
     */
    private String currentPhone;
    /**
     * Set only after SMSSDK confirms the submitted code, so a later register tap for the same
     * phone can skip re-verification.
     */
    private boolean isCodeSuccess = false;
    /**
     * Time in milliseconds when SMSSDK confirmed the code was sent; 0 means no confirmed send yet,
     * which forces a fresh verification.
     */
    private long currentSendTime = 0;
    public static void actionStar(Context context) {
        Intent intent = new Intent(context, RegisterNormalActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_register_normal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //使SOFT_INPUT_ADJUST_PAN这个值作用在activity布局上
        super.onCreate(savedInstanceState);
        // Pans the window so the focused field stays visible above the soft keyboard instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("普通会员注册");
        // Registers the SMS event handler here so it is in place before any code can be requested
        // or submitted.
        SMSSListener();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        btnCode.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
    }

    /**
     * 判空
     */
    private boolean isHasEmpty(String name, String phone) {
        if (StringUtils.isEmpty(name)) {
            UIUtils.showToast("请输入姓名");
            return true;
        }

        if (!StringUtils.isPhone(phone)) {
            UIUtils.showToast("手机号格式不正确");
            return true;
        }
        return false;
    }

    /**
     * Runs the same checks as the get-code button, then requires a code and a password, and
     * requires the confirmation to match exactly; it stops at the first failure with its toast.
     */
    private boolean isOk(String name, String phone, String code, String pwd, String confirmPwd) {
        if (isHasEmpty(name, phone)) {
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
        if (!TextUtils.equals(pwd, confirmPwd)) {
            UIUtils.showToast("两次输入密码不一致");
            return false;
        }

        return true;
    }

    /**
     * 倒计时
     */
    private void countDown() {
        // Runs 60 s with 1 s ticks; at 59000 ms left, the label reads "59s后重新获取".
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (btnCode != null) {
                    // Removing the listener on every tick keeps the button inert until onFinish or
                    // clickCode restores it.
                    btnCode.setOnClickListener(null);
                    btnCode.setText(millisUntilFinished / 1000 + "s后重新获取");
                    btnCode.setTextColor(Color.BLACK);
                    btnCode.setBackgroundResource(R.drawable.bg_white_red);
                }
            }

            @Override
            public void onFinish() {
                // When the countdown finishes, the button is restored to its clickable red state.
                clickCode();
            }
        };
        timer.start();
    }

    /**
     * 点击，文字变化
     */
    private void clickCode() {
        // Null check because the timer or SMS callback can fire after the views are unbound.
        if (btnCode != null) {
            btnCode.setTextColor(Color.WHITE);
            btnCode.setOnClickListener(this);
            btnCode.setBackgroundResource(R.drawable.bg_red_round);
            btnCode.setText("获取验证码");
            btnCode.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_getCode:
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                // The phone is recorded even if validation then fails; it is overwritten again
                // when the phone check succeeds.
                currentPhone = phone;
                if (isHasEmpty(name, phone)) {
                    return;
                }

                showLoadingDialog("");
                Map<String, String> map = new HashMap<>();
                map.put("c", "register");
                map.put("f", "mobiletest");
                map.put("mobile", phone);
                // The SMS code is not requested here; isPhoneRegisteredSuccess requests it only
                // after the server accepts this number.
                mPresenter.isPhoneRegistered(map);
                break;
            case R.id.tv_register:
                String name1 = etName.getText().toString().trim();
                String phone1 = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                String pwd = etPwd.getText().toString().trim();
                String confirmPwd = etCpwd.getText().toString().trim();

                //先校验验证码，然后发送请求传值
                if (isOk(name1, phone1, code, pwd, confirmPwd)) {
                    // A phone that differs from the one the code was sent to cannot reuse any
                    // earlier verification, so the code is submitted afresh.
                    if (!phone1.equals(currentPhone)) {
                        sendCodeVerlidate(phone1, code);
                    } else {
                        //代表已经获取过验证码了
                        if (currentSendTime != 0){
                            // 验证码有效期为5分钟
                            if (System.currentTimeMillis() - currentSendTime > 300000L){
                                // Clears the stale code and the success flag so the next attempt
                                // must verify a newly requested code; no request is sent.
                                etCode.setText("");
                                isCodeSuccess = false;
                                UIUtils.showToast("验证码已过期，请重新获取验证码");
                            }else {
                                if (isCodeSuccess) {
                                    // A code already verified for this phone within 5 minutes goes
                                    // straight to registration, for example after a failed
                                    // register call.
                                    register();
                                } else {
                                    sendCodeVerlidate(phone1, code);
                                }
                            }
                        }else {
                            //但是没有点击验证码验证
                            sendCodeVerlidate(phone1, code);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 短信校验验证码
     */
    private void sendCodeVerlidate(String phone, String code) {
        // The verification result arrives asynchronously in handler, which dismisses this dialog.
        showLoadingDialog("");
        // Country code "86" is fixed, so only numbers under that code are verified.
        SMSSDK.submitVerificationCode("86", phone, code);
    }

    /**
     * One handler for both SMSSDK events. UI work is posted through runOnUiThread so it runs on
     * the main thread whichever thread delivers the event.
     */
    EventHandler handler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                if (result == SMSSDK.RESULT_COMPLETE) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (timer != null) {
                                timer.cancel();
                                // Resets the button at once, because a verified code needs no
                                // resend.
                                clickCode();
                            }

                            isCodeSuccess = true;
                            dissMissDialog();
                            // A successful verification leads directly into the registration
                            // request.
                            register();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dissMissDialog();
                        }
                    });
                    // On failure, data is cast to Throwable and its message is parsed as JSON.
                    // Only a non-empty "detail" field is shown, and a message that is not JSON
                    // just goes to the stack trace.
                    Throwable throwable = (Throwable) data;
                    throwable.printStackTrace();
                    JSONObject object = null;
                    try {
                        object = new JSONObject(throwable.getMessage());
                        final String des = object.optString("detail");
                        if (!TextUtils.isEmpty(des)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mContext, des, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                if(result == SMSSDK.RESULT_COMPLETE){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Marks the start of the 5 minute validity window that the register
                            // button checks.
                            currentSendTime = System.currentTimeMillis();
                            Toast.makeText(mContext, "验证码已发送", Toast.LENGTH_SHORT).show();
                        }
                    });
                }else {
                    Throwable throwable = (Throwable) data;
                    throwable.printStackTrace();
                    JSONObject object = null;
                    try {
                        object = new JSONObject(throwable.getMessage());
                        final String des = object.optString("detail");
                        if (!TextUtils.isEmpty(des)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mContext, des, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    };

    /**
     * 监听
     */
    private void SMSSListener() {
        SMSSDK.registerEventHandler(handler);
    }

    /**
     * 注册
     */
    private void register() {
        // Values are read again from the fields rather than taken from the validated locals. The
        // server gets group_id 2, an empty fullname, the JPush registration ID and a device ID.
        showLoadingDialog("");
        Map<String, String> map = new HashMap<>();
        map.put("c", "register");
        map.put("mobile", etPhone.getText().toString().trim());
        map.put("newpass", etPwd.getText().toString().trim());
        map.put("chkpass", etCpwd.getText().toString().trim());
        map.put("alias", etName.getText().toString().trim());
        map.put("fullname", "");
        map.put("group_id", 2 + "");
        map.put("machine_code", JPushInterface.getRegistrationID(this));
        map.put("equipmentid", CommonUtils.getUniqueId(this));
        mPresenter.register(map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes handler so SMS callbacks stop reaching this destroyed activity, and cancels the
        // timer so ticks stop touching its views.
        SMSSDK.unregisterAllEventHandler();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void registerSuccess(NormalResponse response) {
        dissMissDialog();
        UIUtils.showToast(response.getContent());

        SPutil instance = SPutil.getInstance();
        // Stores the untrimmed phone and password for the login screen before logging in, so they
        // are kept even if the automatic login fails.
        instance.setStringValue(Constant.LOGIN_PHONE, etPhone.getText().toString());
        instance.setStringValue(Constant.LOGIN_PWD, etPwd.getText().toString());
        //立马登陆,登陆成功回到首页，失败关闭当前页面
        showLoadingDialog("");
        mPresenter.login(etPhone.getText().toString(), etPwd.getText().toString());
    }

    @Override
    public void registerFail() {
        dissMissDialog();
    }

    @Override
    public void loginSuccess(LoginSuccessBean bean) {
        dissMissDialog();
        SoftKeyboardUtils.hideSoftKeyboard(this);
        UIUtils.showToast("登录成功");
        //保存用户信息
        saveUser(bean);

        // Closes a still-open login screen so that returning from here does not land back on it.
        if (LoginActivity.mInstance!=null){
            LoginActivity.mInstance.finish();
            LoginActivity.mInstance = null;
        }
        finish();
    }

    @Override
    public void loginFail() {
        dissMissDialog();
        // Failed auto-login still closes the page; the saved credentials remain for a manual
        // login.
        finish();
    }

    @Override
    public void getAllStationSuccess(String station) {
        dissMissDialog();

    }

    @Override
    public void getAllStationFail() {
        dissMissDialog();
    }

    /**
     * Station, speciality and team callbacks are part of IRegisterView; this screen does nothing
     * with their results.
     */
    @Override
    public void getSpecialitySuccess(String speciality) {

    }

    @Override
    public void getSpecialityFail() {

    }

    @Override
    public void getAllTeamSuccess(String team) {

    }

    @Override
    public void getAllTeamFail() {

    }

    @Override
    public void isPhoneRegisteredSuccess(NormalResponse response) {
        dissMissDialog();
        // The countdown starts as soon as the server accepts the number, before SMSSDK confirms
        // the send.
        countDown();
        currentPhone = etPhone.getText().toString();
        //请求短信验证码
        SMSSDK.getVerificationCode("86",etPhone.getText().toString());

    }

    @Override
    public void isPhoneRegisteredFail() {
        dissMissDialog();
    }

    /**
     * 保存用户数据
     */
    private void saveUser(LoginSuccessBean bean) {
        // With no content, nothing is saved; loginSuccess still finishes the activity.
        if (bean.getContent() != null) {
            LoginSuccessBean.ContentBean content = bean.getContent();
            UserInfo u = new UserInfo();
            u.setUser_id(content.getUser_id());
            // Both mobile and tel are filled from the same tel value, and gender is converted to
            // String.
            u.setMobile(content.getTel());
            u.setAddress(content.getAddress());
            u.setAlias(content.getAlias());
            u.setAvatar(content.getAvatar());
            u.setBornself(content.getBornself());
            u.setConversion(content.getConversion());
            u.setDirectionps(content.getDirectionps());
            u.setFullname(content.getFullname());
            u.setGender(String.valueOf(content.getGender()));
            u.setHonor(content.getHonor());
            u.setPoint(content.getPoint());
            u.setLocalized(content.getLocalized());
            u.setTel(content.getTel());
            u.setVillages(content.getVillages());
            u.setGroup_id(content.getGroup_id());


            SPutil.getInstance().save(u);
            finish();
        }
    }
}
