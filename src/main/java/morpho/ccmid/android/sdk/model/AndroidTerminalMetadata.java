package morpho.ccmid.android.sdk.model;

import android.content.Context;
import android.os.Build;

import java.io.Serializable;

import morpho.ccmid.android.sdk.storage.CcmidTerminalPrefs;
import morpho.ccmid.sdk.model.GenericTerminalMetadata;
import morpho.ccmid.utils.StringUtils;

/**
 * Class containing information about terminal
 */
@SuppressWarnings("WeakerAccess")
public class AndroidTerminalMetadata extends GenericTerminalMetadata implements Serializable {

    /**
     * Initialize terminalMetadata in a 'default' way with {@link android.os.Build} constants
     *
     * @param terminalPushID is the token which is used to send push notifications
     * @param appID          is an application Id
     */
    @Deprecated
    public AndroidTerminalMetadata(String terminalPushID, String appID) {
        // This deprecated form ignores stored preferences and always sets the provider to
        // "Google", even when terminalPushID is null.
        this.terminalManufacturer = Build.MANUFACTURER;
        this.terminalModel = Build.MODEL;
        this.terminalOS = Build.VERSION.RELEASE;
        this.terminalFriendlyName = Build.BRAND + " " + Build.DEVICE;
        this.terminalFriendlyName = this.terminalFriendlyName.toUpperCase();
        this.notificationServiceProvider = "Google";
        this.terminalPushID = terminalPushID;
        this.appID = appID;
    }

    /**
     * Initialize terminalMetadata in a 'default' way with {@link Build} constants
     *
     * @param context           is a context instance used
     * @param terminalPushID    is the token which is used to send push notifications
     */
    public AndroidTerminalMetadata(Context context, String terminalPushID) {
        // Passing a null provider lets the three-argument constructor derive it from whether
        // terminalPushID is null.
        this(context, terminalPushID, null);
    }

    /**
     * Initialize terminalMetadata in a 'default' way with {@link Build} constants
     *
     * @param context           is a context instance used
     * @param terminalPushID    is the token which is used to send push notifications
     * @param pushNotifProvider is the push notification provider
     */
    public AndroidTerminalMetadata(Context context, String terminalPushID, String pushNotifProvider) {
        this.terminalManufacturer = Build.MANUFACTURER;
        this.terminalModel = Build.MODEL;
        this.terminalOS = Build.VERSION.RELEASE;

        // A non-empty friendly name stored in preferences wins. An empty or missing one falls back
        // to BRAND and DEVICE joined by a space and upper-cased, e.g. "abc" and "xyz" give "ABC
        // XYZ".
        if (StringUtils.isEmpty(CcmidTerminalPrefs.getInstance(context).getTerminalFriendlyName())) {
            this.terminalFriendlyName = Build.BRAND + " " + Build.DEVICE;
            this.terminalFriendlyName = this.terminalFriendlyName.toUpperCase();
        } else {
            this.terminalFriendlyName = CcmidTerminalPrefs.getInstance(context).getTerminalFriendlyName();
        }

        // With no explicit provider, "Google" is assumed only when a push token exists. With no
        // token the provider stays null.
        if (pushNotifProvider == null) {
            this.notificationServiceProvider = terminalPushID != null ? "Google" : null;
        } else {
            this.notificationServiceProvider = pushNotifProvider;
        }

        this.terminalPushID = terminalPushID;
        // appID is always the application's own package name here, never a caller-supplied value.
        this.appID = context.getApplicationInfo().packageName;
    }
}
