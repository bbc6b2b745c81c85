package morpho.ccmid.utils;

/** Stand-in for the authenticator SDK's UrlUtils (the SDK core is not served). */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** The url without surrounding blanks and trailing slashes. */
    public static String normalizeUrl(String url) {
        String result = url.trim();
        while (result.endsWith("/")) result = result.substring(0, result.length() - 1);
        return result;
    }
}
