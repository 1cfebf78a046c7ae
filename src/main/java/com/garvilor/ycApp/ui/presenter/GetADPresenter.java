/*
 * Requests an advert by a fixed id and, when the reply's status is "ok", passes its thumb value to
 * the view. It subscribes with a plain rx Subscriber instead of a callback class, so it parses the
 * reply itself.
 */
package com.garvilor.ycApp.ui.presenter;

import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.ui.IView.IGetADView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class GetADPresenter extends BasePresenter<IGetADView> {

    public GetADPresenter(IGetADView mView) {
        super(mView);
    }

    public void getAD() {
        Map<String, String> map = new HashMap<>();
        // The id value is fixed, and the request carries no other parameters.
        map.put("id", "kaijiguanggao");
        addSubscription(mApiService.baseQuest(map), new Subscriber() {
            @Override
            public void onCompleted() {

            }

            // The error is not forwarded, so the view receives no call when the request fails.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // o.toString() is parsed with org.json. A status other than "ok" produces no view
                // call, and malformed JSON is only printed.
                if (null != o) {
                    JSONObject json;
                    try {
                        json = new JSONObject(o.toString());
                        if ("ok".equals(json.optString("status"))) {
                            mView.getADSuccess(json.optString("thumb"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
