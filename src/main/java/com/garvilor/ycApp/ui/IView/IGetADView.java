/*
 * Callbacks delivering an ad URL string on success, or a no-argument failure.
 */
package com.garvilor.ycApp.ui.IView;

public interface IGetADView {
    void getADSuccess(String url);

    void getADFail();
}
