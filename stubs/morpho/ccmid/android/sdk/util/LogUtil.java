package morpho.ccmid.android.sdk.util;

import android.util.Log;

/** Stand-in for the authenticator SDK's LogUtil (the SDK core is not served): writes to the Android log. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void log(int priority, String tag, String message, Throwable throwable) {
        String text = message == null ? "" : message;
        if (throwable != null) text = text + '\n' + Log.getStackTraceString(throwable);
        Log.println(priority, tag, text);
    }
}
