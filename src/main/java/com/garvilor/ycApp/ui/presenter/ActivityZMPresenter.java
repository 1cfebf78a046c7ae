/*
 * Loads a list from a URL that the caller chooses, through the generic baseQuest call, and passes
 * the unparsed reply to an IZMListView.
 */
package com.garvilor.ycApp.ui.presenter;

import com.garvilor.ycApp.api.BaseCallBack;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.ui.IView.IZMListView;

import java.util.Map;

public class ActivityZMPresenter extends BasePresenter<IZMListView> {
    public ActivityZMPresenter(IZMListView mView) {
        super(mView);
    }

    /**
     * The endpoint is the url argument, so this one presenter can query different list endpoints,
     * each with the map as its parameters.
     */
    public void getList(String url, Map<String, Object> map) {
        addSubscription(mApiService.baseQuest(url, map), new BaseCallBack() {
            @Override
            protected void onSuccess(String jsonstr) {
                mView.getListSuccess(jsonstr);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.getListFail();
            }
        });
    }
}
