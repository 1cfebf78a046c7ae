// Stand-in for the MobTech SMSSDK verification service: the handler SMSSDK reports each request's
// outcome to.
package cn.smssdk;

public class EventHandler {

    /**
     * event: SMSSDK.EVENT_GET_VERIFICATION_CODE or EVENT_SUBMIT_VERIFICATION_CODE; result:
     * SMSSDK.RESULT_COMPLETE (data null) or RESULT_ERROR (data a Throwable whose message is the
     * JSON object {"detail": "reason"}).
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
