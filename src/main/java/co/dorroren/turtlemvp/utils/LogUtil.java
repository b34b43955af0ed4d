package co.dorroren.turtlemvp.utils;

import android.util.Log;

/**
 * Log wrapper; set DEBUG to false to silence the app's logs.
 */
public class LogUtil {
    private static final boolean DEBUG = true;

    public static void d(String tag, String msg) {
        if (DEBUG) Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (DEBUG) Log.e(tag, msg);
    }
}
