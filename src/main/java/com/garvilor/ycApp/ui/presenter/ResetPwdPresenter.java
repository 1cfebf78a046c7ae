/*
 * Sends a password reset request built entirely by the caller through baseQuest. The reply reaches
 * the IResetPwdView parsed as a NormalResponse; a failure is reported without its code or message.
 */
package com.garvilor.ycApp.ui.presenter;

import com.alibaba.fastjson.JSON;
import com.garvilor.ycApp.api.SubscriberCallBack;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.ui.IView.IResetPwdView;
import com.garvilor.ycApp.ui.bean.NormalResponse;

import java.util.Map;

public class ResetPwdPresenter extends BasePresenter<IResetPwdView> {
    public ResetPwdPresenter(IResetPwdView view) {
        super(view);
    }

    /**
     * 重置密码
     */
    public void resetPwd(Map<String, String> params) {
        // No keys are added here, so the action selector and every user field must already be in
        // params.
        addSubscription(mApiService.baseQuest(params), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String t) {
                NormalResponse normalResponse = JSON.parseObject(t, NormalResponse.class);
                mView.resetPwdSuccess(normalResponse);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.resetPwdFail();
            }
        });
    }
}
