package morpho.ccmid.android.sdk.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.hash.Hashing;

import java.nio.charset.StandardCharsets;

/**
 * This class allows to generate an unique identifier of a device based on the
 * device identifiers.
 */
public final class DeviceUniqueId {
	private DeviceUniqueId() {

	}

	/**
	 * Retrieve the IMEI/MEID, serial number of the phone and more to generate
	 * an unique identifier.
	 *
	 * @param context
	 *            The context
	 * @param counter
	 *            An extra value mixed into the identifier
	 * @return The generated uniq identifier
	 */
	public static String generate(Context context, String counter) {
		Preconditions.checkNotNull(context);

		String imeiMeid = "";
		String staticIdentifiers = "";
		String pattern = "etis-deviceUniqueId";
		// From O on, IMEI is read when a SIM is not absent, MEID otherwise; older releases use
		// getDeviceId.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			if (isSimSupport(context))
				imeiMeid = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
			else
				imeiMeid = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getMeid();

		} else {
			imeiMeid = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		}
		staticIdentifiers = Strings.nullToEmpty(Build.SERIAL).trim() + Strings.nullToEmpty(imeiMeid).trim();

		// Fails only when the serial and IMEI/MEID parts are both empty after trimming.
		if (staticIdentifiers.isEmpty()) {
			throw new RuntimeException("Could not generate static identifiers");
		}
		// Prefix, field order and counter all feed the hash; changing any of them changes every
		// generated identifier.
		String res = pattern + Strings.nullToEmpty(Build.MANUFACTURER).trim() + Strings.nullToEmpty(Build.MODEL).trim() + staticIdentifiers
				+ Strings.nullToEmpty(counter).trim();

		return Hashing.sha256().hashString(res, StandardCharsets.UTF_8).toString();
	}

	public static boolean isSimSupport(Context context) {
		// Any state other than absent, unknown included, counts as SIM support.
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimState() != TelephonyManager.SIM_STATE_ABSENT;
	}

}
