/*
 * Loads the station list from UrlConfig.allGrpup and delivers the raw reply or a failure to
 * IGetVillageView.
 */
package com.garvilor.ycApp.ui.presenter;

import com.garvilor.ycApp.api.BaseCallBack;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.ui.IView.IGetVillageView;
import com.garvilor.ycApp.utils.UrlConfig;

public class GetVillagePresenter extends BasePresenter<IGetVillageView> {
    public GetVillagePresenter(IGetVillageView mView) {
        super(mView);
    }

    public void getVillageList() {
        String url = UrlConfig.allGrpup;
        // The request has no parameters. The view gets the whole list as one JSON string and
        // parses it itself.
        addSubscription(mApiService.getAllStation(url), new BaseCallBack() {
            @Override
            protected void onSuccess(String jsonstr) {
                mView.getVillageSuccess(jsonstr);

            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.getVillageFail();
            }
        });
    }

}
