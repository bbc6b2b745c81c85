package com.talratia.tas;

import android.content.Context;

import com.talratia.connectivity.WebViewMonitor;
import com.talratia.taz.storage.EventRecorder;

import java.util.Map;

/**
 * Every call except TasStart returns -7 while TAS is not running.
 */
public class tasWired extends TasCallbacks implements TasDefs
{

        /**
         * Retrieves the current TAS status info.
         * @param statusInfo	Retrieve current TAS status info.
         * @return (TAS error code) see TASERRORS.
         */
    public static int TasRaGetStatus(TAS_STATUS_INFO statusInfo)
    {
        if (!atasImpl.isInitialized()) return (-7);
        return getRaStatusImpl(statusInfo);
    }

        /**
         * Registers the callbacks and starts TAS with the given configuration.
         * @param callbacks:	Assign a method for callback.
         * @return (TAS error code) see TASERRORS.
         */
    public static int TasStart(Context currentActivity, TAS_CLIENT_INFO aClientInfo, int aStartFlags, Map<Integer, Object> callbacks, String aConfiguration, int overidableConf)
    {
        // Callbacks are registered before the start attempt and stay set whatever code start
        // returns.
        setCallbacks(callbacks);
        // Unlike the other calls, start does not check the running flag.
        int RC = atasImpl.TasStartImpl(currentActivity, aClientInfo, aStartFlags, false, callbacks, aConfiguration, overidableConf);
        return (RC);
    }

        /**
         * Resets the current session.
         * @param TalratiaPuid:	String defining user's ID
         * @return (TAS error code) see TASERRORS.
         */
    public static int TasResetSession(String TalratiaPuid)
    {
        if (!atasImpl.isInitialized()) return (-7);
        return (resetSessionImpl(TalratiaPuid));
    }

        /**
         * Stop TAS operation.
         * @return (TAS error code) see TASERRORS.
         */
    public static int TasStop()
    {
        if (!atasImpl.isInitialized()) return (-7);
        int errorCode = stopImpl();
        // The running flag is cleared only when native stop returns 0.
        if(errorCode == 0) atasImpl.setInitialized(false);
        return (errorCode);
    }

        /**
         * Sets the Pseudo User ID.
         * @param TalratiaPuid:	String defining user's ID
         * @return (TAS error code) see TASERRORS.
         */
    public static int TasSetPUID(String TalratiaPuid)
    {
        if (!atasImpl.isInitialized()) return (-7);
        return (setPuid(TalratiaPuid));
    }

        /**
         * Sets the user ID.
         * @param aUserID:	String defining user's ID
         * @return (TAS error code) see TASERRORS.
         */
    public static int TasSetUserId(String aUserID)
    {
        if (!atasImpl.isInitialized()) return (-7);
        return (setUserIdImpl(aUserID));
    }

    private static int resetSessionImpl(String TalratiaPuid)
    {
        return TasNativeStatus.f(TalratiaPuid);
    }

    private static int getRaStatusImpl(TAS_STATUS_INFO statusInfo)
    {
        return TasNativeStatus.g(TAS_STATUS_INFO.getHandle(statusInfo), statusInfo);
    }


    private static int stopImpl()
    {
        return TasNativeStatus.f();
    }

    private static int setUserIdImpl(String aUserID)
    {
        return TasNativeStatus.g(aUserID);
    }

    private static int setPuid(String TalratiaPuid)
    {
        return TasNativeStatus.e(TalratiaPuid);
    }

    public static void CheckOverlay(Context appCtx)
    {
        EventRecorder.start2(appCtx);
    }

    /**
     * Package-private settings handed unchanged to WebViewMonitor.configure; the values at the
     * moment of the call are what it receives.
     */
    static boolean flagI = false;
    static boolean flagF = false;
    static boolean flagN = false;
    static int accessibilityMode;
    static boolean flagW = false;
    static int level;
    static String configText = "";
    static boolean flagE = false;
    static boolean flagK = false;
    /**
     * Builds a new monitor on every call and returns whatever configure reports.
     */
    public static boolean InitAccessibilityDetection(Context applicationContext)
    {
        boolean result;
        WebViewMonitor monitor = new WebViewMonitor();
        result = monitor.configure(applicationContext, flagF, level, flagE, flagK, flagW,flagN, configText, flagI, accessibilityMode);
        return result;
    }
}
