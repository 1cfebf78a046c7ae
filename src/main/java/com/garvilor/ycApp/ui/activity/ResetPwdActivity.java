/*
 * Screen that sets a new password for a phone number passed in by the previous step. The submit
 * button checks the new password, sends it with its confirmation to the server through
 * ResetPwdPresenter, and on success stores the phone and new password as the saved login pair
 * before closing.
 */
package com.garvilor.ycApp.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.ui.IView.IResetPwdView;
import com.garvilor.ycApp.ui.bean.NormalResponse;
import com.garvilor.ycApp.ui.presenter.ResetPwdPresenter;
import com.garvilor.ycApp.utils.Constant;
import com.garvilor.ycApp.utils.SPutil;
import com.garvilor.ycApp.utils.StringUtils;
import com.garvilor.ycApp.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class ResetPwdActivity extends BaseActivity<ResetPwdPresenter> implements View.OnClickListener,IResetPwdView{

    @BindView(R.id.ed_pwd1_forgot2)
    EditText ed_new_pwd;
    @BindView(R.id.ed_pwd2_forgot2)
    EditText ed_confirm_pwd;
    @BindView(R.id.submit_forgot2)
    TextView tv_next_forgot2;
    /**
     * Taken from the "Phone_num" extra and used as the mobile value in the reset request; it stays
     * null when the intent has no extras.
     */
    private String Phone_num;




    @Override
    protected int getContentViewId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected ResetPwdPresenter createPresenter() {
        return new ResetPwdPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();

        if(getIntent().getExtras() != null) {
            Phone_num = getIntent().getStringExtra("Phone_num");
        }

        setTitleTxt("重设密码");
        tv_next_forgot2.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_forgot2:
                // Checks run in order and stop at the first failure: a non-empty password, then a
                // trimmed length of 6 to 20 inclusive, then an exact match with the confirmation.
                // "abc12", at 5 characters, fails the length check.
                if(StringUtils.isEmpty(ed_new_pwd.getText().toString().trim())){
                    UIUtils.showToast("请输入新密码");
                }else if (ed_new_pwd.getText().toString().trim().length() < 6
                        || ed_new_pwd.getText().toString().trim().length() > 20) {
                    UIUtils.showToast("密码设置不符合，请设置6-20位");
                } else if (!TextUtils.equals(ed_new_pwd.getText().toString().trim(),ed_confirm_pwd.getText().toString().trim())) {
                    UIUtils.showToast("两次输入新密码不一致");
                } else {
                    requestforgot();
                }
                break;
        }
    }

    private void requestforgot() {
        showLoadingDialog("");
        Map<String,String> map = new HashMap<>();
        // The request uses c=login and f=getpass and sends both password fields.
        map.put("c", "login");
        map.put("f", "getpass");
        map.put("mobile", Phone_num);
        map.put("newpass", ed_new_pwd.getText().toString().trim());
        map.put("chkpass", ed_confirm_pwd.getText().toString().trim());
        showLoadingDialog("");
        mPresenter.resetPwd(map);
    }

    /**
     * 重设密码
     */
    @Override
    public void resetPwdSuccess(NormalResponse response) {
        dissMissDialog();
        UIUtils.showToast(response.getContent());

        // Saves the trimmed new password together with the phone as the stored login credentials.
        SPutil.getInstance().setStringValue(Constant.LOGIN_PHONE, Phone_num);
        SPutil.getInstance().setStringValue(Constant.LOGIN_PWD, ed_new_pwd.getText().toString().trim());
        finish();
    }

    @Override
    public void resetPwdFail() {
        dissMissDialog();
    }
}
