/*
 * Stand-in for the JVerification one-tap sign-in SDK (a sign-in service, not rebuilt). The real SDK
 * asks the mobile operator for the device's own number; here the number is the device's line 1
 * number (TelephonyManager.getLine1Number()). With a number, loginAuth answers 6000 and a token the
 * replacement server (stubs/server) accepts for that number; without one it answers the SDK's
 * failure code 6001.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class JVerificationInterface {

    /** What the replacement server expects before the number in a one-tap token. */
    public static final String TOKEN_PREFIX = "jverify:";
    private static final int CODE_SUCCESS = 6000;
    private static final int CODE_FAILED = 6001;

    public static void init(Context context) {
    }

    public static boolean checkVerifyEnable(Context context) {
        return !TextUtils.isEmpty(phoneNumber(context));
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portraitConfig, JVerifyUIConfig landscapeConfig) {
    }

    public static void loginAuth(Context context, final VerifyListener listener) {
        final String number = phoneNumber(context);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(number)) {
                    listener.onResult(CODE_FAILED, "获取本机号码失败", "");
                } else {
                    listener.onResult(CODE_SUCCESS, TOKEN_PREFIX + number, "CM");
                }
            }
        });
    }

    private static String phoneNumber(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager == null ? null : manager.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }
}
