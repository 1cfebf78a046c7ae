/*
 * Success and failure callbacks for user info as PartyUserInfo, sign check, sign, and version
 * check, plus a redirect to login.
 */
package com.garvilor.ycApp.ui.IView;

import com.garvilor.ycApp.ui.bean.PartyUserInfo;

public interface IMineView {
    void getUserInfoSuccess(PartyUserInfo userInfo);

    void getUserInfoFail();

    void checkSignSuccess(String s);

    void checkSignFail();

    void signSuccess();

    void signFail();

    void checkVersionSuccess(String s);

    void checkVersionFail();

    void toLogin(); //去登陆
}
