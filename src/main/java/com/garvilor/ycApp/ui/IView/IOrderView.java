/*
 * Callbacks for loading conditions and service types as strings and for committing, each paired
 * with a failure, plus a login redirect.
 */
package com.garvilor.ycApp.ui.IView;

public interface IOrderView {
    void getConditionSuccess(String s);

    void getConditionFail();

    void getServiceTypeSuccess(String s);

    void getServiceTypeFail();

    void commitSuccess();
    void commitFail();

    void toLogin(); //去登陆
}
