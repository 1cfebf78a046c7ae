/*
 * Asks the server whether a phone number is registered, using the map-only baseQuest call, and
 * gives the view a parsed NormalResponse or a failure signal.
 */
package com.garvilor.ycApp.ui.presenter;

import com.alibaba.fastjson.JSON;
import com.garvilor.ycApp.api.SubscriberCallBack;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.ui.IView.ICodeValidateView;
import com.garvilor.ycApp.ui.bean.NormalResponse;

import java.util.Map;

public class CodeValidatePresenter extends BasePresenter<ICodeValidateView> {

    public CodeValidatePresenter(ICodeValidateView mView) {
        super(mView);
    }

    public void isPhoneRegistered(Map<String, String> map) {
        addSubscription(mApiService.baseQuest(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String jsonstr) {
                // The reply is turned into a NormalResponse before it reaches the view, so the
                // view reads fields instead of JSON text.
                NormalResponse normalResponse = JSON.parseObject(jsonstr, NormalResponse.class);
                mView.isPhoneRegisteredSuccess(normalResponse);

            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                // Neither the error code nor the message is passed on; the view gets only the
                // failure call.
                mView.isPhoneRegisteredFail();
            }
        });
    }

}
