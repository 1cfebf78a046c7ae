/*
 * Sends the caller's covert request map through baseQuest and reports one of three outcomes to the
 * ICovertView: the raw reply, a failure, or a required re-login.
 */
package com.garvilor.ycApp.ui.presenter;

import com.garvilor.ycApp.api.SubscriberCallBack;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.ui.IView.ICovertView;

import java.util.Map;

public class CovertPresenter extends BasePresenter<ICovertView> {
    public CovertPresenter(ICovertView mView) {
        super(mView);
    }

    /**
     * The map must already hold every request parameter, because nothing is added here.
     */
    public void covert(Map<String, String> map) {
        addSubscription(mApiService.baseQuest(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String jsonstr) {
                mView.covertSuccess(jsonstr);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.covertFail();
            }

            @Override
            protected void onReLogin() {
                // super.onReLogin() runs before the view is told, which keeps whatever the base
                // callback does in this case.
                super.onReLogin();
                mView.toLogin();
            }
        });
    }
}
