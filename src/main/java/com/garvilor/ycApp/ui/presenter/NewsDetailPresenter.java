/*
 * Submits comments and scores for a news item and loads its comment list, each through baseQuest
 * with a caller-built map. Comment and score submissions both parse the reply into NormalResponse
 * and report through the same comment callbacks. The list call passes raw JSON. The calls share no
 * state, so the caller chooses their order.
 */
package com.garvilor.ycApp.ui.presenter;

import com.alibaba.fastjson.JSON;
import com.garvilor.ycApp.api.SubscriberCallBack;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.ui.IView.INewsDetailView;
import com.garvilor.ycApp.ui.bean.NormalResponse;

import java.util.Map;

public class NewsDetailPresenter extends BasePresenter<INewsDetailView> {

    public NewsDetailPresenter(INewsDetailView mView) {
        super(mView);
    }

    /**
     * The map decides the request's content. This method only routes the parsed NormalResponse, or
     * a failure, to the view.
     */
    public void sumitComment(Map<String, String> map) {
        addSubscription(mApiService.baseQuest(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String jsonstr) {
                NormalResponse normalResponse = JSON.parseObject(jsonstr, NormalResponse.class);
                mView.sumitCommentSuccess(normalResponse);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.sumitCommentFail();
            }
        });
    }

    public void sumitScore(Map<String, String> map) {
        // Reports through sumitCommentSuccess and sumitCommentFail, the same view methods
        // sumitComment uses, so score results arrive in the view's comment handlers.
        addSubscription(mApiService.baseQuest(map), new SubscriberCallBack() {

            @Override
            protected void onSuccess(String jsonstr) {
                NormalResponse normalResponse = JSON.parseObject(jsonstr, NormalResponse.class);
                mView.sumitCommentSuccess(normalResponse);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                // A failed score submission reaches the view as a comment failure, without code or
                // message.
                mView.sumitCommentFail();
            }
        });
    }

    public void getCommentList(Map<String, String> map) {
        // The reply is left as JSON for the view to parse. Any paging keys must already be in the
        // map.
        addSubscription(mApiService.baseQuest(map), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String jsonstr) {
                mView.getCommentListSuccess(jsonstr);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                // The view learns only that the list request failed.
                mView.getCommentListFail();
            }
        });
    }

}
