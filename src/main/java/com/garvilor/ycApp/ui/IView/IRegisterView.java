/*
 * Success and failure callback pairs for the registration flow. The phone-registered check and
 * register return a NormalResponse, the team, station and speciality lists arrive as raw strings,
 * and login returns a LoginSuccessBean.
 */
package com.garvilor.ycApp.ui.IView;

import com.garvilor.ycApp.ui.bean.LoginSuccessBean;
import com.garvilor.ycApp.ui.bean.NormalResponse;

public interface IRegisterView {
    void isPhoneRegisteredSuccess(NormalResponse normalResponse);

    void isPhoneRegisteredFail();

    void getAllTeamSuccess(String s);

    void getAllTeamFail();

    void getAllStationSuccess(String s);

    void getAllStationFail();

    void getSpecialitySuccess(String s);

    void getSpecialityFail();

    void registerSuccess(NormalResponse reponse);

    void registerFail();

    void loginSuccess(LoginSuccessBean loginSuccessBean);

    void loginFail();
}
