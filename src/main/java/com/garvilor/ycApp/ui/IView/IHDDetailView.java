/*
 * Callbacks delivering HD detail as a raw string, or a no-argument failure.
 */
package com.garvilor.ycApp.ui.IView;

public interface IHDDetailView {
    void getHdDetail(String s);

    void getHdDetailFail();
}
