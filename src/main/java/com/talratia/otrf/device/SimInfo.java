/*
 * Reads SIM and subscription data through TelephonyManager and SubscriptionManager, gated on
 * runtime permissions, carrier privileges and the API level. Per-slot calls go through
 * getSubscriptionInfoPair, which validates the slot and pairs the active SubscriptionInfo with an
 * ErrorCode value. Callers return a field of that info on success, or else the code as decimal
 * text, so a string result may be a real value or a number such as "524288". Single-SIM calls
 * return "" when the manager or a permission is missing, logging through NativeLog.
 */
package com.talratia.otrf.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Pair;

import com.talratia.otrf.util.CodecUtils;
import com.talratia.otrf.strings.StringPool;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

/**
 * Utility class to access SIM-related data.
 *
 */
public class SimInfo
{
    /**
     * Valid slot indexes are 0 through 2 on every device; the hardware's real slot count is not
     * consulted.
     */
    private static final int SLOT_COUNT = 3;
    private static final int NONE = 0;
    /**
     * Each code is one bit from 0x10000 upward, so 65536, 131072, 262144 and 524288. These are far
     * above the small TelephonyManager SIM_STATE constants that getSimState may also return.
     */
    private enum ErrorCode
    {
        GENERAL_ERROR (0x10000),
        UNSUPPORTED_API (0x20000),
        WRONG_SLOT_INDEX (0x40000),
        NO_PERMISSION (0x80000);

        private final int code;

        ErrorCode(int code)
        {
            this.code = code;
        }

        public int getCode()
        {
            return code;
        }
    }

    static String getSimOperatorName(Context context)
    {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (null != telephonyManager)
        {
            // Returns the operator name only when the SIM state is READY, otherwise "".
            return telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY ? telephonyManager.getSimOperatorName() : "";
        }
        else
        {
            NativeLog.logError(StringPool.lazyString30.getValue());
            return "";
        }
    }

    /**
     * Below API 30, or when the target is under 30 (including the 0 from a failed lookup),
     * READ_PHONE_STATE or READ_SMS suffices. Otherwise READ_PHONE_NUMBERS is required, and without
     * it the result is "".
     */
    static String getLine1Number(Context context)
    {
        boolean grantedPermission;
        if ((Build.VERSION.SDK_INT < 30) ||
        	(PackageUtil.getTargetSdk(context) < 30))
        {
            grantedPermission = PermissionChecker.hasPermission(context, Manifest.permission.READ_PHONE_STATE) ||
                                PermissionChecker.hasPermission(context, Manifest.permission.READ_SMS);
        }
        else
        {
            grantedPermission = PermissionChecker.hasPermission(context, Manifest.permission.READ_PHONE_NUMBERS);
        }

        String line1Number = "";

        if (grantedPermission)
        {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (null != telephonyManager)
            {
                line1Number = telephonyManager.getLine1Number();

                // A null number from the platform is normalised to "" so the emptiness check
                // cannot throw.
                line1Number = (line1Number == null) ? "" : line1Number;

                if (!line1Number.isEmpty())
                {
                    try
                    {
                        // Re-encodes the number with one pooled charset and decodes it through
                        // CodecUtils with another. An unsupported charset empties the result.
                        line1Number = CodecUtils.decode(new ByteArrayInputStream(line1Number.getBytes(StringPool.lazyString86.getValue())), StringPool.lazyString85.getValue());
                    }
                    catch (UnsupportedEncodingException unsupportedEncodingException)
                    {
                        line1Number = "";
                    }
                }
            }
            else
            {
                NativeLog.logError(StringPool.lazyString30.getValue());
                line1Number = "";
            }
        }
        return line1Number;
    }

    /**
     * Returns the manager only when both permission checks pass; otherwise null, which callers
     * treat as unavailable.
     */
    static TelephonyManager getTelephonyManager(Context context)
    {
        TelephonyManager telephonyManager = null;

        if (PermissionChecker.checkPermissionReflective(context, Manifest.permission.READ_PHONE_STATE)) {
            if (PermissionUtil.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            }
        }

        return telephonyManager;
    }

    static String getSimSerial(Context ctx)
    {
        TelephonyManager telephonyManager = getTelephonyManager(ctx);
        // From API 29 the serial is never read and "" is returned. A null manager is logged and
        // also gives "".
        String simSerial = Build.VERSION.SDK_INT < 29 ? (null != telephonyManager ? telephonyManager.getSimSerialNumber() : "") : "";
        if (null == telephonyManager)
        {
            NativeLog.logError(StringPool.lazyString30.getValue());
            return "";
        }
        return simSerial;
    }

