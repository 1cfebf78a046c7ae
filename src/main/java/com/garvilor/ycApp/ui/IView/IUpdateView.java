/*
 * Callbacks for an update request: a raw string result, a failure, or a redirect to login.
 */
package com.garvilor.ycApp.ui.IView;

public interface IUpdateView {
    void updateSuccess(String s);

    void updateFail();

    void toLogin(); //去登陆
}
