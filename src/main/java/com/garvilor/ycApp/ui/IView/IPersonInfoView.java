/*
 * Success and failure callback pairs for profile requests. User info arrives as PartyUserInfo and
 * the info update as a NormalResponse. Logout, team list, team/station/speciality update,
 * speciality list and head update pass raw strings. toLogin has no failure pair.
 */
package com.garvilor.ycApp.ui.IView;

import com.garvilor.ycApp.ui.bean.NormalResponse;
import com.garvilor.ycApp.ui.bean.PartyUserInfo;

public interface IPersonInfoView {
    void getUserInfoSuccess(PartyUserInfo userInfo);

    void getUserInfoFail();

    void logoutSuccess(String s);

    void logoutFail();

    void updatePersonInfoSuccess(NormalResponse normalResponse);

    void updatePersonInfoFail();

    void getAllTeamSuccess(String s);

    void getAllTeamFail();

    void updateTeamStationSpecialitySuccess(String s);

    void updateTeamStationSpecialityFail();

    void getSpecialitysSuccess(String s);

    void getSpecialitysFail();

    void updateHeadSuccess(String s);

    void updateHeadFail();

    void toLogin();
}