    /**
     * Reads the first system property and falls back to the second when the first is empty. Each
     * comma-separated id is cut to at most four characters and the ids are joined with ';'.
     * Example: "12345,67" becomes "1234;67" after the trailing ';' is removed below.
     */
    static String getCellIds(Context context)
    {
        String propVal = DeviceInfo.getSystemProperty(context, StringPool.lazyString121.getValue());
        if (null == propVal || propVal.isEmpty()) {
            propVal = DeviceInfo.getSystemProperty(context, StringPool.lazyString122.getValue());
        }
        String resStr ="";
        if (null != propVal &&  !propVal.isEmpty()) {
            String[] available_cellids=propVal.split(",");
            for (int i=0; i < available_cellids.length; i++) {
                // keep at most the first 4 characters of each cell id
                available_cellids[i] = available_cellids[i].length() > 4 ? available_cellids[i].substring(0, 4) : available_cellids[i];
                resStr = resStr + available_cellids[i] + ";";
            }
            resStr = resStr.substring(0,resStr.length()-1);
        }
        return resStr;
    }

    static int getSlotCount() 
    {
	    return SLOT_COUNT;

    }

    static String getSubscriberId(Context ctx)
    {
        TelephonyManager telephonyManager = getTelephonyManager(ctx);
        // As with the serial, API 29 and above give "" without asking the manager.
        String subscriberId = Build.VERSION.SDK_INT < 29 ? (null != telephonyManager ? telephonyManager.getSubscriberId() : "") : "";
        if (null == telephonyManager)
        {
            NativeLog.logError(StringPool.lazyString30.getValue());
            return "";
        }
        return subscriberId;
    }

    /**
     * Joins the SIM operator code with the location area code when positive. The LAC is read only
     * below API 26, only on GSM phones, and only when useLocation is set and a phone-state
     * permission is held. Example: operator "310260" with LAC 1234 gives "3102601234".
     */
    static String getOperatorWithLac(Context context, boolean useLocation)
    {
        TelephonyManager tm = getTelephonyManager(context);
        if (tm == null) {
            NativeLog.logError(StringPool.lazyString30.getValue());
            return "";
        }
        String networkOperator = tm.getSimOperator();

        int lac = 0;
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O && tm.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
            if (useLocation && hasPhoneStatePermission(context)) {
                final GsmCellLocation location = (GsmCellLocation) tm.getCellLocation();

                if (location != null)
                {
                    lac = location.getLac();
                }
            }
            else
            {
                NativeLog.logError(StringPool.lazyString159.getValue());
                lac = 0;
            }
        }

        //MCC + MNC
        final StringBuilder sb = new StringBuilder();
        if ((networkOperator != null) && (!networkOperator.equals("")))
        {
            sb.append(networkOperator);
        }

        //LAC
        if (lac > 0)
        {
            sb.append(lac);
        }

