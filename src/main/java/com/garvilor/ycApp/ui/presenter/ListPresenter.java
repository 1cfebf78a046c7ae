/*
 * Sends a caller-built query through baseQuest and returns the raw list JSON, or a failure, to an
 * IListView.
 */
package com.garvilor.ycApp.ui.presenter;

import com.garvilor.ycApp.api.SubscriberCallBack;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.ui.IView.IListView;

import java.util.Map;

public class ListPresenter extends BasePresenter<IListView> {
    public ListPresenter(IListView mView) {
        super(mView);
    }

    /**
     * Follows the same IListView contract as ActivityNoticePresenter, but with a String-valued map
     * and no explicit URL. The map must hold every parameter.
     */
    public void getList(Map<String, String> map) {
        addSubscription(mApiService.baseQuest(map), new SubscriberCallBack() {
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
