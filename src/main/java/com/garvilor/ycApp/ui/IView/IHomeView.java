/*
 * Callbacks for the sign action, the version check as JSON, and a relogin request.
 */
package com.garvilor.ycApp.ui.IView;

public interface IHomeView {
    void signSuccess();

    void signFail();

    void toRelogin();

    void checkVersionSuccess(String json);

    void checkVersionFail();
}
