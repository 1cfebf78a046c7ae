/*
 * Backs the registration and login screens: registering, logging in, checking whether a phone
 * number is already registered, and loading stations, teams and specialities to choose from.
 * Register, the phone check and login post parameter maps through baseQuest. They parse the reply
 * with fastjson into NormalResponse, or LoginSuccessBean for login, before handing it to the
 * IRegisterView. The three list loaders pass the raw string on unparsed. Failure callbacks drop
 * errorCode and msg, so the view only learns that a call failed.
 */
package com.garvilor.ycApp.ui.presenter;

import com.alibaba.fastjson.JSON;
import com.garvilor.ycApp.api.BaseCallBack;
import com.garvilor.ycApp.api.SubscriberCallBack;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.ui.IView.IRegisterView;
import com.garvilor.ycApp.ui.bean.LoginSuccessBean;
import com.garvilor.ycApp.ui.bean.NormalResponse;
import com.garvilor.ycApp.utils.UrlConfig;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends BasePresenter<IRegisterView> {
    public RegisterPresenter(IRegisterView view) {
        super(view);
    }

    public void register(Map<String, String> params) {
        // The caller supplies every key, including the action selector. This method and
        // isPhoneRegistered therefore send the same kind of request and differ only in which view
        // callbacks they reach.
        addSubscription(mApiService.baseQuest(params), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String t) {
                NormalResponse normalResponse = JSON.parseObject(t, NormalResponse.class);
                mView.registerSuccess(normalResponse);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.registerFail();
            }
        });
    }

    public void login(String phone, String pwd) {
        Map<String, String> params = new HashMap<>();
        // Login is selected by c=login alone, with the phone number under "mobile" and the
        // password under "pass".
        params.put("c", "login");
        params.put("mobile", phone);
        params.put("pass", pwd);
        addSubscription(mApiService.baseQuest(params), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String t) {
                // The parsed LoginSuccessBean is passed on as is; this method does not store the
                // logged-in user.
                LoginSuccessBean loginSuccessBean = JSON.parseObject(t, LoginSuccessBean.class);
                mView.loginSuccess(loginSuccessBean);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.loginFail();
            }
        });
    }

    public void getAllStation() {
        // The station list is fetched from the UrlConfig.allGrpup address, and the raw string
        // reaches the view unparsed.
        addSubscription(mApiService.getAllStation(UrlConfig.allGrpup), new BaseCallBack() {
            @Override
            protected void onSuccess(String t) {
                mView.getAllStationSuccess(t);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.getAllStationFail();
            }
        });
    }

    /**
     * 检测手机号是否注册过
     */
    public void isPhoneRegistered(Map<String, String> params) {
        addSubscription(mApiService.baseQuest(params), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String t) {
                NormalResponse normalResponse = JSON.parseObject(t, NormalResponse.class);
                mView.isPhoneRegisteredSuccess(normalResponse);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.isPhoneRegisteredFail();
            }
        });
    }

    public void getAllTeam(){
        // This is the same request as PersonInfoPresenter.getAllTeam, reported through this view's
        // callbacks.
        addSubscription(mApiService.normalQuest(UrlConfig.allTeam), new BaseCallBack() {
            @Override
            protected void onSuccess(String t) {
                mView.getAllTeamSuccess(t);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.getAllTeamFail();
            }
        });
    }

    public void getSpecialityList(){
        Map<String, String> params = new HashMap<>();
        // This is the same c=index, f=specialityUser request as in PersonInfoPresenter, reported
        // through getSpecialitySuccess and getSpecialityFail.
        params.put("c","index");
        params.put("f","specialityUser");
        addSubscription(mApiService.baseQuest(params), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String t) {
                mView.getSpecialitySuccess(t);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.getSpecialityFail();
            }
        });
    }
}
