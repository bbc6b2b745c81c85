package morpho.ccmid.android.sdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Stand-in for the authenticator SDK's StringUtils (the SDK core is not served): base64 text of bytes and back. */
public final class StringUtils {
    private StringUtils() {
    }

    public static String bytesToString(byte[] bytes) { return Base64.encodeToString(bytes, Base64.NO_WRAP); }

    public static String encodeBytes(byte[] bytes) { return bytesToString(bytes); }

    public static byte[] toBytes(String text) { return text.getBytes(StandardCharsets.UTF_8); }

    public static boolean isEmpty(String text) { return text == null || text.isEmpty(); }
}
