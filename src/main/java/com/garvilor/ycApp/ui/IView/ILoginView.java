/*
 * Callbacks for login, which passes a LoginSuccessBean on success, and for updating the code.
 */
package com.garvilor.ycApp.ui.IView;

import com.garvilor.ycApp.ui.bean.LoginSuccessBean;

public interface ILoginView {
    void loginSuccess(LoginSuccessBean loginSuccessBean);

    void loginFail();

    void updateCodeSuccess();

    void updateCodeFail();
}
