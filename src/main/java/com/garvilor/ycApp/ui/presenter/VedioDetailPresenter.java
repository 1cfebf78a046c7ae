/*
 * Loads a video's comment list and submits new comments, both by posting caller-built maps through
 * baseQuest. The list reply goes to the IVedioView as the raw string. The submit reply is parsed
 * into a NormalResponse first. Failures only call the matching Fail method, without code or
 * message.
 */
package com.garvilor.ycApp.ui.presenter;

import com.alibaba.fastjson.JSON;
import com.garvilor.ycApp.api.SubscriberCallBack;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.ui.IView.IVedioView;
import com.garvilor.ycApp.ui.bean.NormalResponse;

import java.util.Map;

public class VedioDetailPresenter extends BasePresenter<IVedioView> {
    public VedioDetailPresenter(IVedioView view) {
        super(view);
    }

    public void getCommentList(Map<String, String> params){
        // All request keys come from params unchanged, so this request and the comment submission
        // differ only in the map contents and the callbacks.
        addSubscription(mApiService.baseQuest(params), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String t) {
                mView.getCommentListSuccess(t);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.getCommentListFail();
            }
        });
    }

    public void sumitComment(Map<String, String> params){
        addSubscription(mApiService.baseQuest(params), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String t) {
                // Unlike getCommentList, this reply is parsed before it reaches the view, so the
                // view receives a typed result for the submission.
                NormalResponse normalResponse = JSON.parseObject(t,NormalResponse.class);
                mView.sumitCommentSuccess(normalResponse);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.sumitCommentFail();
            }
        });
    }
}
