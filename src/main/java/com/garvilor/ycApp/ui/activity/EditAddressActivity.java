package com.garvilor.ycApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.base.MyApplication;
import com.garvilor.ycApp.ui.IView.IUpdateView;
import com.garvilor.ycApp.ui.bean.UserInfo;
import com.garvilor.ycApp.ui.presenter.UpdateInfoPresenter;
import com.garvilor.ycApp.utils.SPutil;
import com.garvilor.ycApp.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 收货地址: edits the stored user's recipient (directionps), phone (tel), region (localized) and
 * street address (address). The server keeps them with the account; on success they are written
 * into the stored UserInfo, which SumitOrderActivity reads again when it resumes.
 */
public class EditAddressActivity extends BaseActivity<UpdateInfoPresenter> implements IUpdateView {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_area)
    EditText etArea;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_save)
    TextView tvSave;

    public static void actionStar(Context context) {
        context.startActivity(new Intent(context, EditAddressActivity.class));
    }

    @Override
    protected UpdateInfoPresenter createPresenter() {
        return new UpdateInfoPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("收货地址");
        UserInfo userInfo = MyApplication.getInstance().getCurrentUser();
        if (userInfo != null) {
            etName.setText(userInfo.getDirectionps());
            etPhone.setText(userInfo.getTel());
            etArea.setText(userInfo.getLocalized());
            etAddress.setText(userInfo.getAddress());
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        tvSave.setEnabled(false);
        showLoadingDialog("");
        Map<String, String> params = new HashMap<>();
        params.put("c", "usercp");
        params.put("f", "address");
        params.put("directionps", etName.getText().toString().trim());
        params.put("tel", etPhone.getText().toString().trim());
        params.put("localized", etArea.getText().toString().trim());
        params.put("address", etAddress.getText().toString().trim());
        params.put("user_id", MyApplication.getInstance().getCurrentUser().getUser_id());
        mPresenter.updateInfo(params);
    }

    @Override
    public void updateSuccess(String s) {
        dissMissDialog();
        tvSave.setEnabled(true);
        UserInfo userInfo = MyApplication.getInstance().getCurrentUser();
        if (userInfo != null) {
            userInfo.setDirectionps(etName.getText().toString().trim());
            userInfo.setTel(etPhone.getText().toString().trim());
            userInfo.setLocalized(etArea.getText().toString().trim());
            userInfo.setAddress(etAddress.getText().toString().trim());
            SPutil.getInstance().save(userInfo);
        }
        UIUtils.showToast("保存成功");
        finish();
    }

    @Override
    public void updateFail() {
        dissMissDialog();
        tvSave.setEnabled(true);
    }

    @Override
    public void toLogin() {
        dissMissDialog();
        tvSave.setEnabled(true);
        startActivity(new Intent(mContext, LoginActivity.class));
    }
}
