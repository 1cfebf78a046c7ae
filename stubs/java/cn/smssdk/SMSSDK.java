// Stand-in for the MobTech SMSSDK verification service. No SMS is sent: getVerificationCode makes
// a random 4-digit code for the number and logs it (android.util.Log, tag "SMSSDK", message
// "verification code for +<country> <phone>: <code>"); tests read it from ShadowLog.
// submitVerificationCode checks a code against the last one made for that number; a matched code
// is used up. Results reach the registered EventHandlers as afterEvent calls posted to the main
// thread (so they arrive after the calling method returns, as from the real service).
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SMSSDK {

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final String TAG = "SMSSDK";
    private static final SecureRandom RANDOM = new SecureRandom();

    private static final List<EventHandler> handlers = new ArrayList<>();
    /** Outstanding code per "country phone". */
    private static final Map<String, String> codes = new HashMap<>();

    public static void registerEventHandler(EventHandler handler) {
        synchronized (handlers) {
            handlers.add(handler);
        }
    }

    public static void unregisterAllEventHandler() {
        synchronized (handlers) {
            handlers.clear();
        }
    }

    /** A mainland number (country "86") must be 11 digits starting with 1; others 4 to 15 digits. */
    public static void getVerificationCode(String country, String phone) {
        if (!isValidPhone(country, phone)) {
            fail(EVENT_GET_VERIFICATION_CODE, "手机号码格式错误");
            return;
        }
        String code = String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000));
        synchronized (codes) {
            codes.put(key(country, phone), code);
        }
        Log.i(TAG, "verification code for +" + country + " " + phone + ": " + code);
        deliver(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String expected;
        synchronized (codes) {
            expected = codes.get(key(country, phone));
            if (expected != null && expected.equals(code)) {
                codes.remove(key(country, phone));
            }
        }
        if (expected == null) {
            fail(EVENT_SUBMIT_VERIFICATION_CODE, "请先获取验证码");
        } else if (expected.equals(code)) {
            deliver(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
        } else {
            fail(EVENT_SUBMIT_VERIFICATION_CODE, "验证码错误");
        }
    }

    private static boolean isValidPhone(String country, String phone) {
        if (phone == null) {
            return false;
        }
        if ("86".equals(country)) {
            return phone.matches("1\\d{10}");
        }
        return phone.matches("\\d{4,15}");
    }

    private static String key(String country, String phone) {
        return country + " " + phone;
    }

    /** Reports an error: data is a Throwable whose message is {"detail": reason}. */
    private static void fail(int event, String detail) {
        JSONObject json = new JSONObject();
        try {
            json.put("detail", detail);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        deliver(event, RESULT_ERROR, new Throwable(json.toString()));
    }

    private static void deliver(final int event, final int result, final Object data) {
        final List<EventHandler> targets;
        synchronized (handlers) {
            targets = new ArrayList<>(handlers);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : targets) {
                    handler.afterEvent(event, result, data);
                }
            }
        });
    }
}
