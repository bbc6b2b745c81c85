/*
 * Reads device, OS, app, hardware and network attributes through platform services, reflection and
 * one shell command. Each public static method stands alone and returns a plain value. Failures
 * are caught, logged through NativeLog and replaced by a fallback such as -1, "", 0, null or an
 * empty array. Setting names, class names, keys, log text and the positive and negative state
 * strings all come from StringPool, and no state is kept between calls, so methods can be called
 * in any order. A few helper chains exist: getDrmSchemes feeds both DRM readers; getDeviceIdBytes
 * falls from the DRM ID to the phone identifier to the serial; getSignatureInfo runs
 * getSigningSignatures, then parseCertificate, then the digest and X.500 helpers.
 */
package com.talratia.otrf.device;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.hardware.biometrics.BiometricManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.fingerprint.FingerprintManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaDrm;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.Size;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

import com.talratia.otrf.strings.StringPool;
import com.talratia.otrf.util.CodecUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

public class DeviceInfo extends ResultBase {
    /**
     * Second case label in getPhoneIdentifier: phone type 2 selects getMeid and pairs it with type
     * code HARDWARE_TYPE_THREE, which becomes the leading byte in getDeviceIdBytes.
     */
    static final int RADIO_TYPE_GSM = 2;
    /**
     * Sentinel returned by getCameraMegapixels when the camera permission is missing, the camera
     * cannot be read or it lists no picture sizes.
     */
    static final float INVALID_MEGAPIXELS = -1.0f;
    static final int MEID_TYPE = 3;
    /**
     * First case label in getPhoneIdentifier: phone type 1 selects getImei and pairs it with type
     * code HARDWARE_TYPE_TWO.
     */
    static final int PHONE_TYPE_GSM = 1;
    /**
     * BYTES_PER_MB and BYTES_PER_GB are 1024-based units used only by formatLongValue. The MB
     * value sets the threshold below which "0" is printed, and the GB value is the divisor.
     */
    static final long BYTES_PER_MB = 1048576L;
    /**
     * Both megapixel methods divide width times height by this decimal million, so a 4000 x 3000
     * sensor gives 12.0 before rounding.
     */
    static final int MEGAPIXEL_DIVISOR = 1_000_000;
    static final int SERIAL_TYPE_CODE = 4;
    static final long BYTES_PER_GB = 1073741824L;
    /**
     * Default passed to Settings.Secure.getInt in isDevelopmentEnabled, so a missing setting reads
     * as disabled.
     */
    static final int NULL_DEFAULT_INT = 0;
    /**
     * Type code paired with TelephonyManager.getDeviceId below API 26 in getPhoneIdentifier; it
     * ends up as the first byte of the getDeviceIdBytes result.
     */
    static final int PHONE_DEVICE_ID_TYPE = 5;
    static final int HARDWARE_TYPE_TWO = 2;
    static final int HARDWARE_TYPE_FOUR = 4;
    static final int HARDWARE_TYPE_THREE = 3;
    static final int HARDWARE_TYPE_SIX = 6;
    static final long BYTES_PER_KB = 1024L;
    static final int CPU_PROBE_TIMEOUT_SECONDS = 18;
    /**
     * Matched exactly and case-sensitively by isPlaceholderSerial against the phone identifier; a
     * match makes getDeviceIdBytes skip the identifier and try the serial.
     */
    static final String[] EMPTY_SERIALS = {"", "000000000000000"};
    /**
     * Matched exactly by isUnknownValue against the serial number; a match makes getDeviceIdBytes
     * write no serial entry.
     */
    static final String[] UNKNOWN_VALUES = {"", "unknown", "0123456789ABCDEF"};

    @SuppressLint("InlinedApi")
    public static String getPrimaryAbi() {
        // Returns the first entry of the supported ABI list, which the platform orders by
        // preference.
        return Build.SUPPORTED_ABIS[0];
    }

