/*
 * Callbacks delivering the ZM list as a raw string, or a no-argument failure.
 */
package com.garvilor.ycApp.ui.IView;

public interface IZMListView {
    void getListSuccess(String s);

    void getListFail();
}
