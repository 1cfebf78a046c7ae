/*
 * Callbacks delivering activity news as a NewsActivityBean, or a no-argument failure.
 */
package com.garvilor.ycApp.ui.IView;

import com.garvilor.ycApp.ui.bean.NewsActivityBean;

public interface IGetActivityView {
    void getActivityNewsSuccess(NewsActivityBean response);

    void getActivityNewsFail();
}
