/*
 * Lets the signed-in user change their password. onClick checks the three fields in order and
 * stops at the first failing check with a toast; resetPWD then shows a loading dialog and sends
 * the request through UpdatePwdPresenter. The presenter reports back through updatePwdSuccess,
 * updatePwdFail or toLogin, and each of these closes the dialog. Success and toLogin also clear
 * the stored user and open LoginActivity.
 */
package com.garvilor.ycApp.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.base.MyApplication;
import com.garvilor.ycApp.ui.IView.IUpdatePwdView;
import com.garvilor.ycApp.ui.bean.NormalResponse;
import com.garvilor.ycApp.ui.presenter.UpdatePwdPresenter;
import com.garvilor.ycApp.utils.StringUtils;
import com.garvilor.ycApp.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */

public class UpdatePwdActivity extends BaseActivity<UpdatePwdPresenter> implements View.OnClickListener, IUpdatePwdView {

    /**
     * Despite its view id, this field holds the old password.
     */
    @BindView(R.id.ed_pwd_phone)
    EditText ed_old_pwd;
    @BindView(R.id.ed_pwd_new1)
    EditText ed_new_pwd;
    @BindView(R.id.ed_pwd_new2)
    EditText ed_confirm_pwd;
    @BindView(R.id.tv_confirm_modify)
    TextView tv_confirm;

    @Override
    protected UpdatePwdPresenter createPresenter() {
        return new UpdatePwdPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("修改密码");
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm_modify:
                if (StringUtils.isEmpty(ed_old_pwd.getText().toString())) {
                    UIUtils.showToast("请输入旧密码");
                    return;
                }
                if (StringUtils.isEmpty(ed_new_pwd.getText().toString())) {
                    UIUtils.showToast("请输入新密码");
                    return;
                }
                // The new password must be 6 to 20 characters, counted as sent, after trimming.
                if (ed_new_pwd.getText().toString().trim().length() < 6 || ed_new_pwd.getText().toString().trim().length() > 20) {
                    // For example, "  abc12  " trims to five characters and is rejected here.
                    UIUtils.showToast("密码设置不符合，请设置6-20位");
                    return;
                }
                // Both values are trimmed before comparing, so "abc123 " and "abc123" count as
                // equal.
                if (!ed_new_pwd.getText().toString().trim().equals(ed_confirm_pwd.getText().toString().trim())) {
                    UIUtils.showToast("两次输入新密码不一致");
                    return;
                }
                resetPWD();
                break;
        }
    }

    private void resetPWD() {
        // Each of the three presenter callbacks closes the dialog opened here.
        showLoadingDialog("");
        Map<String, String> map = new HashMap<>();
        // "c" and "f" select the server action; the three password values are sent trimmed,
        // matching what onClick validated.
        map.put("c", "usercp");
        map.put("f", "passwd");
        map.put("oldpass", ed_old_pwd.getText().toString().trim());
        map.put("newpass", ed_new_pwd.getText().toString().trim());
        map.put("chkpass", ed_confirm_pwd.getText().toString().trim());
        // If no user is stored, user_id is left out of the request rather than sent as null.
        if (MyApplication.getInstance().getCurrentUser() != null) {
            map.put("user_id", MyApplication.getInstance().getCurrentUser().getUser_id());
        }
        mPresenter.updatePwd(map);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    public void updatePwdSuccess(NormalResponse normalResponse) {
        dissMissDialog();
        UIUtils.showToast("密码修改成功，请重新登录");
        // The stored user is cleared before opening the login screen, so the new password has to
        // be entered; finish removes this screen from the back stack.
        MyApplication.getInstance().clearUser();
        startActivity(new Intent(UpdatePwdActivity.this, LoginActivity.class));
        finish();
    }

    @Override
    public void updatePwdFail() {
        // Only the dialog is closed; the fields keep their text so the user can try again.
        dissMissDialog();
    }

    @Override
    public void toLogin() {
        dissMissDialog();
        // Unlike updatePwdSuccess, this path does not finish the screen after LoginActivity
        // starts.
        MyApplication.getInstance().clearUser();
        startActivity(new Intent(UpdatePwdActivity.this, LoginActivity.class));
    }
}
