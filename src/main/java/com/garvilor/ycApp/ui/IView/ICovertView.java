/*
 * Callbacks for a covert request: a raw string result, a failure, or a redirect to login.
 */
package com.garvilor.ycApp.ui.IView;

public interface ICovertView {
    void covertSuccess(String s);

    void covertFail();

    void toLogin(); //去登陆
}
