/*
 * Runs four independent requests for IMineView: a sign status check, a sign submission, a user
 * info fetch and a version check. The status check and the user info fetch read the current user
 * from MyApplication to add user_id. Both sign calls also pass a needed re-login to the view's
 * toLogin. Replies reach the view as raw JSON, except user info, which is parsed into
 * PartyUserInfo.
 */
package com.garvilor.ycApp.ui.presenter;

import com.alibaba.fastjson.JSON;
import com.garvilor.ycApp.api.SubscriberCallBack;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.base.MyApplication;
import com.garvilor.ycApp.ui.IView.IMineView;
import com.garvilor.ycApp.ui.bean.PartyUserInfo;

import java.util.HashMap;
import java.util.Map;

public class MinePresenter extends BasePresenter<IMineView> {
    public MinePresenter(IMineView mView) {
        super(mView);
    }

    /**
     * 检查签到状态
     */
    public void checkSignStatus() {
        // The "c" and "f" entries are fixed. user_id is added only when getCurrentUser() returns a
        // user, so with no current user the request goes out without it.
        Map<String, String> map = new HashMap<>();
        map.put("c", "usercp");
        map.put("f", "sign_check");
        if (MyApplication.getInstance().getCurrentUser() != null) {
            map.put("user_id", MyApplication.getInstance().getCurrentUser().getUser_id());
        }
        addSubscription(mApiService.checkSign(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String jsonstr) {
                mView.checkSignSuccess(jsonstr);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                // Only the failure reaches the view; the code and message are dropped.
                mView.checkSignFail();
            }

            @Override
            protected void onReLogin() {
                // super.onReLogin() runs before toLogin, so the base callback's handling comes
                // first.
                super.onReLogin();
                mView.toLogin();
            }
        });

    }

    /**
     * 提交签到
     */
    public void sign(String jsonstr) {
        // The argument goes straight to sign, the same API call HomePresenter.sign uses. Inside
        // onSuccess the reply parameter is also named jsonstr and hides this argument, and the
        // reply is ignored.
        addSubscription(mApiService.sign(jsonstr), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String jsonstr) {
                mView.signSuccess();
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.signFail();

            }

            @Override
            protected void onReLogin() {
                super.onReLogin();
                // As in checkSignStatus, the base handling runs before the view is sent to login.
                mView.toLogin();
            }
        });
    }

    /**
     * 获取用户党员相关信息
     */
    public void getUserinfo() {
        Map<String, String> map = new HashMap<>();
        map.put("c", "usercp");
        // Only "c" is fixed here, with no "f" entry, unlike checkSignStatus. user_id is added only
        // when a current user exists.
        if (MyApplication.getInstance().getCurrentUser() != null) {
            map.put("user_id", MyApplication.getInstance().getCurrentUser().getUser_id());
        }
        addSubscription(mApiService.getUserInfo(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String jsonstr) {
                // fastjson turns the reply into PartyUserInfo, so the view reads fields directly.
                PartyUserInfo partyUserInfo = JSON.parseObject(jsonstr, PartyUserInfo.class);
                mView.getUserInfoSuccess(partyUserInfo);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.getUserInfoFail();
            }
        });
    }

    public void checkVersion() {
        // This is the same version check as HomePresenter.checkVersion, reporting the raw reply to
        // this view.
        addSubscription(mApiService.updateVersion(), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String jsonstr) {
                mView.checkVersionSuccess(jsonstr);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.checkVersionFail();
            }
        });
    }

}
