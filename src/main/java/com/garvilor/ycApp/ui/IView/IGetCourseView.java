/*
 * Callbacks delivering a CourseBean on success, or a no-argument failure.
 */
package com.garvilor.ycApp.ui.IView;

import com.garvilor.ycApp.ui.bean.CourseBean;

public interface IGetCourseView {
    void getCourseSuccess(CourseBean response);

    void getCourseFail();
}
