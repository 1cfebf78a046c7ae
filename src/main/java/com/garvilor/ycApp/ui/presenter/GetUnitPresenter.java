/*
 * Fetches the township list from a fixed UrlConfig path with no parameters and reports the raw
 * JSON or a failure to IGetUnitView.
 */
package com.garvilor.ycApp.ui.presenter;

import com.garvilor.ycApp.api.BaseCallBack;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.ui.IView.IGetUnitView;
import com.garvilor.ycApp.utils.UrlConfig;

public class GetUnitPresenter extends BasePresenter<IGetUnitView> {
    public GetUnitPresenter(IGetUnitView mView) {
        super(mView);
    }

    public void getUnitList() {
        String url = UrlConfig.townShip;
        // No paging or filters are sent, so the reply covers everything the endpoint returns in
        // one request.
        addSubscription(mApiService.getAllTownship(url), new BaseCallBack() {
            @Override
            protected void onSuccess(String jsonstr) {
                mView.getUnitSuccess(jsonstr);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.getUnitFail();
            }
        });
    }
}
