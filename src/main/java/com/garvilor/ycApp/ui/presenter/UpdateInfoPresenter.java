/*
 * Posts a caller-built parameter map through baseQuest and relays the raw reply string to the
 * IUpdateView. On failure it calls updateFail, and on re-login it calls toLogin after the base
 * handling.
 */
package com.garvilor.ycApp.ui.presenter;

import com.garvilor.ycApp.api.SubscriberCallBack;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.ui.IView.IUpdateView;

import java.util.Map;

public class UpdateInfoPresenter extends BasePresenter<IUpdateView> {
    public UpdateInfoPresenter(IUpdateView view) {
        super(view);
    }

    public void updateInfo(Map<String, String> params){
        addSubscription(mApiService.baseQuest(params), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String t) {
                mView.updateSuccess(t);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.updateFail();
            }

            @Override
            protected void onReLogin() {
                // Calling super.onReLogin() first keeps the base re-login handling before the view
                // is redirected.
                super.onReLogin();
                mView.toLogin();
            }
        });
    }
}
