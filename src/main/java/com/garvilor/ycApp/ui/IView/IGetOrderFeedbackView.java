/*
 * Callbacks delivering order feedback as a raw string, or a no-argument failure.
 */
package com.garvilor.ycApp.ui.IView;

public interface IGetOrderFeedbackView {
    void getOrderFeedbackSuccess(String s);

    void getOrderFeedbackFail();
}
