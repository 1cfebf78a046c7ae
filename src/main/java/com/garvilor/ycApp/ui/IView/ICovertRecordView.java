/*
 * Callbacks delivering the covert list as a raw string, a failure, or a redirect to login.
 */
package com.garvilor.ycApp.ui.IView;

public interface ICovertRecordView {
    void getCovertListSuccess(String s);

    void getCovertListFail();

    void toLogin(); //去登陆
}
