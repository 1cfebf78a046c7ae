/*
 * Fetches one page of home news for a given type and parses the reply into a TableBean for the
 * IGetNewsView.
 */
package com.garvilor.ycApp.ui.presenter;

import com.alibaba.fastjson.JSON;
import com.garvilor.ycApp.api.SubscriberCallBack;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.ui.IView.IGetNewsView;
import com.garvilor.ycApp.ui.bean.TableBean;

public class GetNewsPresenter extends BasePresenter<IGetNewsView> {
    public GetNewsPresenter(IGetNewsView mView) {
        super(mView);
    }

    public void getHomeNews(String type, int page) {
        // type and page go unchanged to getHomeChildNews. Each call is a separate request, so the
        // caller holds the paging state.
        addSubscription(mApiService.getHomeChildNews(type, page), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String jsonstr) {
                TableBean tableBean = JSON.parseObject(jsonstr, TableBean.class);
                mView.getHomeNewsSuccess(tableBean);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                // The view is told only that the request failed, without the code or message.
                mView.getHomeNewsFail();
            }
        });
    }

}
