/*
 * Runs the forgotten-password phone check. The user enters a number, the server is asked whether
 * it is registered, and then the SMSSDK library sends a code. Once the code is verified,
 * ResetPwdActivity opens with the number and this screen finishes. SMS results arrive in the
 * shared EventHandler, which switches to the UI thread. After a successful send it starts a
 * 60-second countdown that disables the get-code button. The handler is registered in initView,
 * and every SMSSDK handler is unregistered in onDestroy.
 */
package com.garvilor.ycApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.ui.IView.ICodeValidateView;
import com.garvilor.ycApp.ui.bean.NormalResponse;
import com.garvilor.ycApp.ui.presenter.CodeValidatePresenter;
import com.garvilor.ycApp.utils.StringUtils;
import com.garvilor.ycApp.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CodeVerlidateActivity extends BaseActivity<CodeValidatePresenter> implements View.OnClickListener, ICodeValidateView {

    @BindView(R.id.ed_phone_zhuce1)
    EditText ed_phone;
    @BindView(R.id.ed_pwd_zhuce1)
    EditText ed_code;
    @BindView(R.id.btn_getCode_zhuce1)
    Button btn_getCode;
    private CountDownTimer timer;

    @BindView(R.id.submit_zhuce1)
    TextView tv_confirm;

    public static CodeVerlidateActivity mInstance = null;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CodeVerlidateActivity.class);
        context.startActivity(intent);
    }

    /**
     * View work is posted with runOnUiThread because these callbacks can come from the SDK's own
     * thread. event selects submit versus send; any result other than RESULT_COMPLETE treats data
     * as a Throwable.
     */
    private EventHandler handler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            UIUtils.showToast("验证成功");
                            // If a countdown was ever started, it is cancelled and the button
                            // restored before the screen is left.
                            if (timer != null) {
                                timer.cancel();
                                clickCode();
                            }

                            Intent intent = new Intent(mContext, ResetPwdActivity.class);
                            // The verified number travels under the extra key "Phone_num".
                            intent.putExtra("Phone_num", ed_phone.getText().toString());
                            startActivity(intent);

                            finish();
                        } else {
                            Throwable throwable = (Throwable) data;
                            throwable.printStackTrace();
                            // The failure message is parsed as JSON and its "detail" text, if
                            // present, is shown. A message that is not JSON is only logged.
                            try {
                                JSONObject object = new JSONObject(throwable.getMessage());
                                String des = object.optString("detail");
                                if (!TextUtils.isEmpty(des)) {
                                    UIUtils.showToast(des);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            //获取验证码成功
                            countDown();
                            UIUtils.showToast("验证码已发送");
                        } else {
                            Throwable throwable = (Throwable) data;
                            throwable.printStackTrace();
                            try {
                                JSONObject object = new JSONObject(throwable.getMessage());
                                String des = object.optString("detail");
                                if (!TextUtils.isEmpty(des)) {
                                    UIUtils.showToast(des);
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


    @Override
    protected CodeValidatePresenter createPresenter() {
        return new CodeValidatePresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("忘记密码");
        verlidate();
    }

    private void verlidate() {

        // Registered once per screen. onDestroy removes all SMSSDK handlers, not only this one.
        SMSSDK.registerEventHandler(handler);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        btn_getCode.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Submit checks only that both fields are non-empty. The outcome returns through
            // handler as EVENT_SUBMIT_VERIFICATION_CODE.
            case R.id.submit_zhuce1:
                if (StringUtils.isEmpty(ed_phone.getText().toString())) {
                    UIUtils.showToast("请输入手机号码");
                    return;
                } else if (StringUtils.isEmpty(ed_code.getText().toString())) {
                    UIUtils.showToast("请输入验证码");
                    return;
                }
                // "86" is the country-code argument passed with the phone number.
                SMSSDK.submitVerificationCode("86", ed_phone.getText().toString(), ed_code.getText().toString());


                break;
            // Get-code first asks the server whether the number is registered. The SMS itself is
            // requested later, in isPhoneRegisteredSuccess.
            case R.id.btn_getCode_zhuce1:
                if (!StringUtils.isPhone(ed_phone.getText().toString())) {
                    UIUtils.showToast("手机号格式不正确");
                    return;
                }
                // The dialog is dismissed in both presenter callbacks, whether the call succeeds
                // or fails.
                showLoadingDialog("");
                Map<String, String> params = new HashMap<>();
                params.put("c", "register");
                params.put("f", "mobiletest");
                params.put("mobile", ed_phone.getText().toString());
                mPresenter.isPhoneRegistered(params);

                break;


        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_code_verlidate;
    }


    private void countDown() {
        // Runs 60000 ms with 1000 ms ticks, and the label uses integer seconds. For example, 45500
        // ms left shows "45s后重新获取".
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (btn_getCode != null) {
                    // Clearing the listener on every tick blocks repeat requests during the
                    // countdown; clickCode puts it back.
                    btn_getCode.setOnClickListener(null);
                    btn_getCode.setText(millisUntilFinished / 1000 + "s后重新获取");
                    btn_getCode.setTextColor(Color.BLACK);
                    btn_getCode.setBackgroundResource(R.drawable.bg_white_red);

                }
            }

            @Override
            public void onFinish() {
                clickCode();
            }
        }.start();
    }

    /**
     * Restores the idle look and the click listener. It is called when the timer finishes and
     * after a successful verification.
     */
    private void clickCode() {
        if (btn_getCode != null) {
            btn_getCode.setTextColor(Color.WHITE);
            btn_getCode.setOnClickListener(this);
            btn_getCode.setBackgroundResource(R.drawable.bg_red_round);
            btn_getCode.setText("获取验证码");
            btn_getCode.setOnClickListener(this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the SMS handlers and cancels the countdown so that neither calls back into a
        // destroyed screen.
        SMSSDK.unregisterAllEventHandler();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void isPhoneRegisteredSuccess(NormalResponse response) {
        dissMissDialog();
        // A judge value of 0 is the only case that requests the SMS. Any other value shows the
        // not-registered toast.
        if (response.getJudge() == 0) {
            SMSSDK.getVerificationCode("86", ed_phone.getText().toString());
        } else {
            UIUtils.showToast("手机号未注册会员");
        }
    }

    @Override
    public void isPhoneRegisteredFail() {
        // Only the dialog is dismissed; no message is shown.
        dissMissDialog();
    }
}
