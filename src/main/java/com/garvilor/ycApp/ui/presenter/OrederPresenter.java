/*
 * Runs the order screen's three network calls and forwards each outcome to the IOrderView: the
 * list of choices offered when placing an order, the list of service types, and the order
 * submission itself. Each method passes a request from mApiService and a callback to
 * addSubscription. The callback only relays the raw response string, or a bare success or failure
 * signal, to mView. Order submission sends the caller's map as a JSON body. It is the only
 * callback here that also sends the view to login when onReLogin fires.
 */
package com.garvilor.ycApp.ui.presenter;

import com.alibaba.fastjson.JSONObject;
import com.garvilor.ycApp.api.BaseCallBack;
import com.garvilor.ycApp.api.SubscriberCallBack;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.ui.IView.IOrderView;
import com.garvilor.ycApp.utils.UrlConfig;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrederPresenter extends BasePresenter<IOrderView> {
    public OrederPresenter(IOrderView view) {
        super(view);
    }

    /**
     * 获取下单时可供选择的列表数据
     */
    public void getCondition(){
        // The raw response string reaches the view unparsed. errorCode and msg are dropped, so the
        // view only learns that the call failed.
        addSubscription(mApiService.getVillageList(), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String t) {
                mView.getConditionSuccess(t);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.getConditionFail();
            }
        });
    }

    /**
     * 提交订单
     */
    public void commitOrder(Map<String,Object> params){
        // fastjson serializes the whole map, so its keys and value types become the JSON body as
        // given; for example a map holding id=3 is posted as {"id":3}.
        String requestJson = JSONObject.toJSONString(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),requestJson);

        // The success callback ignores the reply body t; reaching onSuccess alone is reported as a
        // committed order.
        addSubscription(mApiService.comitOrder(UrlConfig.sumitOrder,requestBody), new BaseCallBack() {
            @Override
            protected void onSuccess(String t) {
                mView.commitSuccess();
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.commitFail();
            }

            @Override
            protected void onReLogin() {
                // The base re-login handling runs first, and only then is the view told to go to
                // login.
                super.onReLogin();
                mView.toLogin();
            }
        });

    }

    /**
     * 获取所有服务领域
     */
    public void getServiceType(){
        addSubscription(mApiService.getServiceType(UrlConfig.serviceType), new BaseCallBack() {
            @Override
            protected void onSuccess(String t) {
                mView.getServiceTypeSuccess(t);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.getServiceTypeFail();
            }
        });
    }

}
