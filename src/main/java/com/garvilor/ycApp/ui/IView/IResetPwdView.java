/*
 * Callbacks for a password reset: a NormalResponse on success, or a failure.
 */
package com.garvilor.ycApp.ui.IView;

import com.garvilor.ycApp.ui.bean.NormalResponse;

public interface IResetPwdView {
    void resetPwdSuccess(NormalResponse normalResponse);

    void resetPwdFail();
}
