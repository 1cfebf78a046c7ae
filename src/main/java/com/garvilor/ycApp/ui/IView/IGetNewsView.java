/*
 * Callbacks delivering home news as a TableBean, or a no-argument failure.
 */
package com.garvilor.ycApp.ui.IView;

import com.garvilor.ycApp.ui.bean.TableBean;

public interface IGetNewsView {
    void getHomeNewsSuccess(TableBean tableBean);

    void getHomeNewsFail();
}
