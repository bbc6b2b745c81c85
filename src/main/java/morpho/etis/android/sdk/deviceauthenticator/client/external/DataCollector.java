/*
 * Gathers device facts from Android APIs and turns them into either a static device id or an
 * environment-data record. Static ids are SHA-256 hashes of a fixed prefix, manufacturer, model
 * and either ANDROID_ID or serial plus IMEI. The records are newline-separated key=value lines:
 * version 1.0 holds serial and IMEI, and version 2.0 holds ANDROID_ID, both with the app uid and
 * the first signing certificate. Most failures throw DeviceAuthenticatorException, some undeclared
 * via SneakyThrows.
 */
package morpho.etis.android.sdk.deviceauthenticator.client.external;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.common.base.CharMatcher;
import com.google.common.base.Charsets;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.hash.Hashing;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import lombok.SneakyThrows;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.Utils;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

public final class DataCollector {

	private final Context context;

	public DataCollector(Context context) {
		this.context = (Context) Preconditions.checkNotNull(context);
	}

	/**
	 * For example, manufacturer M, model D and preHash abc hash the UTF-8 string
	 * etis-deviceStaticIdMDabc, giving 32 bytes. Null Build fields count as empty.
	 */
	private byte[] hashStaticId(String preHash) {
		String finalIdentifier = "etis-deviceStaticId".concat(Strings.nullToEmpty(Build.MANUFACTURER).trim()).concat(Strings.nullToEmpty(Build.MODEL).trim()).concat(preHash);
		return Hashing.sha256().hashString(finalIdentifier, Charsets.UTF_8).asBytes();
	}

	@SneakyThrows
	private String getAndroidId() {

		String androidId = Strings.nullToEmpty(Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID)).trim();
		if (androidId.isEmpty()) {
			throw new DeviceAuthenticatorException("Could not get androidId");
		}

