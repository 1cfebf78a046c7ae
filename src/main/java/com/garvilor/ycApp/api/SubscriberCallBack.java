/*
 * Routes each emitted response to a subclass callback by reading it as JSON, checked in a fixed
 * order. A status of "ok" wins first, so a successful reply that also carries content text still
 * reaches onSuccess. Next, a content exactly equal to the not-logged-in message clears the stored
 * user and calls onReLogin instead of onFailure. Otherwise the content text, or the info text if
 * content is empty, is shown and passed to onFailure with response_error_code. Transport errors
 * report net_error_code.
 */
package com.garvilor.ycApp.api;

import com.garvilor.ycApp.base.MyApplication;
import com.garvilor.ycApp.utils.StringUtils;
import com.garvilor.ycApp.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public abstract class SubscriberCallBack extends Subscriber {

    public final static int net_error_code = 0;
    public final static int data_error_code = 1;
    public final static int response_error_code = 2;

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        UIUtils.showToast("网络异常");
        onFailure(net_error_code, "网络异常");
    }

    @Override
    public void onNext(Object t) {
        if(t != null){
            try {
                JSONObject response = new JSONObject(t.toString());
                if(response.optString("status").equals("ok")){
                    onSuccess(t.toString());
                } else if(response.optString("content").equals("未登录会员不能执行此操作")){
                    UIUtils.showToast("登录失效，请重新登录");
                    MyApplication.getInstance().clearUser();
                    // The default onReLogin does nothing; a subclass overrides it to react to the
                    // cleared login.
                    onReLogin();
                } else if(!StringUtils.isEmpty(response.optString("content"))) {
                    UIUtils.showToast(response.optString("content"));
                    onFailure(response_error_code, response.optString("content"));
                } else {
                    UIUtils.showToast(response.optString("info"));
                    onFailure(response_error_code, response.optString("info"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                UIUtils.showToast("数据解析异常");
                onFailure(response_error_code, "数据解析异常");
            }
        }
    }

    protected abstract void onSuccess(String response);

    protected abstract void onFailure(int errorCode, String errorMsg);

    protected void onReLogin(){

    }
}
