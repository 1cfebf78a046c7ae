/*
 * Loads a course by id and gives the view a CourseBean parsed from the reply, or a failure signal.
 */
package com.garvilor.ycApp.ui.presenter;

import com.alibaba.fastjson.JSON;
import com.garvilor.ycApp.api.SubscriberCallBack;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.ui.IView.IGetCourseView;
import com.garvilor.ycApp.ui.bean.CourseBean;

public class GetCoursePresenter extends BasePresenter<IGetCourseView> {

    public GetCoursePresenter(IGetCourseView mView) {
        super(mView);
    }

    public void getCourse(int id) {
        addSubscription(mApiService.getCourse(id), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String jsonstr) {
                // Parsing happens in the callback before the view sees the result, so the view
                // never handles the JSON text.
                CourseBean courseBean = JSON.parseObject(jsonstr, CourseBean.class);
                mView.getCourseSuccess(courseBean);
            }

            @Override
            protected void onFailure(int errorCode, String msg) {
                // errorCode and msg are discarded.
                mView.getCourseFail();
            }

        });
    }


}