        final String mccMncLac = sb.toString();
        // The result is always written through NativeLog.logError, not only on failure.
        NativeLog.logError(StringPool.lazyString177.getValue() + mccMncLac);
        return mccMncLac;
    }

    /**
     * The checks run in order: null context gives GENERAL_ERROR, a slot outside 0..2 gives
     * WRONG_SLOT_INDEX, and a missing service gives UNSUPPORTED_API. Without the pooled
     * permission, NO_PERMISSION stays unless carrier privileges allow the read. Once the read
     * happens, the code resets to 0 even if no subscription is active. An empty slot therefore
     * yields (null, 0), and callers return "0".
     */
    private static Pair<SubscriptionInfo, Integer> getSubscriptionInfoPair(Context context, int slotIndex)
    {
        if(null == context)
        {
            return new Pair<>(null, ErrorCode.GENERAL_ERROR.getCode());
        }

        if(slotIndex < 0 || slotIndex >= SLOT_COUNT)
        {
            return new Pair<>(null, ErrorCode.WRONG_SLOT_INDEX.getCode());
        }

        SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(StringPool.lazyString53.getValue());
        if (null == subscriptionManager)
        {
            return new Pair<>(null, ErrorCode.UNSUPPORTED_API.getCode());
        }

        Integer errorCode = 0;
        boolean checkOk = true;

        boolean phoneStatePermissionGranted = PermissionChecker.hasPermission(context, StringPool.lazyString50.getValue());
        if (!phoneStatePermissionGranted) {
            errorCode = ErrorCode.NO_PERMISSION.getCode();

            // without the permission, carrier privileges are enough
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(StringPool.lazyString52.getValue());
            checkOk = telManager != null && telManager.hasCarrierPrivileges();
        }
        SubscriptionInfo subscriptionInfo = null;
        if (checkOk) {
            subscriptionInfo = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slotIndex);
            errorCode = 0; // success, may return null - ALL RIGHT
        }

        return new Pair<>(subscriptionInfo, errorCode);
    }

    static String getIccId2(Context context, int slotIndex)
    {
        final  int androidVersion = Build.VERSION.SDK_INT;
        Pair<SubscriptionInfo, Integer> subscriptionInfoPair = getSubscriptionInfoPair(context, slotIndex);
        if (null != subscriptionInfoPair.first)
        {
            // On API 29+, a caller with neither the pooled permission nor carrier privileges gets
            // "524288" instead of the ICCID.
            if (androidVersion >= 29) {
                boolean phoneStatePermissionGranted = PermissionChecker.hasPermission(context, StringPool.lazyString50.getValue());
                if (!phoneStatePermissionGranted) {
                    TelephonyManager telManager = (TelephonyManager) context.getSystemService(StringPool.lazyString52.getValue());
                    if (telManager == null || !telManager.hasCarrierPrivileges()) {
                        return Integer.toString(ErrorCode.NO_PERMISSION.getCode());
                    }
                }
            }

            return subscriptionInfoPair.first.getIccId();
        }
        else
        {
            return Integer.toString(subscriptionInfoPair.second);
        }
    }

    /**
     * Applies only below API 33. Below 30 the number is read without any check. On 30+ any one of
     * these suffices: a target of 29 or lower with the phone-state permission, either of two other
     * pooled permissions, or carrier privileges.
     */
    private static Pair<String, Integer> getNumberLegacy(Context context, SubscriptionInfo subscriptionInfo)
    {
        if ((null == context) || (null == subscriptionInfo))
        {
            return new Pair<>("", ErrorCode.GENERAL_ERROR.getCode());
        }

        final int androidVersion = Build.VERSION.SDK_INT;
        if (androidVersion >= 33)
        {
            return new Pair<>("", ErrorCode.UNSUPPORTED_API.getCode());
        }

        Boolean hasPermissions = false;
        Integer errorCode = 0;
        if (androidVersion >= 30)
        {
            if ((PackageUtil.getTargetSdk(context) <= 29) && PermissionChecker.hasPermission(context, StringPool.lazyString50.getValue())) {
                hasPermissions = true;
            } else if(PermissionChecker.hasPermission(context, StringPool.lazyString51.getValue()) ||
                    PermissionChecker.hasPermission(context, StringPool.lazyString49.getValue())) {
                hasPermissions = true;
            } else {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringPool.lazyString52.getValue());
                if (null != tm && tm.hasCarrierPrivileges()) {
                    hasPermissions = true;
                }
            }
        } else {
            hasPermissions = true;
        }

        String number = "";
        if (hasPermissions)
        {
            number = subscriptionInfo.getNumber();
        }
        else
        {
            errorCode = ErrorCode.NO_PERMISSION.getCode();
        }

        return new Pair<>(number, errorCode);
    }

    static String getMncString2(Context context, int slotIndex)
    {
        final int androidVersion = Build.VERSION.SDK_INT;
        Pair<SubscriptionInfo, Integer> subscriptionInfoPair = getSubscriptionInfoPair(context, slotIndex);
        String res;
        if (null != subscriptionInfoPair.first)
        {
            if (androidVersion >= 29)
            {
                // On API 29+ the string form keeps leading zeros; a null MNC becomes "".
                String mncString = subscriptionInfoPair.first.getMncString();
                res = null == mncString ? "" : mncString;
            }
            else
            {
                // Before API 29 the MNC is an int, so "05" comes back as "5".
                int mnc = subscriptionInfoPair.first.getMnc();
                res = String.valueOf(mnc);
            }
        }
        else
        {
            res = Integer.toString(subscriptionInfoPair.second);
        }

        return res;
    }

    static int getSimState(Context context, int slotIndex)
    {
        int simState = ErrorCode.GENERAL_ERROR.getCode();
        if (context == null)
        {
            return simState;
        }

        // A null context or missing manager returns GENERAL_ERROR before the slot is checked.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null)
        {
            NativeLog.logError(StringPool.lazyString30.getValue());
            return simState;
        }

        if (slotIndex < 0 || slotIndex >= SLOT_COUNT)
        {
            simState = ErrorCode.WRONG_SLOT_INDEX.getCode();
        }
        else
        {
            // Per-slot SIM state needs API 26, so older devices get UNSUPPORTED_API even for a
            // valid slot.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                simState = tm.getSimState(slotIndex);
            }
            else
            {
                simState = ErrorCode.UNSUPPORTED_API.getCode();
            }
        }

        return simState;
    }

    static String getEmbeddedFlag(Context context, int slotIndex)
    {
        // Embedded-SIM status needs API 28. Otherwise the result is "1" for embedded, "0" for
        // removable, or an error code as text.
        if (Build.VERSION.SDK_INT < 28)
        {
            return Integer.toString(ErrorCode.UNSUPPORTED_API.getCode());
        }

        Pair<SubscriptionInfo, Integer> subscriptionInfoPair = getSubscriptionInfoPair(context, slotIndex);
        String res;
        if (null != subscriptionInfoPair.first)
        {
            res = String.valueOf(subscriptionInfoPair.first.isEmbedded() ? 1 : 0);
        }
        else
        {
            res = Integer.toString(subscriptionInfoPair.second);
        }

        return res;
    }

    static Pair<String, Integer> getPhoneNumberForSlot(Context context, int slotIndex)
    {
        final int androidVersion = Build.VERSION.SDK_INT;
        Pair<SubscriptionInfo, Integer> subscriptionInfoPair = getSubscriptionInfoPair(context, slotIndex);
        // Uses the SubscriptionManager lookup on API 33+ and SubscriptionInfo.getNumber below
        // that. Without an active subscription, it returns "" with the pair's code.
        if (null != subscriptionInfoPair.first)
        {
            if (androidVersion >= 33)
            {
                return getNumberApi33(context, subscriptionInfoPair.first);
            }
            else
            {
                return getNumberLegacy(context, subscriptionInfoPair.first);
            }
        } else {
            return new Pair<>("", subscriptionInfoPair.second);
        }
    }

    /**
     * This function is used to check permission
     *
     * @param context  the application context
     * @return true if permission is granted, else false
     **/
    private static boolean hasPhoneStatePermission(Context context)
    {
    	// Android 10 + targetSdk 29:
        if (Build.VERSION.SDK_INT >= 29) {
            // On API 29+ with a target of 29 or above, a missing pooled permission is only logged.
            // The result depends solely on whether either of two other pooled permissions is
            // granted.
            if (PackageUtil.getTargetSdk(context) >= 29) {
                int permTest = context.checkCallingOrSelfPermission(StringPool.lazyString43.getValue());
                if (permTest != PackageManager.PERMISSION_GRANTED) {
                    NativeLog.logError(StringPool.lazyString176.getValue());
                }
            }
        }

        return ((context.checkCallingOrSelfPermission(StringPool.lazyString41.getValue()) == PackageManager.PERMISSION_GRANTED)
                || (context.checkCallingOrSelfPermission(StringPool.lazyString42.getValue()) == PackageManager.PERMISSION_GRANTED));
    }

    private static Pair<String, Integer> getNumberApi33(Context context, SubscriptionInfo subscriptionInfo)
    {
        if ((null == context) || (null == subscriptionInfo))
        {
            return new Pair<>("", ErrorCode.GENERAL_ERROR.getCode());
        }

        final int androidVersion = Build.VERSION.SDK_INT;
        if (androidVersion < 33)
        {
            return new Pair<>("", ErrorCode.UNSUPPORTED_API.getCode());
        }

        boolean hasPermissions = false;
        Integer errorCode = 0;

        // Either one pooled permission or carrier privileges allows the read; without both, the
        // number stays "" and the code is NO_PERMISSION.
        if (PermissionChecker.hasPermission(context, StringPool.lazyString51.getValue()))
        {
            hasPermissions = true;
        }
        else
        {
            // Android 13:
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringPool.lazyString52.getValue());
            if (null != tm && tm.hasCarrierPrivileges())
            {
                hasPermissions = true;
            }
        }

        String number = "";
        if (hasPermissions)
        {
            try
            {
                SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(StringPool.lazyString53.getValue());
                if (null != subscriptionManager)
                {
                    // Any exception from the lookup leaves the number "" and reports GENERAL_ERROR
                    // instead of propagating.
                    number = subscriptionManager.getPhoneNumber(subscriptionInfo.getSubscriptionId());
                }
            }
            catch (Exception e)
            {
                errorCode = ErrorCode.GENERAL_ERROR.getCode();
            }
        }
        else
        {
            errorCode = ErrorCode.NO_PERMISSION.getCode();
        }

        return new Pair<>(number, errorCode);
    }

    static String getMcc2(Context context, int slotIndex)
    {
        final int androidVersion = Build.VERSION.SDK_INT;
        Pair<SubscriptionInfo, Integer> subscriptionInfoPair = getSubscriptionInfoPair(context, slotIndex);
        String res;
        if (null != subscriptionInfoPair.first)
        {
            // Mirrors getMncString2: the string form on API 29+ ("" for null), and an int
            // converted to text on older releases.
            if (androidVersion >= 29)
            {
                String mccString = subscriptionInfoPair.first.getMccString();
                res = null == mccString ? "" : mccString;
            }
            else
            {
                int mcc = subscriptionInfoPair.first.getMcc();
                res = String.valueOf(mcc);
            }
        }
        else
        {
            res = Integer.toString(subscriptionInfoPair.second);
        }

        return res;
    }
}
