package morpho.ccmid.utils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Stand-in for the authenticator SDK's core StringUtils (the SDK core is not served). */
public final class StringUtils {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private StringUtils() {
    }

    public static boolean isEmpty(String text) { return text == null || text.isEmpty(); }

    public static String nullToEmpty(String text) { return text == null ? "" : text; }

    public static String bytesToString(byte[] bytes) { return morpho.ccmid.android.sdk.util.StringUtils.bytesToString(bytes); }

    public static String encodeBytes(byte[] bytes) { return bytesToString(bytes); }

    public static byte[] toBytes(String text) { return text.getBytes(UTF_8); }
}
