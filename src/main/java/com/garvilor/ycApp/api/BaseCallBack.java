/*
 * Turns each emitted response into one onSuccess or onFailure call for a subclass. The text is
 * parsed as JSON, and a code field of 10000 passes the unchanged text to onSuccess. Any other code
 * shows the server message as a toast and reports response_error_code. Unparseable text and
 * transport errors do the same with fixed messages, transport errors using net_error_code.
 */
package com.garvilor.ycApp.api;

import com.garvilor.ycApp.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public abstract class BaseCallBack extends Subscriber {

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
        // A null value triggers neither callback.
        if(t != null){
            try {
                JSONObject response = new JSONObject(t.toString());
                int code = response.optInt("code");
                // optInt gives 0 when code is missing or not a number, so such a body takes the
                // failure branch.
                if(code == 10000){
                    onSuccess(t.toString());
                } else {
                    UIUtils.showToast(response.optString("message"));
                    onFailure(response_error_code, response.optString("message"));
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