    public static String getSocManufacturer() {
        // Build.SOC_MANUFACTURER exists only from API 31, so older devices get "" instead of a
        // missing-field error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            String socManufacturer = Build.SOC_MANUFACTURER;
            return socManufacturer;
        }
        return "";
    }

    public static String getSocModel() {
        // Same API 31 guard as getSocManufacturer; older devices get "".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            String socModel = Build.SOC_MODEL;
            return socModel;
        }
        return "";
    }

    public static boolean isDevelopmentEnabled(Context context) {
        int sdkVersion = Build.VERSION.SDK_INT;
        // API 17 and above and API 16 both read development_settings_enabled, while older levels
        // read adb_enabled instead. Any non-zero value counts as enabled, and a missing setting
        // reads as 0.
        if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Settings.Secure.getInt(
                    context.getContentResolver(),
                    "development_settings_enabled",
                    NULL_DEFAULT_INT) != 0;
        } else if (sdkVersion == Build.VERSION_CODES.JELLY_BEAN) {
            return Settings.Secure.getInt(
                    context.getContentResolver(),
                    "development_settings_enabled",
                    NULL_DEFAULT_INT) != 0;
        } else {
            return Settings.Secure.getInt(
                    context.getContentResolver(),
                    "adb_enabled",
                    NULL_DEFAULT_INT) != 0;
        }
    }

    /**
     * Returns a human-readable device model name
     *
     * The model is prefixed with the manufacturer unless it already starts with it
     *
     * @return String representing device model
     */
    public static String getDeviceModelName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // startsWith is case-sensitive. Manufacturer "maker" with model "Maker X1" does not match
        // and yields "maker Maker X1", while model "maker X1" is returned unchanged.
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }

    /**
     * Generates device ID based on unique device identifiers
     *
     * The first available of the DRM ID (when requested), the phone identifier
     * and the serial number is written after a one byte type code.
     *
     * @return byte[] representing device ID
     */
    public static byte[] getDeviceIdBytes(Context context, boolean isLegacy) {
        // Three sources are tried in order, each only while the stream is still empty: the DRM ID
        // (only when isLegacy is true), then the phone identifier, then the serial. The result is
        // one type-code byte followed by the identifier bytes, or an empty array when no source
        // produced a usable value.
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        try {
            if (isLegacy) {
                byte[] drmBytes = getDrmIdBytes();
                // getDrmIdBytes puts its scheme code in byte 0. Here that byte is dropped and code
                // 6 is written instead, so every DRM-derived ID has the same leading byte
                // whichever scheme supplied it. A result of one byte or less carries no ID and is
                // ignored.
                if (drmBytes != null && drmBytes.length > 1) {
                    String drmId = new String(drmBytes, 1, drmBytes.length - 1);
                    NativeLog.logError(StringPool.drmIdMessage.getValue() + drmId);
                    byteStream.write(6);
                    byteStream.write(drmBytes, 1, drmBytes.length - 1);
                }
            }

            if (byteStream.size() == 0) {
                Pair<String, Integer> deviceId = getPhoneIdentifier(context);
                // The identifier's code (2, 3 or 5 from getPhoneIdentifier) is written as the
                // leading byte, followed by the identifier text in the StringPool charset. A null
                // pair, a null identifier or a placeholder value falls through to the serial.
                if (deviceId != null && deviceId.first != null && !isPlaceholderSerial(deviceId.first)) {
                    NativeLog.logError(StringPool.phoneIdMessage.getValue() + deviceId.first);
                    byteStream.write(deviceId.second.byteValue());
                    byteStream.write(deviceId.first.getBytes(StringPool.charsetName.getValue()));
                }
            }

            if (byteStream.size() == 0) {
                String serial = getSerialNumber(context);
                // Serial entries always start with code 4. A null serial (always the case on API
                // 29 and above) or a value in UNKNOWN_VALUES leaves the stream empty, giving an
                // empty result.
                if (serial != null && !isUnknownValue(serial)) {
                    NativeLog.logError(StringPool.serialMessage.getValue() + serial);
                    byteStream.write(4);
                    byteStream.write(serial.getBytes(StringPool.charsetName.getValue()));
                }
            }
        } catch (Exception exception) {
            // Catching Exception keeps any identifier failure away from the caller. Whatever was
            // written before the throw, possibly just a type byte, is still returned.
            NativeLog.logError(StringPool.deviceIdErrorMessage.getValue());
        }
        return byteStream.toByteArray();
    }

    public static boolean isPlaceholderSerial(String value) {
        // Exact equals comparison over EMPTY_SERIALS; a null argument would throw, which is why
        // getDeviceIdBytes checks for null first.
        for (String placeholder : EMPTY_SERIALS) {
            if (value.equals(placeholder)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isUnknownValue(String value) {
        // Same exact-match scan as isPlaceholderSerial but over UNKNOWN_VALUES; callers pass a
        // non-null value.
        for (String unknown : UNKNOWN_VALUES) {
            if (value.equals(unknown)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Retrieves the device serial number
     *
     * On API level Q and above null is returned.
     * On API levels below Q and above O:
     *   If the application's target SDK version is O or higher and the value of
     *   Build.SERIAL is "unknown", Build.getSerial() is used when the
     *   READ_PHONE_STATE permission is granted.
     * Else:
     *   it returns the value of the Build.SERIAL constant.
     *
     * @return A string representing the device serial number.
     */
    public static String getSerialNumber(Context context) {
        String serial = null;
        // From API 29 the serial is never read and null is returned at once.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return serial;

        // The Build.getSerial path needs all three conditions: API 26 or higher, a target SDK of
        // 26 or higher, and Build.SERIAL equal to "unknown". Without READ_PHONE_STATE that path
        // returns null. Every other combination returns Build.SERIAL as is.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                PackageUtil.getTargetSdk(context) >= Build.VERSION_CODES.O &&
                "unknown".equals(Build.SERIAL) ) {
            NativeLog.logError(StringPool.serialFallbackMessage.getValue());
            if (PermissionChecker.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                serial = Build.getSerial();
            }
        }
        else{
            serial = Build.SERIAL;
        }
        return serial;
    }

    private static Pair<String,Integer> getPhoneIdentifier(Context context) {

        // Returns null on API 29 and above, when either of the two permission helpers denies
        // READ_PHONE_STATE, or when there is no telephony service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return null;
        }
        if (!PermissionChecker.checkPermissionReflective(
                    context, "android.permission.READ_PHONE_STATE")) {
            return null;
        }

        if (!PermissionUtil.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
            return null;
        }

        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return null;
        }

        Pair<String, Integer> identifier = null;
        // On API 26 and above only phone types 1 and 2 yield a pair, and any other type leaves
        // identifier null. Below 26, getDeviceId is used with code 5. The string in the pair can
        // itself be null, which getDeviceIdBytes checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            switch (telephonyManager.getPhoneType()) {
                case PHONE_TYPE_GSM:
                    identifier = new Pair<>(telephonyManager.getImei(), HARDWARE_TYPE_TWO);
                    break;
                case RADIO_TYPE_GSM:
                    identifier = new Pair<>(telephonyManager.getMeid(), HARDWARE_TYPE_THREE);
                    break;
            }
        } else {
            identifier = new Pair<>(telephonyManager.getDeviceId(), PHONE_DEVICE_ID_TYPE);
        }
        return identifier;
    }

    private static ArrayList<Pair<UUID, Integer>> getDrmSchemes() {
        // The list order is the probing order: codes 1, 4, 2, 3. getDrmIdBytes stops at the first
        // supported scheme, so reordering these lines changes which ID it returns.
        ArrayList<Pair<UUID, Integer>> schemes = new ArrayList<>();
        schemes.add(new Pair<>(UUID.fromString(StringPool.drmSchemeUuid1.getValue()), 1));
        schemes.add(new Pair<>(UUID.fromString(StringPool.drmSchemeUuid4.getValue()), 4));
        schemes.add(new Pair<>(UUID.fromString(StringPool.drmSchemeUuid2.getValue()), 2));
        schemes.add(new Pair<>(UUID.fromString(StringPool.drmSchemeUuid3.getValue()), 3));
        return schemes;
    }

    /**
     * Retrieves a hexadecimal representation of the device ID obtained through Android DRM
     *
     * Every supported DRM scheme contributes an entry "code:HEX;"
     *
     * @return A string representing the hex-encoded DRM IDs
     */
    public static String getDrmIdHex() {
        // Each supported scheme appends "code:HEX;" with upper-case hex. For example, schemes 1
        // and 2 with IDs {0x0A} and {0xFF, 0x01} give "1:0A;2:FF01;". Unsupported or failing
        // schemes add nothing, so the result is "" when none work.
        String hex = "";
        ArrayList<Pair<UUID, Integer>> drmSchemes = getDrmSchemes();
        StringBuilder output = new StringBuilder();

        for (Pair<UUID, Integer> drmScheme : drmSchemes) {
            MediaDrm mediaDrm = null;
            try {
                // The support check comes first so MediaDrm is constructed only for schemes the
                // device has. A failure in one scheme is logged and the loop moves on to the next.
                if (MediaDrm.isCryptoSchemeSupported(drmScheme.first)) {
                    mediaDrm = new MediaDrm(drmScheme.first);
                    byte[] drmData = mediaDrm.getPropertyByteArray(StringPool.drmDeviceIdProperty.getValue());
                    output.append(drmScheme.second).append(":")
                            .append(CodecUtils.toHex(drmData).toUpperCase()).append(";");
                }
            } catch (Exception exception) {
                NativeLog.logError(StringPool.drmErrorMessage.getValue() + exception.getLocalizedMessage());
            } finally {
                // The finally block releases the DRM object even when reading the property throws;
                // both branches make the same call.
                if (mediaDrm != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        mediaDrm.release();
                    } else {
                        mediaDrm.release();
                    }
                }
            }
        }
        hex = output.toString();
        return hex;
    }

    /**
     * Retrieves a bytes array representation of the device ID obtained through Android DRM
     *
     * The first supported DRM scheme is used: its type code followed by the hex encoded ID
     *
     * @return byte[] representing hex encoded DRM ID
     */
    public static byte[] getDrmIdBytes() {
        // The stream ends up holding the first supported scheme's code byte followed by the bytes
        // of its CodecUtils hex text. For example, code 4 and ID {0x0A, 0xBC} give byte 4 followed
        // by the four hex characters. It stays empty if no scheme succeeds.
        ByteArrayOutputStream drmBytes = null;
        ArrayList<Pair<UUID, Integer>> drmSchemes = getDrmSchemes();
        drmBytes = new ByteArrayOutputStream();

        for (Pair<UUID, Integer> drmScheme : drmSchemes) {
            MediaDrm mediaDrm = null;
            try {
                if (MediaDrm.isCryptoSchemeSupported(drmScheme.first)) {
                    mediaDrm = new MediaDrm(drmScheme.first);
                    byte[] drmData = mediaDrm.getPropertyByteArray(StringPool.drmDeviceIdProperty.getValue());
                    drmBytes.write(drmScheme.second.byteValue());
                    byte[] hexBytes = CodecUtils.toHex(drmData).getBytes(StringPool.charsetName.getValue());
                    drmBytes.write(hexBytes, 0, hexBytes.length);
                    // Stopping at the first success means later schemes are never opened.
                    break;
                }
            } catch (Exception exception) {
                NativeLog.logError(StringPool.drmErrorMessage.getValue() + exception.getLocalizedMessage());
                // reset discards a code byte already written for a scheme that failed partway, so
                // the next scheme starts from an empty stream and the output never mixes two
                // schemes.
                drmBytes.reset();
            } finally {
                if (mediaDrm != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        mediaDrm.release();
                    } else {
                        mediaDrm.release();
                    }
                }
            }
        }
        return drmBytes.toByteArray();
    }

    /**
     * Retrieves the version name of the application
     *
     * @return A string representing the application version name
     */
    public static String getPackageVersionName(Context context) {
        // Returns "" if the package lookup throws. A versionName that is not declared is null, and
        // that null is returned as is.
        String appVersion = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            appVersion = info.versionName;
            NativeLog.logError(StringPool.versionNameMessage.getValue() + appVersion);
        } catch (Exception exception) {
            NativeLog.logError(exception.getMessage());
        }
        return appVersion;
    }

    public static int getPackageVersionCode(Context context) {
        // Reads the int versionCode field and returns 0 if the lookup throws.
        int appVersion = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            appVersion = info.versionCode;
            NativeLog.logError(StringPool.versionCodeMessage.getValue() + appVersion);
        } catch (Exception exception) {
            NativeLog.logError(exception.getMessage());
        }
        return appVersion;
    }

    /**
     * Retrieves the version name of a fixed package, or null if it is not installed
     */
    public static String getTargetPackageVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            // NameNotFoundException means the fixed package is not installed; it is logged and the
            // method returns null.
            packageInfo = packageManager.getPackageInfo(StringPool.targetPackageName.getValue(), 0);
        } catch (PackageManager.NameNotFoundException exception) {
            NativeLog.logError(StringPool.packageNotFoundMessage.getValue());
            packageInfo = null;
        }
        if (packageInfo != null) {
            NativeLog.logError(String.format(StringPool.packageVersionFormat.getValue(),
                    packageInfo.versionCode, packageInfo.versionName));
            return packageInfo.versionName;
        }
        return null;
    }

    /**
     * Retrieves signature information for a package as an array of strings
     *
     * @return A vector of strings with certificate digests and, unless formatted is 1,
     *         issuer and subject fields; entries of one certificate end with ";"
     */
    public static String[] getSignatureInfo(Context context, String packageName, int formatted) {
        // Each parsed certificate contributes entries closed by a ";" entry. With formatted equal
        // to 1, two certificates give [digest1, ";", digest2, ";"]. Certificates that fail to
        // parse are skipped, and an exception returns whatever entries were collected up to that
        // point.
        ArrayList<String> sigHashList = new ArrayList<>();
        try {
            Signature[] sigs = getSigningSignatures(context, packageName);
            if (sigs != null) {
                for (Signature sig : sigs) {
                    X509Certificate cert = parseCertificate(sig);
                    if (cert != null) {
                        // Digest entries take the form "NAME-hex". Hyphens are first removed from
                        // the algorithm name so that the only hyphen separates name from value: an
                        // algorithm written "AB-12" yields "AB12-" followed by lowercase hex.
                        sigHashList.add(StringPool.primaryDigestAlgorithm.getValue().replace("-", "") +
                            "-" + getCertificateDigest(cert, StringPool.primaryDigestAlgorithm.getValue()));

                        if (formatted == 1) {
                            sigHashList.add(";");
                        } else {
                            // The full form adds a second digest, then one entry per issuer field
                            // and one per subject field, before the ";" terminator.
                            sigHashList.add(StringPool.secondaryDigestAlgorithm.getValue().replace("-", "") +
                                "-" + getCertificateDigest(cert, StringPool.secondaryDigestAlgorithm.getValue()));
                            addX500Fields(cert.getIssuerX500Principal().toString(), StringPool.issuerPrefix.getValue(), sigHashList);
                            addX500Fields(cert.getSubjectX500Principal().toString(), StringPool.subjectPrefix.getValue(), sigHashList);
                            sigHashList.add(";");
                        }
                    }
                }
            }
        } catch (Exception exception) {
            NativeLog.logError(StringPool.signatureInfoErrorMessage.getValue() + exception.getLocalizedMessage());
        }
        return sigHashList.toArray(new String[sigHashList.size()]);
    }

    /**
     * Collects CPU count on the device
     *
     * @return String representing the number of CPUs on the device
     */
    public static String getCpuCount() {
        // Counts the processors currently available to the VM, which can be fewer than the
        // physical cores.
        int cores = Runtime.getRuntime().availableProcessors();
        return Integer.toString(cores);
    }

    /**
     * Returns the summed CPU usage on API level O and above, otherwise a reflective reading
     */
    public static String getCpuUsage() {
        // From API 26 the value is the summed column from getCpuUsageTop; below, it is the
        // reflective reading. The meaning of the number therefore depends on the API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return getCpuUsageTop();
        }
        return getThermalReading();
    }

    /**
     * Reads a float value from a reflectively created object after updating it
     *
     * @return the value as a string, "0.0" on failure
     */
    public static String getThermalReading() {
        float temp = 0.0f;
        try {
            // The class is built with the constructor argument true, and the update method is
            // invoked before the value method is read. Any reflective failure, a null result or a
            // non-Number result is caught and leaves 0.0, printed as "0.0".
            Class<?> sample = Class.forName(StringPool.readingClass.getValue());
            Constructor<?> sampleConstructor = sample.getConstructor(boolean.class);
            Object sampleInstance = sampleConstructor.newInstance(true);
            Method probeMethod = sample.getMethod(StringPool.readingUpdateMethod.getValue());
            probeMethod.invoke(sampleInstance);
            Method tempMethod = sample.getMethod(StringPool.readingValueMethod.getValue());
            Number tempValue = (Number) tempMethod.invoke(sampleInstance);
            temp = tempValue.floatValue();
        } catch (Exception exception) {
            NativeLog.logError(StringPool.readingErrorMessage.getValue());
        }
        return Float.toString(temp);
    }

    /**
     * Collect current display brightness setting on device
     *
     * @return int representing the screen brightness value, -1 if the setting is missing
     */
    public static int getScreenBrightness(Context context) {
        // -1 only when the setting is absent; otherwise the stored value is returned unchanged.
        int current_brightness = -1;
        try {
            current_brightness = Settings.System.getInt(
                    context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException exception) {
            NativeLog.logError(StringPool.brightnessMissingMessage.getValue());
        }
        return current_brightness;
    }

    public static SensorManager getSensorManager(Context context) {
        return (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public static double getScreenDiagonal(Context context) {
        float x = 0.0f;
        float y = 0.0f;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The diagonal is in inches: pixels divided by dots per inch on each axis, then
            // Pythagoras. For example, 1080 x 2340 pixels at 400 dpi gives 2.7 and 5.85 inches and
            // a diagonal of about 6.44. From API 30 a zero dpi leaves both sides at 0 and the
            // result at 0.
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            if (metrics.xdpi != 0.0f && metrics.ydpi != 0.0f) {
                x = metrics.widthPixels / metrics.xdpi;
                y = metrics.heightPixels / metrics.ydpi;
            }
        } else {
                // Below API 30 the default display's metrics are read through WindowManager
                // instead of the resources.
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
                windowManager.getDefaultDisplay().getMetrics(metrics);
                float widthInches = metrics.widthPixels / metrics.xdpi;
                float heightInches = metrics.heightPixels / metrics.ydpi;
                x = widthInches;
                y = heightInches;
        }
        return Math.sqrt(x * x + y * y);
    }

    public static String getCpuUsageTop() {
        BufferedReader reader = null;
        float totalCpuUsage = 0.0f;
        try {
            // Runs the command through the shell with -c, then adds up the ninth
            // whitespace-separated column of every line that has more than eight columns. Header
            // or non-numeric values in that column are skipped by the NumberFormatException catch.
            // For example, lines carrying 12.5 and 3.0 there give "15.5".
            String[] cmd = new String[]{StringPool.shellBinary.getValue(), "-c", StringPool.cpuTopCommand.getValue()};
            Process process = Runtime.getRuntime().exec(cmd);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            // Reads until the process closes its output. The process is neither waited on nor
            // destroyed here; only the reader is closed.
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split("\\s+");
                if (parts.length > 8) {
                    try {
                        float cpuUsage = Float.parseFloat(parts[8]);
                        totalCpuUsage += cpuUsage;
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        } catch (IOException exception) {
            NativeLog.logError(StringPool.cpuUsageErrorMessage.getValue() + exception.getMessage());
        } catch (Exception exception) {
            NativeLog.logError(StringPool.cpuUsageErrorMessage.getValue() + exception.getMessage());
        } finally {
            // The close runs on both success and failure. A close failure is only logged, and the
            // sum collected so far is still returned.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException exception) {
                    NativeLog.logError(StringPool.readerCloseErrorMessage.getValue() + exception.getMessage());
                }
            }
        }
        return String.valueOf(totalCpuUsage);
    }

    /**
     * Collects current battery level percentage on the device
     *
     * @return int representing the battery level in %, -1 if unavailable
     */
    public static int getBatteryLevelPercent(Context context) {
        int batteryPercent = -1;
        try {
            // registerReceiver with a null receiver returns the current sticky battery intent
            // without registering anything, so no unregister call is needed; each battery method
            // below uses the same pattern.
            Intent batteryInfo =
                    context.registerReceiver(
                            null, new IntentFilter(StringPool.batteryChangedAction.getValue()));
            if (batteryInfo != null) {
                int capacity =
                        batteryInfo.getIntExtra(StringPool.batteryLevelExtra.getValue(), -1);
                int scale =
                        batteryInfo.getIntExtra(StringPool.batteryScaleExtra.getValue(), -1);
                // Percent is level divided by scale times 100, truncated: level 37 with scale 50
                // gives 74. A negative level or a scale of zero or less keeps -1.
                if (capacity >= 0 && scale > 0) {
                    float percentFloat = ((float) capacity) / scale * 100;
                    batteryPercent = (int) percentFloat;
                }
            }
        } catch (Exception exception) {
            NativeLog.logError(StringPool.batteryErrorMessage.getValue() + exception.getMessage());
        }
        return batteryPercent;
    }

    /**
     * Returns the positive state when the battery status extra is 2 or 5,
     * the negative state for other values and "" when it is unavailable
     */
    public static String getChargingState(Context context) {
        try {
            Intent batteryInfo =
                    context.registerReceiver(
                            null, new IntentFilter(StringPool.batteryChangedAction.getValue()));
            if (batteryInfo != null) {
                int status = batteryInfo.getIntExtra(StringPool.batteryStatusExtra.getValue(), -1);
                // -1 means the status extra is missing, which returns "". Status 2 or 5 maps to
                // the positive state and any other value to the negative state.
                if (status != -1) {
                    return (status == 2 || status == 5
                            ? StringPool.positiveState : StringPool.negativeState).getValue();
                }
            }
        } catch (Exception exception) {
            NativeLog.logError(StringPool.batteryErrorMessage.getValue() + exception.getMessage());
        }
        return "";
    }

    /**
     * Collects battery plugged status on the device
     *
     * @return int representing the battery plugged value, -1 if unavailable
     */
    public static int getBatteryPlugged(Context context) {
        int pluggedStatus = -1;
        try {
            Intent batteryInfo =
                    context.registerReceiver(
                            null, new IntentFilter(StringPool.batteryChangedAction.getValue()));
            if (batteryInfo != null) {
                // Returns the raw plugged extra; -1 covers both a missing extra and a missing
                // sticky intent.
                pluggedStatus =
                        batteryInfo.getIntExtra(StringPool.batteryPluggedExtra.getValue(), -1);
            }
        } catch (Exception exception) {
            NativeLog.logError(StringPool.batteryErrorMessage.getValue() + exception.getMessage());
        }
        return pluggedStatus;
    }

    /**
     * Collects battery voltage on the device
     *
     * @return int representing the battery voltage value, -1 if unavailable
     */
    public static int getBatteryVoltage(Context context) {
        int voltage = -1;
        try {
            Intent batteryInfo =
                    context.registerReceiver(
                            null, new IntentFilter(StringPool.batteryChangedAction.getValue()));
            if (batteryInfo != null) {
                // The raw extra value is returned without scaling.
                voltage = batteryInfo.getIntExtra(StringPool.batteryVoltageExtra.getValue(), -1);
            }
        } catch (Exception exception) {
            NativeLog.logError(StringPool.batteryErrorMessage.getValue() + exception.getMessage());
        }
        return voltage;
    }

    /**
     * Collects battery temperature on the device
     *
     * @return int representing the battery temperature value, -1 if unavailable
     */
    public static int getBatteryTemperature(Context context) {
        int temperature = -1;
        try {
            Intent batteryInfo =
                    context.registerReceiver(
                            null, new IntentFilter(StringPool.batteryChangedAction.getValue()));
            if (batteryInfo != null) {
                // The raw extra value is returned without unit conversion; -1 also covers missing
                // data and exceptions.
                temperature =
                        batteryInfo.getIntExtra(StringPool.batteryTemperatureExtra.getValue(), -1);
            }
        } catch (Exception exception) {
            NativeLog.logError(StringPool.batteryErrorMessage.getValue() + exception.getMessage());
        }
        return temperature;
    }

    /**
     * Generates a random UUID
     *
     * @return String representing UUID
     */
    public static String getRandomUuid() {
        // A new random value on each call; nothing is stored.
        return UUID.randomUUID().toString();
    }

    /**
     * Checks the number of accessible services on the device
     *
     * Internal implementation uses `Secure.getString` with the `ENABLED_ACCESSIBILITY_SERVICES`
     * argument. This property returns a colon seperated string, thus the result count is determined
     * using split accordingly.
     *
     * @return int representing the number of accessible services, -1 in case of an exception
     */
    public static int getAccessibilityServiceCount(Context context) {
        int count = -1;
        try {
            String accessibilityServices =
                    Settings.Secure.getString(
                            context.getContentResolver(),
                            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            // The setting is a colon-separated list, so "a/.X:b/.Y" gives 2. A null or empty
            // setting gives 0 rather than the 1 that splitting an empty string would produce.
            if (accessibilityServices != null && !accessibilityServices.isEmpty()) {
                String[] services = accessibilityServices.split(":");
                count = services.length;
            } else {
                count = 0;
            }
        } catch (Exception e) {
            // count stays -1
        }
        return count;
    }

    private static long getTotalStorageBytes() {
        // -1 marks failure and makes formatLongValue return "".
        long totalStorage = -1;
        try {
            // Measures the partition holding the data directory.
            StatFs storageInfo = new StatFs(Environment.getDataDirectory().getPath());
            totalStorage = storageInfo.getTotalBytes();
        } catch (IllegalArgumentException exception) {
            NativeLog.logError(StringPool.totalStorageErrorMessage.getValue() + exception.getMessage());
        }
        return totalStorage;
    }

    public static String getTotalStorage() {
        long size = getTotalStorageBytes();
        return formatLongValue(size);
    }

    public static String getAvailableStorage() {
        long size = getAvailableStorageBytes();
        return formatLongValue(size);
    }

    /**
     * Retrieves the total memory on the device
     *
     * @return String representing total RAM in gigabytes
     */
    public static String getTotalMemory(Context context) {
        // totalMem is in bytes and is formatted as gigabytes with three decimals, so 4294967296
        // gives "4.000".
        long size = -1;
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(memoryInfo);
        size = memoryInfo.totalMem;
        return formatLongValue(size);
    }

    /**
     * Retrieves the available memory on the device
     *
     * @return String representing the available RAM in gigabytes
     */
    public static String getAvailableMemory(Context context) {
        long size = -1;
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(memoryInfo);
        // availMem is what the system reports as currently available, formatted the same way as
        // getTotalMemory.
        size = memoryInfo.availMem;
        return formatLongValue(size);
    }

    /**
     * Retrieves the used memory on the device, divided by 1000
     */
    public static long getUsedMemory(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(memoryInfo);
        // Divides by 1000, not 1024. Total 4,000,000,000 and available 1,500,000,000 bytes give
        // 2,500,000.
        return (memoryInfo.totalMem - memoryInfo.availMem) / 1000L;
    }

    /**
     * Checks if headphones or an audio player are connected to the device
     *
     * Internal implementation uses `getDevices(AudioManager.GET_DEVICES_OUTPUTS)`
     * to determine the list of currently connected audio outputs
     *
     * @return boolean `true` if there are wired audio devices currently connected to the device
     */
    public static boolean hasWiredAudioOutput(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Only output devices are listed. The first wired headphone, wired headset or USB
            // headset found returns true; speakers and wireless outputs are ignored.
            AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            if (devices != null) {
                for (AudioDeviceInfo device : devices) {
                    if (device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                            device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                            device.getType() == AudioDeviceInfo.TYPE_USB_HEADSET) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Collects music activity status
     *
     * @return `true` if a music stream is active, `false` otherwise
     */
    public static boolean isMusicActive(Context context) {
        boolean active = false;
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) {
            // Also false when the audio service is unavailable.
            active = audio.isMusicActive();
        }
        return active;
    }

    /**
     * Retrieves the device ringer mode
     *
     * @return int representing the device ringer mode value; `-1` if the mode cannot be determined
     */
    public static int getRingerMode(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) {
            // -1 when there is no audio service; otherwise the ringer mode constant from
            // AudioManager.
            return audio.getRingerMode();
        }
        return -1;
    }

    /**
     * Retrieves the music volume setting
     *
     * @return int representing the music volume settings; `-1` if the volume is not available
     */
    public static int getMusicVolume(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) {
            // The volume is in the stream's own index units, not a percentage, and its maximum
            // varies by device.
            return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return -1;
    }

    /**
     * Retrieves the ringtone volume settings
     *
     * @return int representing the ringtone volume settings; `-1` if the volume is not available
     */
    public static int getRingVolume(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) {
            return audio.getStreamVolume(AudioManager.STREAM_RING);
        }
        return -1;
    }

    /**
     * Detects if the device has active accessibility settings
     *
     * Internal implementation uses `isTouchExplorationEnabled` to determine if the device
     * allows users to interact with the screen by touching it.
     * The function returns `true` if the setting is enabled, `false` otherwise.
     *
     * @return `true` if settings enabled, `false` otherwise
     */
    public static boolean isTouchExplorationEnabled(Context context) {
        // A null context or a missing service both give false, which cannot be told apart from the
        // setting being disabled.
        if (context != null) {
            AccessibilityManager accessibilityManager =
                    (AccessibilityManager)
                            context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (accessibilityManager != null) {
                return accessibilityManager.isTouchExplorationEnabled();
            }
        }
        return false;
    }

    /**
     * Collects NFC status on the device
     *
     * @return `true` if NFC is enabled, `false` otherwise.
     */
    public static boolean isNfcEnabled(Context context) {
        boolean nfcEnabled = false;
        NfcManager nfcManager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
        if (nfcManager != null) {
            // False when there is no NFC service, no adapter or NFC is turned off.
            NfcAdapter adapter = nfcManager.getDefaultAdapter();
            if (adapter != null) {
                nfcEnabled = adapter.isEnabled();
            }
        }
        return nfcEnabled;
    }

    /**
     * Collects power save mode status on the device
     *
     * @return `true` if power save mode is enabled, `false` otherwise.
     */
    public static boolean isPowerSaveMode(Context context) {
        boolean powerSaveMode = false;
        PowerManager powerManager =
                (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            powerSaveMode = powerManager.isPowerSaveMode();
        }
        return powerSaveMode;
    }

    /**
     * Returns a string enum value indicating if the device screen is ON (interactive)
     *
     * Internal implementation uses PowerManager `isInteractive()` on devices running android API 20
     * and above and `isScreenOn()` on lower versions.
     *
     * @return the positive state if the device screen is interactive, the negative state
     *         otherwise, "" if the power service is unavailable
     */
    public static String getScreenOnState(Context context) {
        int sdk = getSdkVersion();
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) {
            NativeLog.logError(StringPool.powerUnavailableMessage.getValue());
            return "";
        }

        String result = "";
        // isInteractive is used from API 20 and isScreenOn on older devices. The result is "" only
        // when the power service is missing.
        if (sdk >= Build.VERSION_CODES.KITKAT_WATCH) {
            result = powerManager.isInteractive() ? StringPool.positiveState.getValue() :
                    StringPool.negativeState.getValue();

        } else {
            result = powerManager.isScreenOn() ? StringPool.positiveState.getValue() :
                    StringPool.negativeState.getValue();
        }
        return result;
    }

    /**
     * Returns the positive state if the keyguard is locked, the negative state otherwise
     */
    public static String getKeyguardLockedState(Context context) {
        int sdk = getSdkVersion();
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager == null) {
            NativeLog.logError(StringPool.keyguardUnavailableMessage.getValue());
            return "";
        }
        // From API 29 isKeyguardLocked is used; below, inKeyguardRestrictedInputMode. A missing
        // keyguard service returns "" before this point.
        boolean locked = sdk >= Build.VERSION_CODES.Q
                ? keyguardManager.isKeyguardLocked()
                : keyguardManager.inKeyguardRestrictedInputMode();
        return (locked ? StringPool.positiveState : StringPool.negativeState).getValue();
    }

    private static String getDeviceSecureState(Context context) {
        // isDeviceSecure exists from API 23; older devices and a missing service both give "".
        if (getSdkVersion() >= Build.VERSION_CODES.M) {
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            if (keyguardManager == null) {
                NativeLog.logError(StringPool.keyguardUnavailableMessage.getValue());
                return "";
            }
            return (keyguardManager.isDeviceSecure() ? StringPool.positiveState : StringPool.negativeState).getValue();
        }
        return "";
    }

    /**
     * Returns the kind of authentication the device is protected with
     *
     * Below API 23 the lock quality is read reflectively, up to API 29 only whether the
     * device is secured is known, from API 30 on the biometric strength is used.
     */
    public static String getAuthenticationState(Context context) {
        int sdk = getSdkVersion();
        // Three API bands apply. Below 23 the reflective lock type is used; from 23 to 29 the
        // result is credential or none from getDeviceSecureState; from 30 getBiometricStrength
        // replaces the state entirely. In the middle band the state stays "" when the keyguard
        // service is missing.
        String state = sdk < Build.VERSION_CODES.M ? getLegacyLockType(context) : "";
        if (sdk >= Build.VERSION_CODES.M && sdk < Build.VERSION_CODES.R) {
            // getDeviceSecureState can run twice here, once per comparison, and each call queries
            // the keyguard service again.
            if (getDeviceSecureState(context).equals(StringPool.positiveState.getValue())) {
                state = StringPool.authCredential.getValue();
            } else if (getDeviceSecureState(context).equals(StringPool.negativeState.getValue())) {
                state = StringPool.authNone.getValue();
            }
        }
        return sdk >= Build.VERSION_CODES.R ? getBiometricStrength(context) : state;
    }

    /**
     * Reads the lock quality through a reflectively loaded class on API levels below 23
     */
    private static String getLegacyLockType(Context context) {
        // Quality values are checked in a fixed order: one pattern value, two PIN values, three
        // password values, then one biometric value. Any other quality falls through to the
        // enabled check below.
        if (getSdkVersion() < Build.VERSION_CODES.M) {
            try {
                Class<?> lockUtilsClass = Class.forName(StringPool.lockUtilsClassName.getValue());
                Object lockUtils = lockUtilsClass.getConstructor(Context.class).newInstance(context);
                int quality = (Integer) lockUtilsClass.getMethod(StringPool.lockQualityMethod.getValue()).invoke(lockUtils);
                if (quality == 65536) {
                    return StringPool.lockTypePattern.getValue();
                }
                if (quality == 131072 || quality == 196608) {
                    return StringPool.lockTypePin.getValue();
                }
                if (quality == 262144 || quality == 327680 || quality == 393216) {
                    return StringPool.lockTypePassword.getValue();
                }
                if (quality == 32768) {
                    return StringPool.lockTypeBiometricWeak.getValue();
                }
                // For an unmatched quality, a second reflective method decides between enabled and
                // disabled. If that method throws, the lock counts as enabled. String.valueOf
                // followed by Boolean.valueOf turns a null result into false.
                Method enabledMethod = lockUtilsClass.getMethod(StringPool.lockEnabledMethod.getValue());
                boolean enabled = true;
                try {
                    enabled = Boolean.valueOf(String.valueOf(enabledMethod.invoke(lockUtils)));
                } catch (InvocationTargetException e) {
                    // treated as enabled
                }
                return (enabled ? StringPool.lockStateEnabled : StringPool.lockStateDisabled).getValue();
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException
                    | ClassNotFoundException | InstantiationException | NullPointerException e) {
                // Any reflective failure in the listed kinds yields "".
                return "";
            }
        }
        return "";
    }

    public static String getBiometricState(Context context) {
        int sdk = getSdkVersion();
        // From API 23 to 29 the state reflects fingerprint hardware and enrolment; from 30 it is
        // derived from biometric strength; below 23 it is "".
        if (sdk >= Build.VERSION_CODES.M && sdk < Build.VERSION_CODES.R) {
            NativeLog.logError(StringPool.fingerprintCheckMessage.getValue());
            return getFingerprintState(context);
        }
        if (sdk >= Build.VERSION_CODES.R) {
            NativeLog.logError(StringPool.biometricCheckMessage.getValue());
            return getBiometricEnrolledState(context);
        }
        return "";
    }

    private static String getBiometricEnrolledState(Context context) {
        String strength = getBiometricStrength(context);
        // Positive only when strong or weak biometric authentication is possible. A
        // credential-only result, none or "" all map to the negative state.
        if (!strength.equals(StringPool.authBiometricStrong.getValue())
                && !strength.equals(StringPool.authBiometricWeak.getValue())) {
            return StringPool.negativeState.getValue();
        }
        return StringPool.positiveState.getValue();
    }

    private static String getFingerprintState(Context context) {
        // Returns "" for a null context, a missing permission or a missing service, and the
        // negative state when there is no hardware or no enrolled fingerprint.
        if (context == null) {
            return "";
        }
        if (!PermissionChecker.hasPermission(context, StringPool.fingerprintPermission.getValue())) {
            return "";
        }
        FingerprintManager fingerprintManager =
                (FingerprintManager) context.getSystemService(StringPool.fingerprintService.getValue());
        if (fingerprintManager == null) {
            NativeLog.logError(StringPool.fingerprintUnavailableMessage.getValue());
            return "";
        }
        if (!fingerprintManager.isHardwareDetected()) {
            return StringPool.negativeState.getValue();
        }
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            return StringPool.negativeState.getValue();
        }
        return StringPool.positiveState.getValue();
    }

    private static String getBiometricStrength(Context context) {
        if (context == null) {
            return "";
        }
        if (!PermissionChecker.hasPermission(context, StringPool.biometricPermission.getValue())) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            BiometricManager biometricManager =
                    (BiometricManager) context.getSystemService(StringPool.biometricService.getValue());
            if (biometricManager == null) {
                NativeLog.logError(StringPool.biometricUnavailableMessage.getValue());
                return "";
            }
            // canAuthenticate returns 0 on success. Three authenticator values are tried from the
            // strongest to the credential one, so the first success decides: strong, then weak,
            // then credential, else none.
            if (biometricManager.canAuthenticate(15) == 0) {
                return StringPool.authBiometricStrong.getValue();
            }
            if (biometricManager.canAuthenticate(255) == 0) {
                return StringPool.authBiometricWeak.getValue();
            }
            if (biometricManager.canAuthenticate(32768) == 0) {
                return StringPool.authCredential.getValue();
            }
            return StringPool.authNone.getValue();
        }
        return "";
    }

    /**
     * Returns whether a pending system update exists when the app is the profile owner
     */
    public static String getPendingSystemUpdateState(Context context) {
        // Returns "" below API 26, when the app is not the profile owner, or on any failure.
        // Otherwise it returns "true" or "false" depending on whether a pending system update is
        // reported for the first active admin.
        String state = "";
        try {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk < Build.VERSION_CODES.O) {
                NativeLog.logError(StringPool.systemUpdateSdkPrefix.getValue() + sdk
                        + StringPool.systemUpdateSdkSuffix.getValue());
            } else {
                DevicePolicyManager policyManager =
                        (DevicePolicyManager) context.getSystemService(StringPool.devicePolicyService.getValue());
                boolean profileOwner =
                        policyManager.isProfileOwnerApp(context.getApplicationContext().getPackageName());
                String pending = "";
                if (profileOwner) {
                    // Only the first entry of the active admin list is queried.
                    ComponentName admin = policyManager.getActiveAdmins().get(0);
                    pending = Boolean.toString(policyManager.getPendingSystemUpdate(admin) != null);
                }
                state = pending;
                NativeLog.logError(context.getApplicationContext().getPackageName() + " is "
                        + (profileOwner ? "" : "not ") + StringPool.profileOwnerMessage.getValue());
            }
        } catch (Exception exception) {
            NativeLog.logError(StringPool.systemUpdateErrorMessage.getValue() + exception.getMessage());
        }
        NativeLog.logError(StringPool.systemUpdateResultMessage.getValue() + state + "'");
        return state;
    }

    /**
     * Collects device camera megapixels count
     *
     * Obtains the max supported picture sizes from the SDK and determines the
     * camera megapixels based on their max values.
     *
     * @return float representing the number of camera megapixels
     */
    public static float getCameraMegapixels(Context context) {
        // Uses the legacy Camera API on camera 0 and returns -1 without the camera permission.
        String name = "android.permission.CAMERA";
        boolean hasPerm = PermissionChecker.hasPermission(context, name);
        if (hasPerm == false) {
            float value = INVALID_MEGAPIXELS;
            NativeLog.logError(name + StringPool.cameraPermissionMissingMessage.getValue() + value);
            return value;
        }

        float pixels = INVALID_MEGAPIXELS;
        try {
            Camera cam = null;
            int cameraId = 0;
            cam = Camera.open(cameraId);
            if (cam != null) {
                Camera.Parameters params = cam.getParameters();
                List<Camera.Size> supportedSizes = params.getSupportedPictureSizes();
                ArrayList<Integer> widths = new ArrayList<Integer>();
                ArrayList<Integer> heights = new ArrayList<Integer>();
                for (int i = 0; i < supportedSizes.size(); ++i) {
                    Camera.Size prevSize = supportedSizes.get(i);
                    widths.add(prevSize.width);
                    heights.add(prevSize.height);
                }
                // Maximum width and maximum height are taken independently, possibly from
                // different sizes. Their product divided by 1,000,000 is then rounded half up. For
                // example, 4032 x 3024 gives 12.19, floor(12.69) = 12.
                if (widths.size() != 0 && heights.size() != 0) {
                    int maxWidth = Collections.max(widths);
                    int maxHeight = Collections.max(heights);
                    float fMaxWidth = maxWidth;
                    float fMaxHeight = maxHeight;
                    float mult = (fMaxWidth * fMaxHeight) / MEGAPIXEL_DIVISOR;
                    pixels = (float)Math.floor(mult + 0.5);
                }
                // Released after reading so the camera is free for other users.
                cam.release();
            }
        } catch (RuntimeException e) {
            NativeLog.logError(StringPool.cameraErrorMessage.getValue() + e.getMessage());
        }
        NativeLog.logError(StringPool.cameraMegapixelsMessage.getValue() + pixels);
        return pixels;
    }

    /**
     * Collects device camera megapixels count
     *
     * Obtains the physical camera size by calling
     * CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE
     *
     * @return float representing the number of camera megapixels
     */
    public static float getCameraPixelMegapixels(Context context) {
        Size size = new Size(0, 0);
        // Reads the sensor pixel array of the first listed camera, not the largest picture size,
        // with the same half-up rounding as getCameraMegapixels. Returns -1 when there is no
        // camera service or no camera.
        CameraManager mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        float output = -1;
        if (mCameraManager != null) {
            try {
                String[] mCameraId = mCameraManager.getCameraIdList();
                if (mCameraId.length > 0) {
                    CameraCharacteristics characteristics =
                            mCameraManager.getCameraCharacteristics(mCameraId[0]);
                    size =
                            characteristics.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);
                    float width = size.getWidth();
                    float height = size.getHeight();
                    float mult = (width * height) / MEGAPIXEL_DIVISOR;
                    output = (float) Math.floor(mult + 0.5);
                }
            } catch (CameraAccessException e) {
                NativeLog.logError(StringPool.cameraAccessErrorMessage.getValue() + e.getMessage());
            } catch (IllegalArgumentException e) {
                NativeLog.logError(StringPool.cameraArgumentErrorMessage.getValue() + e.getMessage());
            }
        }
        NativeLog.logError(StringPool.cameraSensorMegapixelsMessage.getValue() + output);
        return output;
    }

    public static float getCameraPixelMegapixelsLogged(Context context) {
        // Returns the same value as getCameraPixelMegapixels, with one extra log line.
        float megapixels = getCameraPixelMegapixels(context);
        NativeLog.logError(StringPool.cameraMegapixelsLoggedMessage.getValue() + megapixels);
        return megapixels;
    }

    /**
     * Checks the given path through CodecUtils
     *
     * @return the result of the check; `false` if it fails
     */
    public static boolean checkProcessPath(String path) {
        // False both when the check reports no and when it throws.
        boolean status = false;
        try {
            status = CodecUtils.processPathExists(path);
        } catch (Exception ex) {
        }
        return status;
    }

    public static boolean checkFilePresent(String path) {
        boolean status = false;
        try {
            // False both when the check reports no and when it throws.
            status = CodecUtils.filePathExists(path);
        } catch (Exception ex) {
        }
        return status;
    }

    /**
     * Returns a string enum value indicating the current state of a global setting
     *
     * @return the positive state if the setting is non-zero, the negative state if it is zero,
     *         "" if the setting is missing
     */
    public static String getGlobalSettingState(Context context) {
        String status = "";
        int value;
        // The default of -1 marks a missing setting. 0 maps to the negative state and any positive
        // value to the positive state; negative stored values also give "".
        value =
                Settings.Global.getInt(
                        context.getContentResolver(),
                        StringPool.globalSettingName.getValue(),
                        -1);
        if (value >= 0) {
            status =
                    value == 0 ? StringPool.negativeState.getValue() :
                            StringPool.positiveState.getValue();
        }
        return status;
    }

    public static String getSystemProperty(Context context, String key) {
        String property = null;
        try {
            // Loads the class through the app's class loader and calls its static get(String)
            // method reflectively. The class object is passed as the receiver, which a static
            // method ignores. Any reflective failure returns null, as does a null result.
            ClassLoader cl = context.getClassLoader();
            Class SystemProperties = cl.loadClass(StringPool.systemPropertiesClass.getValue());

            Method get =
                    SystemProperties.getMethod("get", String.class);
            Object[] params = new Object[1];
            params[0] = key;
            property = (String) get.invoke(SystemProperties, params);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        } catch (IllegalArgumentException e) {
        }
        return property;
    }

    public static String getSystemPropertyOrEmpty() {
        // A missing JVM property maps to "".
        String property = System.getProperty(StringPool.systemPropertyKey.getValue());
        if (property == null) return "";
        return property;
    }

    public static int getScreenOrientation(Context context) {
        // Returns the orientation int from the current resource configuration.
        return context.getResources().getConfiguration().orientation;
    }

    public static String getOsRelease() {
        return Build.VERSION.RELEASE;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Returns the value of `Build.INCREMENTAL` build property
     *
     * @return string representation of `Build.INCREMENTAL` build property
     */
    public static String getBuildIncremental() {
        return Build.VERSION.INCREMENTAL;
    }

    /**
     * Returns the value of a system property
     *
     * @return the property value; "" if reading it fails
     */
    public static String getBuildProperty() {
        try {
            // System.getProperty returns null for a missing key, and that null is returned as is;
            // "" comes back only when the read throws.
            String date = System.getProperty(StringPool.buildPropertyKey.getValue());
            return date;
        } catch (Exception exception) {
            NativeLog.logError(StringPool.buildPropertyErrorMessage.getValue() + exception.getMessage());
        }
        return "";
    }

    /**
     * Returns the number of minutes between UTC time and current device local time
     *
     * @return Timezone as minutes difference between UTC time and local time
     */
    public static int getTimeZoneOffsetMinutes() {
        TimeZone timezone = TimeZone.getDefault();
        // getOffset at the current instant includes daylight saving and is in milliseconds.
        // UTC+5:30 gives 19,800,000 ms, which becomes 330 minutes; zones west of UTC give negative
        // values.
        return (timezone.getOffset(new Date().getTime()) / 1000) / 60;
    }

    public static boolean isWifiEnabled(Context context) {
        boolean enabled = false;
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (manager != null) {
            enabled = manager.isWifiEnabled();
        }
        return enabled;
    }

    public static boolean isNetworkConnected(Context context) {
        String currentName = "android.permission.ACCESS_NETWORK_STATE";
        // Without ACCESS_NETWORK_STATE the method returns false before touching
        // ConnectivityManager.
        if (!PermissionChecker.hasPermission(context, currentName)) {
            NativeLog.logError(currentName + StringPool.missingPermissionMessage.getValue() + "false");
            return false;
        }
        boolean connected = false;
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // From API 29 the active network must be validated; below, connected or connecting is
            // enough. The same network can therefore report differently across API levels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                NetworkCapabilities nc =
                        connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                connected = nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            } else {
                NetworkInfo activeNet = connectivityManager.getActiveNetworkInfo();
                connected = activeNet != null && activeNet.isConnectedOrConnecting();
            }
        }
        return connected;
    }

    private static long getAvailableStorageBytes() {
        long availStorageBytes = -1;
        try {
            StatFs storageInfo = new StatFs(Environment.getDataDirectory().getPath());
            // Available bytes for this app on the data partition; -1 on failure.
            availStorageBytes = storageInfo.getAvailableBytes();
        } catch (IllegalArgumentException exception) {
            NativeLog.logError(StringPool.availableStorageErrorMessage.getValue() + exception.getMessage());
        }
        return availStorageBytes;
    }

    /**
     * Reads the `BATTERY_PROPERTY_CURRENT_NOW` property of the battery service
     * and divides it by 1000.
     *
     * @return the divided property value; 0 if the battery service is unavailable
     */
    public static int getBatteryCapacity(Context context) {
        BatteryManager mBatteryManager = (BatteryManager)context.
            getSystemService(StringPool.batteryService.getValue());
        if (mBatteryManager != null) {
            // Integer division truncates toward zero, so -1,234,567 becomes -1,234. A reading
            // under 1000 in magnitude also gives 0, the same as a missing service.
            return mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW) / 1000;
        }
        return 0;
    }

    /**
     * Lists "key-value" entries for every network interface, each interface ending with ";"
     *
     * With mode 1 only the name and up state are listed.
     */
    public static String[] getNetworkInterfaceInfo(int mode) {
        ArrayList<String> info = new ArrayList<>();
        try {
            // Every interface adds a name entry and, when readable, an up flag of 1 or 0. Mode 1
            // closes the interface with ";" right there. Other modes go on to add the display
            // name, virtual flag, MTU, point-to-point flag, MAC, index, parent index, numbered
            // addresses and address count.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                info.add(StringPool.ifaceNameKey.getValue() + "-" + ni.getName());
                // Each property that throws SocketException is left out on its own, so the number
                // of entries per interface can vary.
                try {
                    info.add(StringPool.ifaceUpKey.getValue() + "-" + (ni.isUp() ? 1 : 0));
                } catch (SocketException ex) {
                    // entry skipped
                }
                if (mode == 1) {
                    info.add(";");
                    continue;
                }
                info.add(StringPool.ifaceDisplayNameKey.getValue() + "-" + ni.getDisplayName());
                info.add(StringPool.ifaceVirtualKey.getValue() + "-" + (ni.isVirtual() ? 1 : 0));
                try {
                    info.add(StringPool.ifaceMtuKey.getValue() + "-" + ni.getMTU());
                } catch (SocketException ex) {
                    // entry skipped
                }
                try {
                    info.add(StringPool.ifacePointToPointKey.getValue() + "-" + (ni.isPointToPoint() ? 1 : 0));
                } catch (SocketException ex) {
                    // entry skipped
                }
                try {
                    byte[] macBytes = ni.getHardwareAddress();
                    if (macBytes != null) {
                        StringBuilder mac = new StringBuilder(18);
                        for (byte b : macBytes) {
                            // MAC bytes become two-digit lowercase hex joined by colons. For
                            // example, {0x0A, 0x1B, -1} gives "0a:1b:ff", because %02x prints a
                            // negative byte as its unsigned value.
                            if (mac.length() > 0) mac.append(':');
                            mac.append(String.format("%02x", b));
                        }
                        info.add(StringPool.ifaceMacKey.getValue() + "-" + mac.toString());
                    }
                } catch (SocketException ex) {
                    // entry skipped
                }
                info.add(StringPool.ifaceIndexKey.getValue() + "-" + ni.getIndex());
                NetworkInterface p = ni.getParent();
                if (p != null) {
                    info.add(StringPool.ifaceParentIndexKey.getValue() + "-" + p.getIndex());
                }
                // Address entries are numbered from 0 and followed by the count, so two addresses
                // give keys with indexes 0 and 1 and a count of 2.
                int addressCount = 0;
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    info.add(StringPool.ifaceAddressKey.getValue() + addressCount + "-" + address.toString());
                    addressCount++;
                }
                info.add(StringPool.ifaceAddressCountKey.getValue() + "-" + addressCount);
                info.add(";");
            }
        } catch (SocketException e) {
            // If the interfaces cannot be enumerated, everything collected is discarded and an
            // empty array is returned.
            NativeLog.logError(StringPool.networkInterfacesErrorMessage.getValue());
            return new String[0];
        }
        NativeLog.logError(StringPool.networkInterfacesDoneMessage.getValue());
        return info.toArray(new String[info.size()]);
    }

    /**
     * Formats a byte count in gigabytes with three decimals; "0" below one megabyte,
     * "" for negative values
     */
    private static String formatLongValue(long value) {
        // Uses 1024-based units with Locale.US so the decimal mark is always a dot. 3,221,225,472
        // bytes gives "3.000", 524,288 gives "0" (below one megabyte), and a negative value gives
        // "".
        String output = "";
        if (value >= 0) {
            double checkDivider = value / (BYTES_PER_MB * 1.0);
            if (checkDivider >= 1) {
                double outDiv = value / (BYTES_PER_GB * 1.0);
                output = String.format(Locale.US, "%.3f", outDiv);
            } else {
                output = "0";
            }
        }
        return output;
    }

    public static long getGenerationNumber(Context context, String path) {
        long output = 0;
        try {
            long generation = 0;
            // MediaStore.getGeneration exists from API 30; below that, the generation stays 0.
            // Values above Integer.MAX_VALUE are also reported as 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                generation = MediaStore.getGeneration(context, path);
            }
            if (generation <= Integer.MAX_VALUE) {
                output = generation;
            }
        } catch (Exception exception) {
            NativeLog.logError(StringPool.generationErrorMessage.getValue() + exception.getMessage());
        }
        return output;
    }

    public static String getMediaVersion(Context context, String path) {
        String version = "";
        try {
            // An empty path uses the one-argument getVersion with no API check. A non-empty path
            // is passed as a volume name only on API 29 and above; otherwise the result is "". A
            // null path throws, is caught and gives "".
            if (path.isEmpty()) {
                version = MediaStore.getVersion(context);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    version = MediaStore.getVersion(context, path);
                }
            }
        } catch (Exception exception) {
            NativeLog.logError(StringPool.mediaVersionErrorMessage.getValue() + exception.getMessage());
        }
        return version;
    }

    public static String getExternalVolumeNames(Context context) {
        String output = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Set<String> vn = MediaStore.getExternalVolumeNames(context);
                Iterator<String> iterator = vn.iterator();
                // Joins the names with commas and no trailing comma, so {"a","b"} gives "a,b";
                // below API 29 the result is "".
                while (iterator.hasNext()) {
                    output += iterator.next();
                    if (iterator.hasNext()) {
                        output += ",";
                    }
                }
            }
        } catch (Exception exception) {
            NativeLog.logError(StringPool.volumeNamesErrorMessage.getValue() + exception.getMessage());
        }
        return output;
    }

    public static String getMediaGenerationHex(Context context, String path) {
        String output = "";
        long generation = 0;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                generation = MediaStore.getGeneration(context, path);
                // %08X pads to at least eight upper-case hex digits, so 255 gives "0x000000FF";
                // larger generations print more digits.
                output = String.format("0x%08X", generation);
            }
        } catch (Exception exception) {
            NativeLog.logError(StringPool.generationHexErrorMessage.getValue() + exception.getMessage());
        }
        return output;
    }

    public static String getBluetoothBondedCount(Context context) {
        BluetoothAdapter adapter = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From API 31 the adapter comes from BluetoothManager under BLUETOOTH_CONNECT;
                // earlier, it is the default adapter under BLUETOOTH. Without the permission the
                // adapter stays null and "" is returned.
                if (PermissionChecker.hasPermission(context, "android.permission.BLUETOOTH_CONNECT")) {
                    BluetoothManager manager =
                            (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
                    if (manager != null) {
                        adapter = manager.getAdapter();
                    }
                }
            } else {
                if (PermissionChecker.hasPermission(context, "android.permission.BLUETOOTH")) {
                    adapter = BluetoothAdapter.getDefaultAdapter();
                }
            }
            // The bonded count is returned only when the adapter state equals 12. Any other state,
            // a null set or any exception returns "".
            if (adapter != null && adapter.getState() == 12) {
                Set<BluetoothDevice> bondedDevices = adapter.getBondedDevices();
                if (bondedDevices != null) {
                    return Integer.toString(bondedDevices.size());
                }
            }
        } catch (Exception exception) {}
        return "";
    }

    /**
     * Returns the Bluetooth adapter name, falling back to a secure setting when it is empty
     */
    public static String getBluetoothName(Context context) {
        boolean allowed = true;
        String result = "";
        try {
            BluetoothAdapter adapter = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (PermissionChecker.hasPermission(context, StringPool.bluetoothConnectPermission.getValue())) {
                    BluetoothManager manager =
                            (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
                    if (manager != null) {
                        adapter = manager.getAdapter();
                    }
                } else {
                    allowed = false;
                }
            } else if (PermissionUtil.hasPermission(context, StringPool.bluetoothPermission.getValue())) {
                adapter = BluetoothAdapter.getDefaultAdapter();
            } else {
                allowed = false;
            }
            // Without permission or an adapter the name is "", which sends control to the
            // secure-setting fallback, as does a null or empty adapter name. A missing setting
            // leaves the result at "".
            String name = allowed && adapter != null ? adapter.getName() : "";
            if (name == null || name.isEmpty()) {
                String setting = Settings.Secure.getString(context.getContentResolver(),
                        StringPool.bluetoothNameSetting.getValue());
                if (setting != null) {
                    result = setting;
                }
                NativeLog.logError(StringPool.bluetoothNameSettingMessage.getValue() + result);
            } else {
                result = name;
                NativeLog.logError(StringPool.bluetoothNameMessage.getValue() + name);
            }
        } catch (Exception exception) {
            NativeLog.logError(StringPool.bluetoothNameErrorMessage.getValue() + exception.getMessage());
        }
        return result;
    }

    /**
     * Retrieves the type of network connectivity on the device.
     *
     * @return An integer representing the transport (API 29 and above) or network type
     *         of the active network, or 18 if it cannot be determined.
     */
    public static int getNetworkType(Context context) {
        String currentName = "android.permission.ACCESS_NETWORK_STATE";
        boolean hasPerm = PermissionChecker.hasPermission(context, currentName);
        // 18 is this method's own value for undetermined. It is returned without permission,
        // without the service, or when the active network has none of the checked transports.
        int unknown = 18;
        if (hasPerm == false) {
            NativeLog.logError(currentName + StringPool.missingPermissionMessage.getValue() + unknown);
            return unknown;
        }

        int type = unknown;
        ConnectivityManager connectivityManager =
                (ConnectivityManager)
                        context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                NetworkCapabilities nc =
                        connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (nc != null) {
                    // Transports are checked in this fixed order and the first match wins, so a
                    // network listing both Wi-Fi and VPN transports reports Wi-Fi.
                    if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return NetworkCapabilities.TRANSPORT_WIFI;
                    }
                    if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return NetworkCapabilities.TRANSPORT_CELLULAR;
                    }
                    if (nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        return NetworkCapabilities.TRANSPORT_VPN;
                    }
                    if (nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        return NetworkCapabilities.TRANSPORT_ETHERNET;
                    }
                    if (nc.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                        return NetworkCapabilities.TRANSPORT_BLUETOOTH;
                    }
                    if (nc.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)) {
                        return NetworkCapabilities.TRANSPORT_LOWPAN;
                    }
                    if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                        return NetworkCapabilities.TRANSPORT_WIFI_AWARE;
                    }
                }
            } else {
                NetworkInfo activeNet = connectivityManager.getActiveNetworkInfo();
                if (activeNet != null) {
                    // Below API 29 the value comes from the legacy network-type set rather than
                    // the transport set used above.
                    type = activeNet.getType();
                }
            }
        }

        return type;
    }

    public static boolean isWifiHiddenSsid(Context context) {
        boolean hiddenSsid = false;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            // False when there is no Wi-Fi service or no connection info.
            if (wifiManager.getConnectionInfo() != null) {
                hiddenSsid = wifiManager.getConnectionInfo().getHiddenSSID();
            }
        }
        return hiddenSsid;
    }

    public static int getWifiRssi(Context context) {
        // 999 marks a missing service or missing connection info; real RSSI readings are negative
        // dBm values.
        int rssi = 999;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            if (wifiManager.getConnectionInfo() != null) {
                rssi = wifiManager.getConnectionInfo().getRssi();
            }
        }
        return rssi;
    }

    /**
     * Invokes a reflectively found factory method with the context and returns the
     * string produced by the resulting object
     */
    public static String getReflectedStringValue(Context context) {
        String value = "";
        try {
            Class<?> reflectedClass = Class.forName(StringPool.reflectedClass.getValue());
            // The factory is a declared static method taking a Context; invoke receives the class
            // object, which a static method ignores. The returned object's public no-argument
            // method supplies the string. Any failure, including a non-String result, leaves "".
            Object instance = reflectedClass.getDeclaredMethod(StringPool.reflectedFactoryMethod.getValue(), Context.class)
                    .invoke(reflectedClass, context);
            value = (String) instance.getClass().getMethod(StringPool.reflectedValueMethod.getValue()).invoke(instance);
            NativeLog.logError(StringPool.reflectedValueMessage.getValue() + value);
        } catch (Exception exception) {
            NativeLog.logError(StringPool.reflectedErrorMessage.getValue() + exception.getLocalizedMessage());
        }
        return value;
    }

    /**
     * Returns an integer flag signalling whether a dynamic proxy was found
     *
     * Depending on the name, the package manager field or the object returned by a
     * static method of the named class is checked for being a proxy instance.
     *
     * @param libName Name of the target to be checked
     * @return Integer flag representing check state:
     *           0: no proxy found
     *           1: proxy found
     *          -1: unknown name or exception occurred during the check
     */
    public static int detectProxyHook(Context context, String libName) {
        String logMsg;
        // rc stays -1 for an unknown name or any exception, including a null object where a proxy
        // check was expected.
        int rc = -1;

        Object mapObj = null;
        try {
            if (libName.equals(StringPool.packageManagerHookName.getValue())) {
                PackageManager pm = context.getPackageManager();
                // Reads a declared field of the concrete PackageManager class after making it
                // accessible, then reports whether that object's class is a
                // java.lang.reflect.Proxy class.
                Field mPM = pm.getClass().getDeclaredField(StringPool.packageManagerField.getValue());
                mPM.setAccessible(true);
                Object proxyClass = mPM.get(pm);
                rc = Proxy.isProxyClass(proxyClass.getClass()) ? 1 : 0;
            } else if (libName.equals(StringPool.hookedMapClass.getValue())) {
                // For the other two accepted names, the object returned by a static no-argument
                // method of that class is checked the same way.
                mapObj = invokeStaticNoArg(libName, StringPool.hookedMapProxyMethod.getValue());
                rc = Proxy.isProxyClass(mapObj.getClass()) ? 1 : 0;
            } else if (libName.equals(StringPool.proxyHookClass.getValue())) {
                mapObj = invokeStaticNoArg(libName, StringPool.proxyHookMethod.getValue());
                rc = Proxy.isProxyClass(mapObj.getClass()) ? 1 : 0;
            }
            else {
                logMsg = StringPool.unknownHookTargetMessage.getValue() + libName;
                NativeLog.logError(logMsg);
            }
        } catch (Exception exception) {
            logMsg = StringPool.proxyHookErrorMessage.getValue() +
                    exception.getLocalizedMessage();
            NativeLog.logError(logMsg);
        }
        return rc;
    }

    /**
     * Returns the size of a map held by a reflectively obtained singleton
     *
     * @return the map size, -1 on failure
     */
    public static int getHookedMapSize() {
        // The array has a single entry, and rc reflects the last entry processed.
        String[] libs = {StringPool.hookedMapClass.getValue()};

        String logMsg;

        int rc = 0;

        Object mapObj = null;
        for (String lib : libs) {
            try {
                // Obtains an instance through a static no-argument method, then reads a declared
                // field of the named class and casts it to Map. Any failure, including a null or
                // non-Map field, gives -1.
                mapObj = invokeStaticNoArg(lib, StringPool.hookedMapInstanceMethod.getValue());
                Field mMap = Class.forName(lib).getDeclaredField(StringPool.hookedMapField.getValue());
                mMap.setAccessible(true);
                Object mapValue = mMap.get(mapObj);
                Map victimMap = (Map) mapValue;
                rc = victimMap.size();
            } catch (Exception exception) {
                logMsg = StringPool.hookedMapErrorMessage.getValue() + exception.getLocalizedMessage();
                NativeLog.logError(logMsg);
                rc = -1;
            }
        }
        return rc;
    }

    private static Object invokeStaticNoArg(String className, String methodName)
            throws ClassNotFoundException, NoSuchMethodException,
            InvocationTargetException, IllegalAccessException {
        Class<?> clazz = Class.forName(className);

        // getDeclaredMethod finds only methods declared by the class itself, not inherited ones,
        // and accessibility is not changed, so an inaccessible method throws
        // IllegalAccessException to the caller. invoke(null) requires the method to be static.
        Method method = clazz.getDeclaredMethod(methodName);
        Object result = method.invoke(null);
        return result;
    }

    private static X509Certificate parseCertificate(Signature sign) {
        X509Certificate certificate = null;
        try {
            // The signature bytes are parsed as a certificate of the configured type. On failure
            // null is returned, and getSignatureInfo skips that certificate.
            ByteArrayInputStream inputStream = new ByteArrayInputStream(sign.toByteArray());
            CertificateFactory certificateFactory =
                CertificateFactory.getInstance(StringPool.certificateType.getValue());
            certificate = (X509Certificate)certificateFactory.generateCertificate(inputStream);
        } catch (Exception exception) {
            NativeLog.logError(StringPool.certificateErrorMessage.getValue() + exception.getLocalizedMessage());
        }
        return certificate;
    }

    private static String getCertificateDigest(X509Certificate cert, String hashAlg) {
        String output = "";
        try {
            MessageDigest md = MessageDigest.getInstance(hashAlg);
            // The digest covers the certificate's encoded form and is returned as lowercase hex.
            // On failure it is "", so the entry still appears with an empty value.
            md.update(cert.getEncoded());
            output = CodecUtils.toHex(md.digest()).toLowerCase();
        } catch (Exception exception) {
            NativeLog.logError(StringPool.digestErrorMessage.getValue() + exception.getLocalizedMessage());
        }
        return output;
    }

    private static void addX500Fields(String fields, String prefix, ArrayList<String> output) {
        if (fields != null) {
            // Splits the principal string on commas and each part on "=", keeping only exact
            // key=value pairs. "CN=Alpha, O=Beta" with prefix P gives "P_CN-Alpha" and "P_O-Beta".
            // A value containing a comma or "=" is split apart or dropped.
            String[] parts = fields.split(",");
            if (parts != null) {
                for (String part : parts) {
                    String[] keyval = part.trim().split("=");
                    if (keyval != null && keyval.length == 2) {
                        output.add(prefix + "_" + keyval[0]
                                   + "-" + keyval[1]);
                    }
                }
            }
        }
    }

    /**
     * Retrieves a list of digital signing signatures from application package
     *
     * Uses PackageManager with one of the GET_SIGNING_CERTIFICATES or GET_SIGNATURES
     * flags depending on the API Level of the device.
     *
     * @return Returns an array of Signature objects containing the digital certificates
     *         or null if the signatures could not be retrieved
     */
    private static Signature[] getSigningSignatures(Context context, String appName) {
        try {
            // From API 28 signing info is used. With multiple signers the current APK signers are
            // returned; with a single signer, its certificate history, which can include earlier
            // rotated certificates. Below API 28, GET_SIGNATURES is used. Any failure returns
            // null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo signatureInfo =
                        context.getPackageManager().getPackageInfo(
                                appName, PackageManager.GET_SIGNING_CERTIFICATES);
                SigningInfo signingInfo = signatureInfo.signingInfo;
                if (signingInfo.hasMultipleSigners()) {
                    return signingInfo.getApkContentsSigners();
                } else {
                    return signingInfo.getSigningCertificateHistory();
                }
            } else {
                return context.getPackageManager()
                        .getPackageInfo(appName, PackageManager.GET_SIGNATURES)
                        .signatures;
            }
        } catch (Exception exception) {
            NativeLog.logError(StringPool.signaturesErrorMessage.getValue() + exception.getLocalizedMessage());
            return null;
        }
    }
}
