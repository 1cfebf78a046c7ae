/*
 * Checks an activity's sign-up status and signs the user up, each against a fixed UrlConfig
 * address and with BaseCallBack. The status check hands the map straight to baseQuest. Joining
 * first serializes the map into a JSON request body. The check reports only success or failure to
 * the IZMDetailView, without the reply body, while joining passes the raw reply string on.
 */
package com.garvilor.ycApp.ui.presenter;

import com.alibaba.fastjson.JSONObject;
import com.garvilor.ycApp.api.BaseCallBack;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.ui.IView.IZMDetailView;
import com.garvilor.ycApp.utils.UrlConfig;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ZMDetailPresenter extends BasePresenter<IZMDetailView> {
    public ZMDetailPresenter(IZMDetailView view) {
        super(view);
    }

    /**
     * 查询活动报名状态
     */
    public void checkStatus(Map<String,Object> params){
        addSubscription(mApiService.baseQuest(UrlConfig.checkActivityStatus,params), new BaseCallBack() {
            @Override
            protected void onSuccess(String t) {
                // The reply body t is ignored; reaching onSuccess alone triggers
                // checkStatusSuccess.
                mView.checkStatusSuccess();
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.checkStatusFail();
            }
        });
    }

    public void joinActivity(Map<String,Object> params){
        // This uses the same encoding as OrederPresenter.commitOrder: fastjson serializes the
        // Object-valued map, and the result is sent as application/json in UTF-8.
        String requestJson = JSONObject.toJSONString(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),requestJson);

        addSubscription(mApiService.baseQuest(UrlConfig.joinActivity,requestBody), new BaseCallBack() {
            @Override
            protected void onSuccess(String t) {
                mView.joinSuccess(t);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.joinFail();
            }
        });
    }
}
