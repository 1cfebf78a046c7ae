/*
 * Logs a user in by phone and password. On every resume the saved credentials from SPutil fill the
 * fields; toLogin validates the input and calls LoginPresenter.login. loginSuccess saves the typed
 * credentials and a UserInfo built from the response, then sends a second request with the JPush
 * registration id and a device id for that user. The screen closes only when that second request
 * succeeds; if it fails, MyApplication.clearUser is called and the screen stays open.
 */
package com.garvilor.ycApp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.base.MyApplication;
import com.garvilor.ycApp.ui.IView.ILoginView;
import com.garvilor.ycApp.ui.bean.LoginSuccessBean;
import com.garvilor.ycApp.ui.bean.UserInfo;
import com.garvilor.ycApp.ui.presenter.LoginPresenter;
import com.garvilor.ycApp.utils.CommonUtils;
import com.garvilor.ycApp.utils.Constant;
import com.garvilor.ycApp.utils.PopupWindowUtil;
import com.garvilor.ycApp.utils.SPutil;
import com.garvilor.ycApp.utils.SoftKeyboardUtils;
import com.garvilor.ycApp.utils.StringUtils;
import com.garvilor.ycApp.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity<LoginPresenter> implements ILoginView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ed_phone_login)
    EditText etPhone;
    @BindView(R.id.ed_pwd_login)
    EditText etPwd;
    @BindView(R.id.iv_login)
    ImageView ivLogin;
    @BindView(R.id.tv_register_login)
    TextView tvToRegister;
    @BindView(R.id.tv_forgotpwd_login)
    TextView tvToFindPWD;
    /**
     * Static reference to the live instance, set in initView and cleared in onDestroy.
     */
    public static LoginActivity mInstance;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mInstance = this;
        setToolBarVisible(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the stored values overwrite anything typed before the activity
        // was paused.
        String phone = SPutil.getInstance().getStringValue(Constant.LOGIN_PHONE);
        String pwd = SPutil.getInstance().getStringValue(Constant.LOGIN_PWD);
        etPhone.setText(phone);
        etPwd.setText(pwd);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogin();
            }
        });
        tvToRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupWindowUtil.showRegisterTypeDialog(LoginActivity.this, new PopupWindowUtil.RegiserClickBack() {
                    @Override
                    public void registerType(int type) {
                        // Type 0 opens RegisterNormalActivity; any other type opens
                        // RegisterActivity.
                        if (type == 0) {
                            RegisterNormalActivity.actionStar(LoginActivity.this);
                        } else {
                            RegisterActivity.actionStar(LoginActivity.this);
                        }
                    }

                    @Override
                    public void clickPower(int position) {
                    }
                });
            }
        });
        tvToFindPWD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CodeVerlidateActivity.actionStart(LoginActivity.this);
            }
        });
    }

    private void toLogin() {
        String phone = etPhone.getText().toString().trim();
        // The phone is trimmed before validation. The password is checked for emptiness untrimmed
        // but sent trimmed.
        if (!StringUtils.isPhone(phone)) {
            UIUtils.showToast("手机号码格式不正确");
            return;
        }
        if (StringUtils.isEmpty(etPwd.getText().toString())) {
            UIUtils.showToast("请输入密码");
            return;
        }
        // Closed by loginSuccess or loginFail.
        showLoadingDialog("");
        mPresenter.login(etPhone.getText().toString().trim(), etPwd.getText().toString().trim());
    }

    private void saveUser(LoginSuccessBean baseBean) {
        // With null content, no UserInfo is saved.
        if (baseBean.getContent() != null) {
            LoginSuccessBean.ContentBean bean = baseBean.getContent();
            //保存用户信息
            UserInfo info = new UserInfo();
            info.setUser_id(bean.getUser_id());
            info.setMobile(bean.getTel());
            info.setAddress(bean.getAddress());
            info.setAlias(bean.getAlias());
            info.setAvatar(bean.getAvatar());
            info.setBornself(bean.getBornself());
            info.setConversion(bean.getConversion());
            info.setDirectionps(bean.getDirectionps());
            info.setFullname(bean.getFullname());
            // Gender is stored as text through String.valueOf.
            info.setGender(String.valueOf(bean.getGender()));
            info.setHonor(bean.getHonor());
            info.setPoint(bean.getPoint());
            info.setLocalized(bean.getLocalized());
            info.setTel(bean.getTel());
            info.setVillages(bean.getVillages());
            info.setGroup_id(bean.getGroup_id());
            info.setUser_team(bean.getUser_team());
            info.setTeam_id(bean.getTeam_id());
            info.setSpecialityuser(bean.getSpecialityuser());
            info.setDept_nam(bean.getDept_nam());
            info.setDept_id(bean.getDept_id());
            // The machine-code request in loginSuccess reads user_id back through MyApplication
            // right after this save.
            SPutil.getInstance().save(info);

        }
    }


    @Override
    public void loginSuccess(LoginSuccessBean baseBean) {
        dissMissDialog();
        SoftKeyboardUtils.hideSoftKeyboard(LoginActivity.this);
        // The untrimmed field text is stored, and onResume puts it back into the fields.
        SPutil.getInstance().setStringValue(Constant.LOGIN_PHONE, etPhone.getText().toString());
        SPutil.getInstance().setStringValue(Constant.LOGIN_PWD, etPwd.getText().toString());
        saveUser(baseBean);
        // A second dialog covers the machine-code request and is closed by updateCodeSuccess or
        // updateCodeFail.
        showLoadingDialog("");
//                更新极光推送注册id
        Map<String, String> map = new HashMap<>();
        map.put("c", "usercp");
        map.put("f", "updatemachineCode");
        // The JPush registration id and the id from CommonUtils.getUniqueId link this device to
        // the user on the server.
        map.put("machine_code", JPushInterface.getRegistrationID(this));
        map.put("equipmentid", CommonUtils.getUniqueId(this));
        map.put("user_id", MyApplication.getInstance().getCurrentUser().getUser_id());
        mPresenter.updateMchineCode(map);

    }

    @Override
    public void loginFail() {
        dissMissDialog();

    }

    @Override
    public void updateCodeSuccess() {
        dissMissDialog();
        UIUtils.showToast("登录成功");
        finish();

    }

    @Override
    public void updateCodeFail() {
        dissMissDialog();
        // Only the user is cleared; the phone and password saved in loginSuccess stay stored for
        // the next resume.
        MyApplication.getInstance().clearUser();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only if it still points at this instance, so destroying an older
        // instance cannot wipe the reference to a newer one.
        if (mInstance == this) {
            mInstance = null;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }
}
