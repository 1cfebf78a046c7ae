/*
 * Callbacks delivering child tabs as a TitleBeanResp, or a no-argument failure.
 */
package com.garvilor.ycApp.ui.IView;

import com.garvilor.ycApp.ui.bean.TitleBeanResp;

public interface IPartyTrendView {
    void getChildTabSuccess(TitleBeanResp response);

    void getChildTabFail();
}
