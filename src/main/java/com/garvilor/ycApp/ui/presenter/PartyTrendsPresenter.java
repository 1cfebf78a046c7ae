/*
 * Loads the child tab titles for the party trends view and hands them over already parsed into a
 * TitleBeanResp. On failure it signals the view with no code or message.
 */
package com.garvilor.ycApp.ui.presenter;

import com.alibaba.fastjson.JSON;
import com.garvilor.ycApp.api.SubscriberCallBack;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.ui.IView.IPartyTrendView;
import com.garvilor.ycApp.ui.bean.TitleBeanResp;

public class PartyTrendsPresenter extends BasePresenter<IPartyTrendView> {
    public PartyTrendsPresenter(IPartyTrendView view) {
        super(view);
    }

    public void getChildTab(){
        addSubscription(mApiService.getChildTab(), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String json) {
                // Parsing happens on the success path, so the view receives a typed TitleBeanResp
                // rather than the raw JSON string.
                TitleBeanResp titleBeanResp = JSON.parseObject(json, TitleBeanResp.class);
                mView.getChildTabSuccess(titleBeanResp);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.getChildTabFail();
            }
        });
    }
}
