/*
 * Callbacks for a password update: a NormalResponse on success, a failure, or a redirect to login.
 */
package com.garvilor.ycApp.ui.IView;

import com.garvilor.ycApp.ui.bean.NormalResponse;

public interface IUpdatePwdView {
    void updatePwdSuccess(NormalResponse normalResponse);

    void updatePwdFail();

    void toLogin(); //去登陆
}
