/*
 * Converts between text, raw bytes and single-line Base64 (NO_WRAP, so no line breaks) and formats
 * byte counts as short human-readable sizes.
 */
package morpho.ccmid.android.sdk.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class StringUtils {

	private static final String TAG = "StringUtils";

	public static String decodeFromBase64(String encoded) {
		byte[] decodeBase64;
		decodeBase64 = Base64.decode(encoded.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
		// Decoded bytes become a String using the platform default charset, while the encoders
		// read and write UTF-8 explicitly.
		return new String(decodeBase64);
	}

	public static byte[] decodeFromBase64ToByteArray(String encoded) {
		byte[] decodeBase64;
		decodeBase64 = Base64.decode(encoded.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
		return decodeBase64;
	}

	public static String encodeToBase64(byte[] encode) {
		byte[] encodeBase64;
		encodeBase64 = Base64.encode(encode, Base64.NO_WRAP);
		return new String(encodeBase64, StandardCharsets.UTF_8);
	}

	public static byte[] encodeToBase64ReturnByteArray(byte[] encode) {
		byte[] encodeBase64;
		encodeBase64 = Base64.encode(encode, Base64.NO_WRAP);
		return encodeBase64;
	}

	public static String encodeToBase64(String string) {
		return StringUtils.encodeToBase64(string.getBytes(StandardCharsets.UTF_8));
	}

	public static String humanReadableByteCount(long bytes, boolean si) {
		int unit = si ? 1000 : 1024;
		if (bytes < unit)
			return bytes + " B";
		// exp is the power of unit just below bytes and picks the prefix; e.g. 1536 with si false
		// gives exp 1, prefix "Ki", and 1536/1024 prints "1.5 KiB".
		int exp = (int) (Math.log(bytes) / Math.log(unit));
		String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? ""
				: "i");
		return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
	}

}
