/*
 * Callbacks delivering unit data as a raw string, or a no-argument failure.
 */
package com.garvilor.ycApp.ui.IView;

public interface IGetUnitView {
    void getUnitSuccess(String s);

    void getUnitFail();
}
