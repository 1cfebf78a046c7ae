/*
 * Callbacks delivering village data as a raw string, or a no-argument failure.
 */
package com.garvilor.ycApp.ui.IView;

public interface IGetVillageView {
    void getVillageSuccess(String s);

    void getVillageFail();
}
