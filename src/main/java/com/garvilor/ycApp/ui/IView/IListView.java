/*
 * Callbacks delivering list data as a raw string, or a no-argument failure.
 */
package com.garvilor.ycApp.ui.IView;

public interface IListView {
    void getListSuccess(String data);

    void getListFail();
}
