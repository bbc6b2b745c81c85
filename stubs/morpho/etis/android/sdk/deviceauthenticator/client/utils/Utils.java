package morpho.etis.android.sdk.deviceauthenticator.client.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

/**
 * Stand-in for the device authenticator's Utils (the SDK core is not served): private preference
 * files named by the caller, byte transcripts, certificate parsing and exception details.
 */
public final class Utils {
    private Utils() {
    }

    private static SharedPreferences prefs(Context context, String name) {
        return context.getApplicationContext().getSharedPreferences("deviceauth_" + name, Context.MODE_PRIVATE);
    }

    public static String getString(String key, Context context, String name) { return prefs(context, name).getString(key, null); }

    public static String getStringOrDefault(String key, Context context, String name, String defaultValue) {
        return prefs(context, name).getString(key, defaultValue);
    }

    public static String getPreference(String key, Context context, String name) { return getString(key, context, name); }

    public static String getProperty(String key, Context context, String name) { return getString(key, context, name); }

    public static boolean contains(String key, Context context, String name) { return prefs(context, name).contains(key); }

    /** Stores the value; null removes the key. */
    public static void setPreference(String key, String value, Context context, String name) {
        SharedPreferences.Editor editor = prefs(context, name).edit();
        if (value == null) editor.remove(key);
        else editor.putString(key, value);
        editor.apply();
    }

    public static void putString(String key, String value, Context context, String name) { setPreference(key, value, context, name); }

    public static void setProperty(String key, String value, Context context, String name) { setPreference(key, value, context, name); }

    /** Appends the bytes (none for null). */
    public static void writeToStream(byte[] data, ByteArrayOutputStream out) {
        if (data != null) out.write(data, 0, data.length);
    }

    public static void writeTo(byte[] data, ByteArrayOutputStream out) { writeToStream(data, out); }

    public static X509Certificate toX509Certificate(byte[] encoded) throws DeviceAuthenticatorException {
        try {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(encoded));
        } catch (CertificateException | ClassCastException e) {
            throw new DeviceAuthenticatorException("Invalid certificate", e);
        }
    }

    /** Throws the failure as a DeviceAuthenticatorException with the message. */
    public static void rethrow(String message, Exception cause) throws DeviceAuthenticatorException {
        throw new DeviceAuthenticatorException(message, cause);
    }

    public static void fail(String message, Exception cause) throws DeviceAuthenticatorException { rethrow(message, cause); }

    public static void addDetail(DeviceAuthenticatorException exception, String key, String value) {
        exception.getDetails().put(key, value);
    }

    public static void addBinaryDetail(DeviceAuthenticatorException exception, String key, byte[] value) {
        addDetail(exception, key, value == null ? null : Base64.encodeToString(value, Base64.NO_WRAP));
    }

    public static void addTextDetail(DeviceAuthenticatorException exception, String key, byte[] value) {
        addDetail(exception, key, value == null ? null : new String(value, StandardCharsets.UTF_8));
    }
}
