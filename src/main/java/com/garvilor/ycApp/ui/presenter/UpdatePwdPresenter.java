/*
 * Sends a caller-built password change map through baseQuest. On success the IUpdatePwdView gets a
 * parsed NormalResponse, and on failure it gets updatePwdFail. On re-login it gets a login
 * redirect once the base handling has run.
 */
package com.garvilor.ycApp.ui.presenter;

import com.alibaba.fastjson.JSON;
import com.garvilor.ycApp.api.SubscriberCallBack;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.ui.IView.IUpdatePwdView;
import com.garvilor.ycApp.ui.bean.NormalResponse;

import java.util.Map;

public class UpdatePwdPresenter extends BasePresenter<IUpdatePwdView> {
    public UpdatePwdPresenter(IUpdatePwdView view) {
        super(view);
    }

    public void updatePwd(Map<String,String> params){
        // Every field, including the action selector, must come in params. Nothing is added here,
        // unlike PersonInfoPresenter, which attaches user_id itself.
        addSubscription(mApiService.baseQuest(params), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String t) {
                NormalResponse normalResponse = JSON.parseObject(t,NormalResponse.class);
                mView.updatePwdSuccess(normalResponse);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.updatePwdFail();
            }

            @Override
            protected void onReLogin() {
                super.onReLogin();
                mView.toLogin();
            }
        });
    }
}
