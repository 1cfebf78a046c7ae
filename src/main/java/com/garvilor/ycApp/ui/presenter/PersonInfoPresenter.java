/*
 * Handles the personal info screen's server calls: avatar upload, editing one profile field,
 * loading the current user's profile, logout, and loading teams and specialities for the team,
 * station and speciality update. Most requests are built as a parameter map in which "c" and "f"
 * pick the server action. In those maps user_id is read from MyApplication's current user only
 * when one is logged in. Each callback relays the response to the IPersonInfoView, either as the
 * raw string or parsed with fastjson into NormalResponse or PartyUserInfo. Failures reach the view
 * without their code or message.
 */
package com.garvilor.ycApp.ui.presenter;

import com.alibaba.fastjson.JSON;
import com.garvilor.ycApp.api.BaseCallBack;
import com.garvilor.ycApp.api.SubscriberCallBack;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.base.MyApplication;
import com.garvilor.ycApp.ui.IView.IPersonInfoView;
import com.garvilor.ycApp.ui.bean.NormalResponse;
import com.garvilor.ycApp.ui.bean.PartyUserInfo;
import com.garvilor.ycApp.utils.UrlConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonInfoPresenter extends BasePresenter<IPersonInfoView> {
    public PersonInfoPresenter(IPersonInfoView view) {
        super(view);
    }

    public void updateHeadImg(File file) {
        Map<String, String> params = new HashMap<>();
        params.put("c","usercp");
        params.put("f","avatar");
        // When nobody is logged in, user_id is left out and the request is still sent.
        if(MyApplication.getInstance().getCurrentUser() != null){
            params.put("user_id",MyApplication.getInstance().getCurrentUser().getUser_id());
        }
        // The file is sent as application/octet-stream. It is wrapped in a multipart part named
        // "avatar" that carries the file's own name, for example photo.jpg.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"),file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("avatar",file.getName(),requestBody);
        addSubscription(mApiService.uploadHeadImg(params,part), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String t) {
                mView.updateHeadSuccess(t);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.updateHeadFail();
            }
        });
    }

    /**
     * flag: 1 修改昵称, 2 修改姓名, 3 修改性别
     */
    public void updatePersonInfo(int flag,String content){
        Map<String, String> params = new HashMap<>();
        params.put("c","usercp");
        params.put("f","info");
        // Only one field is set per call; for example flag 2 sends content under "fullname". Any
        // other flag adds no field, yet the request is still sent with only c, f and user_id.
        if(flag == 1){
            params.put("alias",content);
        }else if(flag == 2){
            params.put("fullname",content);
        }else if(flag == 3){
            params.put("gender",content);
        }
        if (MyApplication.getInstance().getCurrentUser() != null) {
            params.put("user_id",MyApplication.getInstance().getCurrentUser().getUser_id());
        }
        addSubscription(mApiService.baseQuest(params), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String t) {
                // The reply is parsed into NormalResponse so the view gets a typed result instead
                // of the raw string.
                NormalResponse normalResponse = JSON.parseObject(t,NormalResponse.class);
                mView.updatePersonInfoSuccess(normalResponse);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.updatePersonInfoFail();
            }
        });
    }

    /**
     * 获取当前登录用户个人信息
     */
    public void getUserinfo(){
        Map<String, String> params = new HashMap<>();
        // Only "c" and user_id are sent; unlike the other usercp calls, no "f" key is added.
        params.put("c","usercp");
        if (MyApplication.getInstance().getCurrentUser() != null) {
            params.put("user_id",MyApplication.getInstance().getCurrentUser().getUser_id());
        }
        addSubscription(mApiService.getUserInfo(params), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String t) {
                PartyUserInfo partyUserInfo = JSON.parseObject(t,PartyUserInfo.class);
                mView.getUserInfoSuccess(partyUserInfo);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.getUserInfoFail();
            }

            @Override
            protected void onReLogin() {
                // The base re-login handling runs first, then the view is told to go to login.
                // Among this class's calls, only this one overrides onReLogin.
                super.onReLogin();
                mView.toLogin();
            }
        });
    }

    public void logout(){
        Map<String, String> params = new HashMap<>();
        // Logout is a "c" action with no "f". This method does not clear the current user; it only
        // reports the raw reply to the view.
        params.put("c","logout");
        if (MyApplication.getInstance().getCurrentUser() != null) {
            params.put("user_id",MyApplication.getInstance().getCurrentUser().getUser_id());
        }
        addSubscription(mApiService.baseQuest(params), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String t) {
                mView.logoutSuccess(t);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.logoutFail();
            }
        });
    }

    public void getAllTeam(){
        // The team list comes from a fixed UrlConfig address rather than a parameter map, and
        // BaseCallBack handles it instead of SubscriberCallBack.
        addSubscription(mApiService.normalQuest(UrlConfig.allTeam), new BaseCallBack() {
            @Override
            protected void onSuccess(String t) {
                mView.getAllTeamSuccess(t);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.getAllTeamFail();
            }
        });
    }

    public void getSpecialityList(){
        Map<String, String> params = new HashMap<>();
        // The request carries no user_id, so the same list is asked for whoever is logged in.
        params.put("c","index");
        params.put("f","specialityUser");
        addSubscription(mApiService.baseQuest(params), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String t) {
                mView.getSpecialitysSuccess(t);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.getSpecialitysFail();
            }
        });
    }

    /**
     * The caller builds the full map, including c, f and any user_id; this method adds nothing to
     * it.
     */
    public void updateTeamStationSpecility(Map<String,String> params){
        addSubscription(mApiService.baseQuest(params), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String t) {
                mView.updateTeamStationSpecialitySuccess(t);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                mView.updateTeamStationSpecialityFail();
            }
        });
    }
}
