/*
 * Logs a user in with a mobile number and password, parsing the reply into a LoginSuccessBean. It
 * also submits a machine code update as a separate request. Both requests go through the map-only
 * baseQuest: login builds its own map, while the update takes one from the caller.
 */
package com.garvilor.ycApp.ui.presenter;

import com.alibaba.fastjson.JSON;
import com.garvilor.ycApp.api.SubscriberCallBack;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.ui.IView.ILoginView;
import com.garvilor.ycApp.ui.bean.LoginSuccessBean;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<ILoginView> {
    public LoginPresenter(ILoginView mView) {
        super(mView);
    }

    public void login(String username, String password) {
        Map<String, String> map = new HashMap<>();
        // The "c" entry carries the value "login" alongside the credentials. The username is sent
        // under the key "mobile" and the password under "pass".
        map.put("c", "login");
        map.put("mobile", username);
        map.put("pass", password);
        addSubscription(mApiService.baseQuest(map), new SubscriberCallBack() {

            @Override
            protected void onSuccess(String jsonstr) {
                // The view gets a parsed bean instead of JSON text.
                LoginSuccessBean loginSuccessBean = JSON.parseObject(jsonstr, LoginSuccessBean.class);
                mView.loginSuccess(loginSuccessBean);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.loginFail();
            }

        });
    }

    /**
     * The caller builds the whole map. Only success or failure reaches the view, and the reply
     * body is ignored.
     */
    public void updateMchineCode(Map<String, String> map) {
        addSubscription(mApiService.baseQuest(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String jsonstr) {
                mView.updateCodeSuccess();
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.updateCodeFail();
            }
        });
    }

}
