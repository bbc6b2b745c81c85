package morpho.ccmid.android.sdk.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.common.hash.e;

import unnamed.jp0;
import unnamed.wl4;
import unnamed.yg6;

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
		wl4.k(context);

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
		staticIdentifiers = yg6.d(Build.SERIAL).trim() + yg6.d(imeiMeid).trim();

		// Fails only when the serial and IMEI/MEID parts are both empty after trimming.
		if (staticIdentifiers.isEmpty()) {
			throw new RuntimeException("Could not generate static identifiers");
		}
		// Prefix, field order and counter all feed the hash; changing any of them changes every
		// generated identifier.
		String res = pattern + yg6.d(Build.MANUFACTURER).trim() + yg6.d(Build.MODEL).trim() + staticIdentifiers
				+ yg6.d(counter).trim();

		return e.b().a(res, jp0.a).toString();
	}

	public static boolean isSimSupport(Context context) {
		// Any state other than absent, unknown included, counts as SIM support.
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimState() != TelephonyManager.SIM_STATE_ABSENT;
	}

}
