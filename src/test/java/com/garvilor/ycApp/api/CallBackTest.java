/*
 * Drives the two callback bases, SubscriberCallBack and BaseCallBack, directly through onNext and
 * onError with raw response strings. Small recorder subclasses keep the last success text, failure
 * message and error code. The cases pin down how each base chooses between success and failure,
 * which messages appear as toasts, and which codes parse and network errors report.
 */
package com.garvilor.ycApp.api;

import com.garvilor.ycApp.base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CallBackTest {

    /** Records what a callback was told. */
    private static class CmsRecorder extends SubscriberCallBack {
        /**
         * code starts at -1, a value that tells the test onFailure has not been called yet.
         */
        String success, failure;
        int code = -1;

        @Override
        protected void onSuccess(String response) {
            success = response;
        }

        @Override
        protected void onFailure(int errorCode, String errorMsg) {
            code = errorCode;
            failure = errorMsg;
        }
    }

    private static class RestRecorder extends BaseCallBack {
        String success, failure;
        int code = -1;

        @Override
        protected void onSuccess(String response) {
            success = response;
        }

        @Override
        protected void onFailure(int errorCode, String errorMsg) {
            code = errorCode;
            failure = errorMsg;
        }
    }

    @Test
    public void appRunsUnderItsOwnApplication() {
        assertTrue(MyApplication.getInstance() != null && MyApplication.getContext() != null);
    }

    @Test
    public void cmsErrorShowsContentElseInfo() {
        CmsRecorder cb = new CmsRecorder();
        // A status of error goes to onFailure with the content field as the message and
        // response_error_code, and the same text is shown as a toast.
        cb.onNext("{\"status\":\"error\",\"content\":\"密码错误\"}");
        assertEquals("密码错误", cb.failure);
        assertEquals(SubscriberCallBack.response_error_code, cb.code);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        // When content is empty, the info field supplies the message instead.
        cb.onNext("{\"status\":\"error\",\"content\":\"\",\"info\":\"参数错误\"}");
        assertEquals("参数错误", cb.failure);
    }

    @Test
    public void badJsonAndNetworkErrorsFail() {
        CmsRecorder cms = new CmsRecorder();
        // Text that is not JSON goes to onFailure with the parse-error message, in both bases.
        cms.onNext("<html>");
        assertEquals("数据解析异常", cms.failure);

        RestRecorder rest = new RestRecorder();
        rest.onNext("not json");
        assertEquals("数据解析异常", rest.failure);

        // An IOException that reaches the subscriber through onError, here via Observable.error,
        // is reported with net_error_code and a network toast.
        Observable.<String>error(new IOException("down")).subscribe(rest);
        assertEquals(BaseCallBack.net_error_code, rest.code);
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void restAnswerSucceedsOnlyWithCode10000() {
        // For BaseCallBack, only code 10000 counts as success, and onSuccess gets the whole raw
        // string, not just the data part.
        RestRecorder ok = new RestRecorder();
        ok.onNext("{\"code\":10000,\"data\":{}}");
        assertEquals("{\"code\":10000,\"data\":{}}", ok.success);

        RestRecorder bad = new RestRecorder();
        // Any other code, here 20001, goes to onFailure with the message field, and onSuccess is
        // never called.
        bad.onNext("{\"code\":20001,\"message\":\"催单次数已用完\"}");
        assertNull(bad.success);
        assertEquals("催单次数已用完", bad.failure);
    }
}
