/*
 * Loads one feedback item and sends a reminder for an order, each time by appending a numeric id
 * to a fixed UrlConfig path. Both calls give the view the raw reply on success and a bare failure
 * call otherwise. They share no state and can run in either order.
 */
package com.garvilor.ycApp.ui.presenter;

import com.garvilor.ycApp.api.BaseCallBack;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.ui.IView.IFeedbackDetailView;
import com.garvilor.ycApp.utils.UrlConfig;

public class FeedbackDetailPresenter extends BasePresenter<IFeedbackDetailView> {
    public FeedbackDetailPresenter(IFeedbackDetailView mView) {
        super(mView);
    }

    public void getFeedbackDetail(int id) {
        // The id is appended directly. For example, id 42 gives UrlConfig.feedbackDetail followed
        // by "42", so the base string must already end where the id belongs.
        String url = UrlConfig.feedbackDetail + id;
        // getHdDetail takes just the full URL, so it serves this feedback path as well.
        addSubscription(mApiService.getHdDetail(url), new BaseCallBack() {
            @Override
            protected void onSuccess(String jsonstr) {
                mView.getFeedbackDetail(jsonstr);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.getFeedbackDetailFail();
            }
        });
    }

    public void warnOrder(int id) {
        // Uses the same id-appending scheme as the detail call, but sends through normalQuest to
        // UrlConfig.warnOrder.
        String url = UrlConfig.warnOrder + id;
        addSubscription(mApiService.normalQuest(url), new BaseCallBack() {
            @Override
            protected void onSuccess(String jsonstr) {
                mView.warnOrderSuccess(jsonstr);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.warnOrderFail();

            }
        });
    }
}
