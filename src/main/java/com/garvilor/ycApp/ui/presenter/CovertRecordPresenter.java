/*
 * Fetches the covert record list with a map built by the caller and sends the outcome to
 * ICovertRecordView: raw JSON on success, a failure call, or a move to login.
 */
package com.garvilor.ycApp.ui.presenter;

import com.garvilor.ycApp.api.SubscriberCallBack;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.ui.IView.ICovertRecordView;

import java.util.Map;

public class CovertRecordPresenter extends BasePresenter<ICovertRecordView> {
    public CovertRecordPresenter(ICovertRecordView mView) {
        super(mView);
    }

    /**
     * The map must carry every request parameter, including any paging keys, since nothing is
     * added here.
     */
    public void getCovertList(Map<String, String> map) {
        addSubscription(mApiService.baseQuest(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String jsonstr) {
                mView.getCovertListSuccess(jsonstr);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.getCovertListFail();
            }

            @Override
            protected void onReLogin() {
                // The base onReLogin runs before toLogin, so its behaviour is kept when the view
                // navigates to login.
                super.onReLogin();
                mView.toLogin();
            }
        });
    }
}
