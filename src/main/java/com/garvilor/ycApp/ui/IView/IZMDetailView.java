/*
 * Callbacks for the ZM status check, which has no payload, and for joining, which gives a raw
 * string.
 */
package com.garvilor.ycApp.ui.IView;

public interface IZMDetailView {
    void checkStatusSuccess();

    void checkStatusFail();

    void joinSuccess(String s);

    void joinFail();
}