		return androidId;
	}

	/**
	 * Authentication uses the fixed value unknown. Registration reads the real serial, through
	 * getSerial on Android 8.0 and up.
	 */
	private String getSerialNumber(boolean forAuthentication) {
		if (forAuthentication) {
			return "unknown";
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			return Build.getSerial();
		} else {
			return Build.SERIAL;
		}
	}

	/**
	 * Reads slot 0 only. On Android 8.0 and up, a CDMA phone returns its MEID instead of an IMEI.
	 */
	private String getImei() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		String imei;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

			if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
				imei = tm.getImei(0);
			} else {
				imei = tm.getMeid(0);
			}
		} else {
			//noinspection deprecation
			imei = tm.getDeviceId();
		}

		return imei;
	}

	@SneakyThrows
	private Signature[] getSigningCertificates() {
		PackageInfo packageInfo;
		try {
			packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), PackageManager.GET_SIGNATURES);
		} catch (PackageManager.NameNotFoundException e) {
			throw new DeviceAuthenticatorException(e);
		}

		Signature[] appCertificate = packageInfo.signatures;
		if (appCertificate == null || appCertificate.length == 0) {
			throw new DeviceAuthenticatorException("Could not get app certificate");
		}

		return appCertificate;
	}

	/**
	 * The value is made single-line: null becomes empty, CR, LF and tab become spaces, and it is
	 * trimmed. So " a\tb\n" is written as Key=a b followed by a newline. The key is not altered.
	 */
	private static void writeField(String key, String value, ByteArrayOutputStream outputStream) {
		Utils.writeToStream(key.getBytes(), outputStream);
		Utils.writeToStream("=".getBytes(), outputStream);
		Utils.writeToStream(CharMatcher.anyOf("\r\n\t").replaceFrom(Strings.nullToEmpty(value), ' ').trim().getBytes(), outputStream);
		Utils.writeToStream("\n".getBytes(), outputStream);
	}

	/**
	 * Returns {} on Android 10 and up. Otherwise each of the eight lookups stores either its value
	 * or the text of whatever it threw, including the NullPointerException when no
	 * TelephonyManager is found. Before Android 8.0 the newer calls read not supported.
	 * LinkedHashMap keeps the output order fixed.
	 */
	public String collectLegacyIdentifiers() {

		String na = "not supported";

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			return new HashMap(0).toString();
		}

		String serial;
		try {
			serial = Build.SERIAL;
		} catch (Throwable e) {
			serial = e.toString();
		}

		String getSerial;
		try {
			getSerial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : na;
		} catch (Throwable e) {
			getSerial = e.toString();
		}

		TelephonyManager tm;
		try {
			tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		} catch (Throwable ignored) {
			tm = null;
		}

		String deviceId;
		try {
			deviceId = tm.getDeviceId();
		} catch (Throwable e) {
			deviceId = e.toString();
		}

		String deviceId0;
		try {
			deviceId0 = tm.getDeviceId(0);
		} catch (Throwable e) {
			deviceId0 = e.toString();
		}

		String deviceId1;
		try {
			deviceId1 = tm.getDeviceId(1);
		} catch (Throwable e) {
			deviceId1 = e.toString();
		}

		String imei;
		try {
			imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : na;
		} catch (Throwable e) {
			imei = e.toString();
		}

		String imei0;
		try {
			imei0 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei(0) : na;
		} catch (Throwable e) {
			imei0 = e.toString();
		}

		String imei1;
		try {
			imei1 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei(1) : na;
		} catch (Throwable e) {
			imei1 = e.toString();
		}

		Map<String, String> map = new LinkedHashMap<>();
		map.put("serial", serial);
		map.put("getSerial", getSerial);
		map.put("deviceId", deviceId);
		map.put("deviceId0", deviceId0);
		map.put("deviceId1", deviceId1);
		map.put("imei", imei);
		map.put("imei0", imei0);
		map.put("imei1", imei1);

		return map.toString();
	}

	public byte[] buildDataV1(String serial, String imei) {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		Signature[] appCertificate = getSigningCertificates();

		writeField("DataVersion", "1.0", outputStream);
		writeField("Manufacturer", Build.MANUFACTURER, outputStream);
		writeField("Model", Build.MODEL, outputStream);
		writeField("Serial", serial, outputStream);
		writeField("IMEI", imei, outputStream);
		// The uid is hex, left-padded to 8 digits: 10123 becomes 0000278b.
		writeField("Uid", Strings.padStart(Integer.toHexString(android.os.Process.myUid()), 8, '0'), outputStream);
		writeField("AppCertificate", appCertificate[0].toCharsString(), outputStream);

		return outputStream.toByteArray();
	}


	@SneakyThrows
	public byte[] collectDataV1(boolean forAuthentication) {

		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

		String imei = getImei();
		Signature[] appCertificate = getSigningCertificates();
		String serial = getSerialNumber(forAuthentication);

		// Fails only if both are null or empty. With forAuthentication true the serial is unknown,
		// so this check passes.
		if ((imei == null || imei.isEmpty()) && (serial == null || serial.isEmpty())) {
			throw new DeviceAuthenticatorException("Could not get IMEI or serial");
		}

		return buildDataV1(serial, imei);
	}



	public byte[] collectDataV2() {

		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		Signature[] appCertificate = getSigningCertificates();
		String androidId = getAndroidId();

		writeField("DataVersion", "2.0", outputStream);
		writeField("Manufacturer", Build.MANUFACTURER, outputStream);
		writeField("Model", Build.MODEL, outputStream);
		writeField("AndroidId", androidId, outputStream);
		writeField("Uid", Strings.padStart(Integer.toHexString(android.os.Process.myUid()), 8, '0'), outputStream);
		writeField("AppCertificate", appCertificate[0].toCharsString(), outputStream);

		return outputStream.toByteArray();
	}

	@SneakyThrows
	public byte[] computeStaticId(String serial, String imei) {

		// Both values are trimmed and joined, and it throws only if the result is empty.
		String staticIds = Strings.nullToEmpty(serial).trim().concat(Strings.nullToEmpty(imei).trim());

		if (staticIds.isEmpty()) {
			throw new DeviceAuthenticatorException("Could not get static identifiers");
		}

		return hashStaticId(staticIds);
	}

	public byte[] collectStaticId(boolean forAuthentication) {
		String serial;
		// On Android 10 and up, it uses serial and IMEI values saved under the common preferences,
		// with serial set to unknown for authentication. If either is missing, it falls back to
		// hashing unknown alone. Older versions read both live.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			if (forAuthentication) {
				serial = "unknown";
			} else {
				serial = Utils.getPreference("serial", context, "common");
			}
			String imei = Utils.getPreference("imei", context, "common");

			if (serial != null && imei != null) {
				return computeStaticId(serial, imei);
			} else {
				return computeStaticId("unknown", null);
			}

		} else {
			String imei = getImei();
			serial = getSerialNumber(forAuthentication);

			return computeStaticId(serial, imei);
		}
	}

	public byte[] getStaticIdFromAndroidId() {

		String androidId = getAndroidId();

		return hashStaticId(androidId);
	}

}
