/*
 * Callbacks for the order warning and feedback detail requests, each giving a string or a failure.
 */
package com.garvilor.ycApp.ui.IView;

public interface IFeedbackDetailView {
    void warnOrderSuccess(String s);

    void warnOrderFail();

    void getFeedbackDetail(String s);

    void getFeedbackDetailFail();
}
