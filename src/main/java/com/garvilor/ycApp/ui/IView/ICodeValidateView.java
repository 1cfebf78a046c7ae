/*
 * Callbacks for the phone-registered check: a NormalResponse on success, or a failure.
 */
package com.garvilor.ycApp.ui.IView;

import com.garvilor.ycApp.ui.bean.NormalResponse;

public interface ICodeValidateView {
    void isPhoneRegisteredSuccess(NormalResponse normalResponse);

    void isPhoneRegisteredFail();
}
