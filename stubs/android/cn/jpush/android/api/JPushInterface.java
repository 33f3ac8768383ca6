/*
 * Stand-in for the JPush push SDK (a push service, not rebuilt): init and the alias the app sets
 * after login, kept on the device. A notification the user opens reaches the app as the broadcast
 * "cn.jpush.android.intent.NOTIFICATION_OPENED", which MyReceiver handles.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";

    public static void init(Context context) {
    }

    /** Keeps the alias in the preferences "jpush_stand_in" under "alias". */
    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
    }
}
