/*
 * Runs two requests for the home view: a sign request for a user and an app version check. The
 * sign request reports only success, failure or a needed re-login. The version check gives the
 * view the raw reply. The two calls share no state.
 */
package com.garvilor.ycApp.ui.presenter;

import com.garvilor.ycApp.api.SubscriberCallBack;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.ui.IView.IHomeView;

public class HomePresenter extends BasePresenter<IHomeView> {
    public HomePresenter(IHomeView mView) {
        super(mView);
    }

    /**
     * userId goes as the user_id query parameter. The reply body is ignored and only success or
     * failure is reported.
     */
    public void sign(String userId){
        addSubscription(mApiService.sign(userId), new SubscriberCallBack() {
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
                // super.onReLogin() runs first and the view's toRelogin second, so the base
                // handling happens before the view reacts.
                super.onReLogin();
                mView.toRelogin();
            }
        });
    }

    public void checkVersion(){
        // updateVersion takes no arguments, and the view receives the raw reply to interpret.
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
