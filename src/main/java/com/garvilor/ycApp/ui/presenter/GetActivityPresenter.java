/*
 * Fetches one page of activity news, parses it with fastjson into a NewsActivityBean, and reports
 * it or a failure to the IGetActivityView.
 */
package com.garvilor.ycApp.ui.presenter;

import com.alibaba.fastjson.JSON;
import com.garvilor.ycApp.api.SubscriberCallBack;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.ui.IView.IGetActivityView;
import com.garvilor.ycApp.ui.bean.NewsActivityBean;

public class GetActivityPresenter extends BasePresenter<IGetActivityView> {
    public GetActivityPresenter(IGetActivityView mView) {
        super(mView);
    }

    /**
     * Loads activity news for the page and gives the view a parsed NewsActivityBean, not raw JSON.
     */
    public void getActivityNews(int page) {
        // The page number goes unchanged to getActivityNews; whether counting starts at 0 or 1 is
        // not fixed here.
        addSubscription(mApiService.getActivityNews(page), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String jsonstr) {
                NewsActivityBean newsActivityBean = JSON.parseObject(jsonstr, NewsActivityBean.class);
                mView.getActivityNewsSuccess(newsActivityBean);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                // Only the failure itself reaches the view; errorCode and msg are dropped.
                mView.getActivityNewsFail();
            }
        });
    }
}
