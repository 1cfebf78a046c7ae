/*
 * Callbacks for loading a comment list as JSON and for submitting a comment, which answers with a
 * NormalResponse.
 */
package com.garvilor.ycApp.ui.IView;

import com.garvilor.ycApp.ui.bean.NormalResponse;

public interface INewsDetailView {
    void getCommentListSuccess(String json);
    void getCommentListFail();


    void sumitCommentSuccess(NormalResponse normalResponse);

    void sumitCommentFail();


}
