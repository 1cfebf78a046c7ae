/*
 * Fetches the activity notice list from a fixed endpoint and gives the view either the raw JSON
 * reply or a bare failure signal.
 */
package com.garvilor.ycApp.ui.presenter;

import com.garvilor.ycApp.api.BaseCallBack;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.ui.IView.IListView;
import com.garvilor.ycApp.utils.UrlConfig;

import java.util.Map;

public class ActivityNoticePresenter extends BasePresenter<IListView> {
    public ActivityNoticePresenter(IListView mView) {
        super(mView);
    }

    /**
     * The caller's map is sent unchanged to UrlConfig.activityNoticeList. No paging or sort keys
     * are added here, so the caller must put them in the map.
     */
    public void getList(Map<String, Object> map) {
        addSubscription(mApiService.getActivityNotice(UrlConfig.activityNoticeList, map), new BaseCallBack() {
            @Override
            protected void onSuccess(String jsonstr) {
                mView.getListSuccess(jsonstr);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                // The error code and message are dropped, so the view only learns that the request
                // failed.
                mView.getListFail();
            }
        });
    }
}
