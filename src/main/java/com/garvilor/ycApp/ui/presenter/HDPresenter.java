/*
 * Loads one detail record by appending its string id to UrlConfig.hdDetail, then gives the view
 * the raw JSON or a failure.
 */
package com.garvilor.ycApp.ui.presenter;

import com.garvilor.ycApp.api.BaseCallBack;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.ui.IView.IHDDetailView;
import com.garvilor.ycApp.utils.UrlConfig;

public class HDPresenter extends BasePresenter<IHDDetailView> {
    public HDPresenter(IHDDetailView mView) {
        super(mView);
    }

    public void getHdDetail(String id) {
        // The id is concatenated exactly as given, so "7" gives hdDetail followed by 7. No
        // encoding is applied here.
        String url = UrlConfig.hdDetail + id;
        addSubscription(mApiService.getHdDetail(url), new BaseCallBack() {
            @Override
            protected void onSuccess(String jsonstr) {
                mView.getHdDetail(jsonstr);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.getHdDetailFail();
            }
        });
    }
}
