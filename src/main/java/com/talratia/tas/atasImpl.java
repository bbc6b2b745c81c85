/*
 * Prepares the native layer on Android and starts or stops TasService from its result.
 * checkAndLoad rejects a listed primary ABI, loads the native libraries with a fallback set and
 * runs native setup. doInitialize and doStart then fill a TasClientInfoNative from
 * TAS_CLIENT_INFO, turn the callback map into TasObjectListNative entries and call a native
 * initializer. On status 0 or -9 they set the static initialized flag, rewrite three
 * SharedPreferences values and schedule or start the service, or cancel or stop it. restoreService
 * later replays the saved state.
 */
package com.talratia.tas;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.talratia.taz.service.TasJobScheduler;
import com.talratia.taz.service.TasService;
import com.talratia.taz.strings.EncodedStrings;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class atasImpl {

    public static final String TAG = EncodedStrings.logTag.getText();

    // SharedPreferences name and keys
    public static final String PREFS_NAME = EncodedStrings.prefsName.getText();
    /**
     * Keys in the PREFS_NAME file: savePreferences writes all three after clearing it,
     * restoreService reads KEY_ALT_ENABLED and getIntervalMillis reads KEY_INTERVAL.
     */
    public static final String KEY_ENABLED = EncodedStrings.enabledKey.getText();
    public static final String KEY_ALT_ENABLED = EncodedStrings.altEnabledKey.getText();
    public static final String KEY_INTERVAL = EncodedStrings.intervalKey.getText();

    // Service start intent extras
    public static final String EXTRA_FLAG    = EncodedStrings.extraFlagKey.getText();

    /**
     * doInitialize and doStart set this after the native call returns 0 or -9; once it is true,
     * getIntervalMillis takes the interval from native f() instead of preferences.
     */
    private static boolean initialized = false;
    /**
     * Created lazily by cacheValue and kept for the life of the process, so keys added by one call
     * remain in the map passed to later initializations.
     */
    private static Map<Integer, Object> callbackValues = null;

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized void setInitialized(boolean initialized) {

        atasImpl.initialized = initialized;
    }

    /**
     * Builds a new owned entry with the key added first and then the value wrapped as a
     * TAS_OBJECT; key 1 with value 0 yields one entry holding those two.
     */
    private static TasObjectListNative buildEntry(int key, long value) {

        TasObjectListNative entry = new TasObjectListNative();

        entry.addKey(key);
        entry.addValue(new TAS_OBJECT(value));
        return entry;
    }

    /**
     * Boxes value as a Long under key, replacing any earlier value for that key, and returns the
     * whole shared map rather than the entry; the caller casts it back to Map.
     */
    private static Object cacheValue(int key, long value) {

        if (callbackValues == null) {

            callbackValues = new HashMap<>();
        }

        callbackValues.put(key, value);
        return callbackValues;
    }

    public static int initializeWithHandle(Context context, TAS_CLIENT_INFO clientInfo, int platformType, boolean dynamicLoad, NativeObject origin, long connectionId, int systemNotificationMask) {
        // Only whether connectionId is zero matters here: a non-zero id passes the shared map with
        // key 1 set to 0L, which becomes one native entry, and 0 passes null and no entries.
        return doInitialize(context, clientInfo, platformType, dynamicLoad, origin, connectionId != 0 ? (Map<Integer, Object>) cacheValue(1, 0) : null, systemNotificationMask);
    }

    public static int initializeWithCallbacks(Context context, TAS_CLIENT_INFO clientInfo, int platformType, boolean dynamicLoad, NativeObject origin, Map<Integer, Object> callbackValue, int systemNotificationMask) {
        return doInitialize(context, clientInfo, platformType, dynamicLoad, origin, callbackValue, systemNotificationMask);
    }

    /**
     * With a null map, nativeRequired is 0 and a zero-length entry array reaches native code.
     */
    public static int TasInitializeImpl(Context context, TAS_CLIENT_INFO clientInfo, int platformType, boolean dynamicLoad, NativeObject origin, int systemNotificationMask) {
        return doInitialize(context, clientInfo, platformType, dynamicLoad, origin, null, systemNotificationMask);
    }

    /**
     * Routes to doStart, which sends a path string to the native side in place of a NativeObject.
     */
    public static int TasStartImpl(Context context, TAS_CLIENT_INFO clientInfo, int platformType, boolean dynamicLoad, java.util.Map<Integer, Object> map, String customPath, int systemNotificationMask) {
        return doStart(context, clientInfo, platformType, dynamicLoad, map, customPath, systemNotificationMask);
    }

    /**
     * Returns 900000 ms (15 minutes) whenever TasService.useJobService is false. Otherwise it
     * returns native f() once initialized is true, which can only happen after the libraries have
     * loaded, or else the saved KEY_INTERVAL, with the same default when the key is missing.
     */
    private static final long getIntervalMillis(Context context) {

        final long DEFAULT_INTERVAL = TimeUnit.MINUTES.toMillis(15);

        if (!TasService.useJobService(context)) {
            return DEFAULT_INTERVAL;
        }
        if(isInitialized()) {

            return f();
        }
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getLong(KEY_INTERVAL, DEFAULT_INTERVAL);
    }

    /**
     * started chooses between starting or scheduling and stopping or cancelling. Whether a job or
     * a plain service is used comes from TasService.useJobService; useJobScheduler only travels in
     * the intent's EXTRA_FLAG extra.
     */
    private static void updateServiceState(Context context, boolean started, boolean useJobScheduler) {

        Context appContext = context.getApplicationContext();
        Intent intent = new Intent(appContext, TasService.class);
        intent.putExtra(EXTRA_FLAG, useJobScheduler);

        boolean publicUsesJob = TasService.useJobService(appContext);

        if (started) {
            if (publicUsesJob) {
                EncodedStrings.scheduleJobMessage.getText();
                // The job repeats at getIntervalMillis; during doInitialize this is already the
                // native value, because initialized was set just before.
                TasJobScheduler.schedule(appContext, TasService.class, getIntervalMillis(appContext));
            }else{
                EncodedStrings.startServiceMessage.getText();
                appContext.startService(intent);
            }

        } else {
            if (publicUsesJob) {
                EncodedStrings.cancelJobMessage.getText();
                TasJobScheduler.cancel(appContext);
            }else{
                EncodedStrings.stopServiceMessage.getText();
                appContext.stopService(intent);
            }

        }
    }

    /**
     * Load native library shared objects.
     */
    private static int loadNativeLibraries(Context context, boolean dynamicLoad) {

        // Returns 0 on success and -2 when the base library fails or the whole fallback set fails;
        // a base failure is not retried.
        final String libBase = EncodedStrings.baseLibName.getText();

        // 1 - Load the base library
        try {
            NativeLibLoader.loadLibrary(context, libBase);

        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, EncodedStrings.loadErrorPrefix.getText() + e.getMessage());
            return -2;
        }

        // 2 - Load the versioned library
        try {
            String mainLib = EncodedStrings.mainLibPrefix.getText() + "5.9.0.18";
            if (NativeLibLoader.hasLibraryInApk(mainLib, context)) {
                NativeLibLoader.loadLibrary(context, mainLib);
            } else {
                NativeLibLoader.loadLibrary(context, mainLib);
            }
        } catch (UnsatisfiedLinkError e) {
            // Fallback: try loading older libraries
            try {
                // The fallback loads three libraries in this order, and the first
                // UnsatisfiedLinkError skips the rest and returns -2.
                NativeLibLoader.loadLibrary(context, EncodedStrings.fallbackLibPrefixFirst.getText() + "3.0.12a");
                NativeLibLoader.loadLibrary(context, EncodedStrings.fallbackLibPrefixSecond.getText() + "3.0.12a");
                NativeLibLoader.loadLibrary(context, EncodedStrings.fallbackMainLibPrefix.getText() + "5.9.0.18");
            } catch (UnsatisfiedLinkError e1) {
                Log.e(TAG, EncodedStrings.loadErrorPrefix.getText() + e1.getMessage());
                return -2;
            }
        }

        // 3 - Run the loader's follow-up step unless its flag is already set
        if (!NativeLibLoader.loaded) {
            // The method returns 0 whether or not this branch runs.
            NativeLibLoader.deleteLibDirAsync(context);
        }

        EncodedStrings.loadedMessage.getText();
        EncodedStrings.loadedDetailMessage.getText();
        return 0;
    }

    /**
     * Returns -10 for a blocked primary ABI, -2 for a load failure or when
     * NativeProbe.isNativeReady is false, -1 when native setup returns non-zero, and otherwise 0.
     * lazyLoad goes to loadNativeLibraries and dynamicLoad to TasNativeLoader.f, so doInitialize's
     * dclActive reaches native setup.
     */
    public static int checkAndLoad(Context context, boolean lazyLoad, boolean dynamicLoad) {
        // GATE — don't run on disabled platforms
        String cpuAbi = Build.SUPPORTED_ABIS[0];
        String blockedAbiFirst = EncodedStrings.blockedAbiFirst.getText();
        String blockedAbiSecond = EncodedStrings.blockedAbiSecond.getText();
        String blockedAbiThird = EncodedStrings.blockedAbiThird.getText();
        if (cpuAbi.equals(blockedAbiFirst)
                || cpuAbi.equals(blockedAbiSecond)
                || cpuAbi.equals(blockedAbiThird)) {
            Log.e(TAG, EncodedStrings.unsupportedAbiMessage.getText());
            return -10;
        }
        // 1 - Load native library
        int result = loadNativeLibraries(context, lazyLoad);
        if (result != 0) {
            EncodedStrings.loadFailedMessage.getText();
            return -2;
        }

        if (!NativeProbe.isNativeReady()) return -2;

        // 2 - Native setup once the libraries are loaded
        if (TasNativeLoader.f(context, dynamicLoad) != 0) {
            return -1;
        }

        return 0;
    }

    /**
     * A saved true starts or schedules TasService, while false or a missing key stops or cancels
     * it; here the intent's flag extra is false, whereas doInitialize sends true.
     */
    public static void restoreService(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        boolean altEnabled = prefs.getBoolean(KEY_ALT_ENABLED, false);
        updateServiceState(context, altEnabled, false);
    }

    private static void savePreferences(Context context, boolean enabled, boolean altEnabled, long intervalMillis) {

        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        // clear() removes every other key in the file before the three puts. apply() updates the
        // in-memory values at once and writes to disk asynchronously.
        editor.clear();

        // Callers pass dclActive here, which is the 0x08 bit of platformType.
        editor.putBoolean(KEY_ENABLED, enabled);
        editor.putBoolean(KEY_ALT_ENABLED, altEnabled);
        editor.putLong(KEY_INTERVAL, intervalMillis);
        editor.apply();
    }

    /**
     * Core initialization logic.
     * Marshals Java objects to native JNI types, calls TasNative.f(),
     * and on success marks initialized, persists prefs, and starts/stops the service.
     */
    private static int doInitialize(Context context, TAS_CLIENT_INFO clientInfo, int platformType, boolean dynamicLoad, NativeObject shutdownListener, java.util.Map<Integer, Object> callbacks, int systemNotificationMask) {

        Context appContext;
        boolean altEnabled;
        boolean dclActive;
        TasClientInfoNative nativeClientInfo;
        int nativeRequired;
        TasObjectListNative[] callbackItems;

        // Every exception inside, including the NullPointerExceptions thrown below for a null
        // context or clientInfo, is logged and turned into -3, so callers always get a code.
        try {

            // Null handling
            if (context == null) {

                throw new NullPointerException(EncodedStrings.nullContextMessage.getText());
            }
            if (clientInfo == null) {

                throw new NullPointerException(EncodedStrings.nullClientInfoMessage.getText());
            }
            appContext = context.getApplicationContext();
            // altEnabled is true only when bits 0x40 and 0x02 are both clear, and dclActive is
            // true when 0x08 is set: 0x08 gives true and true, 0x0A gives false and true, and 0x40
            // gives false and false.
            altEnabled = (platformType & 0x40) == 0 && (platformType & 0x02) == 0;
            dclActive = (platformType & 0x08) != 0;
            // Load native libraries and run the native setup
            int status = checkAndLoad(appContext, dynamicLoad, dclActive);
            // A failing load status (-10, -2 or -1) is returned unchanged before any native object
            // is built or any preference is touched.
            if (status != 0) { return status; }

            // Build native TasClientInfoNative from TAS_CLIENT_INFO
            nativeClientInfo = new TasClientInfoNative();
            nativeClientInfo.setClientId(clientInfo.getClientId());
            nativeClientInfo.setClientKey(clientInfo.getClientKey());
            nativeClientInfo.setComment(clientInfo.getComment());
            nativeClientInfo.setVendorId(clientInfo.getVendorId());

            // A null or empty map gives 0, so a zero-length array and a count of 0 are passed on.
            nativeRequired = (callbacks != null && callbacks.size() > 0) ? callbacks.size() : 0;

            // Convert callbacks map to TasObjectListNative[] for native call
            callbackItems = new TasObjectListNative[nativeRequired];
            if (nativeRequired > 0) {
                int idx = 0;
                for (Map.Entry<Integer, Object> entry : callbacks.entrySet()) {
                    long val = 0L;
                    // Only Long values pass through. An Integer such as 5 throws
                    // ClassCastException and a null value throws NullPointerException on unboxing;
                    // both are swallowed, so the entry gets 0.
                    try { val = (Long) entry.getValue(); } catch (final Exception ex) {}
                    // Array positions follow the map's iteration order, which for a HashMap is not
                    // insertion order.
                    callbackItems[idx++] = buildEntry(entry.getKey(), val);
                }
            }

            // Call native initialize
            status = TasNative.f(TasClientInfoNative.getHandle(nativeClientInfo), nativeClientInfo, NativeObject.getHandle(shutdownListener), shutdownListener, platformType, callbackItems, nativeRequired, systemNotificationMask);

            // -9 is handled exactly like 0: both set initialized, save preferences and update the
            // service, and the caller still receives -9.
            if (status == 0 || status == -9) {

                // Set before getIntervalMillis runs in the next step, so the saved and scheduled
                // interval comes from native f() and not from the earlier preference value.
                setInitialized(true);

                savePreferences(appContext, dclActive,
                        altEnabled, getIntervalMillis(appContext));

                // altEnabled decides between start and stop; the true here becomes only the
                // intent's EXTRA_FLAG extra.
                updateServiceState(appContext, altEnabled, true);
            }

            return status;
        } catch (final NullPointerException e) {

            Log.e(TAG, EncodedStrings.initErrorPrefix.getText() + e.getMessage());
            return -3;

        } catch (final Exception e) {

            Log.e(TAG, EncodedStrings.initErrorPrefix.getText() + e.getMessage());
            return -3;

        }
    }

    /**
     * Core start logic — same steps as doInitialize, but calls TasNativeAlt.f()
     * with a start path instead of a NativeObject.
     */
    private static int doStart(Context context, TAS_CLIENT_INFO clientInfo, int platformType, boolean dynamicLoad, java.util.Map<Integer, Object> callbacks, String startPath, int systemNotificationMask) {

        Context appContext;
        boolean altEnabled;
        boolean dclActive;
        TasClientInfoNative nativeClientInfo;
        int nativeRequired;
        TasObjectListNative[] callbackItems;

        try {

            // Null handling
            if (context == null) {

                throw new NullPointerException(EncodedStrings.nullContextMessage.getText());
            }
            if (clientInfo == null) {

                throw new NullPointerException(EncodedStrings.nullClientInfoMessage.getText());
            }
            appContext = context.getApplicationContext();
            altEnabled = (platformType & 0x40) == 0 && (platformType & 0x02) == 0;
            dclActive = (platformType & 0x08) != 0;
            // Load native libraries and run the native setup
            int status = checkAndLoad(appContext, dynamicLoad, dclActive);
            if (status != 0) { return status; }

            // Build native TasClientInfoNative from TAS_CLIENT_INFO
            nativeClientInfo = new TasClientInfoNative();
            nativeClientInfo.setClientId(clientInfo.getClientId());
            nativeClientInfo.setClientKey(clientInfo.getClientKey());
            nativeClientInfo.setComment(clientInfo.getComment());
            nativeClientInfo.setVendorId(clientInfo.getVendorId());

            // The callback conversion matches doInitialize, so non-Long values also become 0 here.
            nativeRequired = (callbacks != null && callbacks.size() > 0) ? callbacks.size() : 0;

            // Convert callbacks map to TasObjectListNative[] for native call
            callbackItems = new TasObjectListNative[nativeRequired];
            if (nativeRequired > 0) {
                int idx = 0;
                for (Map.Entry<Integer, Object> entry : callbacks.entrySet()) {
                    long val = 0L;
                    try { val = (Long) entry.getValue(); } catch (final Exception ex) {}
                    callbackItems[idx++] = buildEntry(entry.getKey(), val);
                }
            }

            // Call alternative native initialize
            status = TasNativeAlt.f(TasClientInfoNative.getHandle(nativeClientInfo), nativeClientInfo, platformType, callbackItems, nativeRequired, startPath, systemNotificationMask);

            // The post-call handling is the same as in doInitialize, so any change to the accepted
            // statuses or the preference layout has to be made in both.
            if (status == 0 || status == -9) {

                setInitialized(true);

                savePreferences(appContext, dclActive,
                        altEnabled, getIntervalMillis(appContext));

                updateServiceState(appContext, altEnabled, true);
            }

            return status;
        } catch (final NullPointerException e) {

            Log.e(TAG, EncodedStrings.initErrorPrefix.getText() + e.getMessage());
            return -3;

        } catch (final Exception e) {

            Log.e(TAG, EncodedStrings.initErrorPrefix.getText() + e.getMessage());
            return -3;

        }
    }

    /**
     * Loads the native libraries and runs the native logger setup.
     * The callback and extra arguments are not passed on.
     */
    public static int registerLogger(Context context, TasCallbacks.LoggerCallbackInterface callback, Object extra) {

        // Loads the libraries with dynamicLoad false and skips the ABI gate, the NativeProbe check
        // and the native setup that checkAndLoad performs.
        int status = loadNativeLibraries(context, false);
        if (status == 0) {
            try {
                // A new NativeHandleBase is created only to supply its handle alongside 0L. Only
                // UnsatisfiedLinkError is mapped to -2; any other error reaches the caller.
                status = TasNative.f(NativeHandleBase.getHandle(new NativeHandleBase()), 0L);
            } catch (UnsatisfiedLinkError e) {
                EncodedStrings.loggerLinkErrorMessage.getText(); status = -2;
            }
        }
        return status;
    }

    // Native job interval in milliseconds
    public static final native long f();
}
