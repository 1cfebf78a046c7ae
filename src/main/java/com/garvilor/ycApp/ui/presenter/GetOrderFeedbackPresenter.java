/*
 * Requests a page of the order list sorted newest first and passes the raw reply or a failure to
 * the view.
 */
package com.garvilor.ycApp.ui.presenter;

import com.garvilor.ycApp.api.BaseCallBack;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.ui.IView.IGetOrderFeedbackView;
import com.garvilor.ycApp.utils.UrlConfig;

import java.util.HashMap;
import java.util.Map;

public class GetOrderFeedbackPresenter extends BasePresenter<IGetOrderFeedbackView> {

    public GetOrderFeedbackPresenter(IGetOrderFeedbackView mView) {
        super(mView);
    }

    public void getFeedbackList(int page) {
        // The map is typed Object because page is an Integer and desc is a Boolean. For example,
        // page 2 sends page=2, sortBy=create_time and desc=true.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("sortBy", "create_time");
        map.put("desc", true);
        String url = UrlConfig.allOrderList;
        // allOrderList takes the URL explicitly, here UrlConfig.allOrderList.
        addSubscription(mApiService.allOrderList(url, map), new BaseCallBack() {
            @Override
            protected void onSuccess(String jsonstr) {
                mView.getOrderFeedbackSuccess(jsonstr);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.getOrderFeedbackFail();
            }

        });

    }
}
