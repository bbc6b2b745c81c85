package com.talratia.tas;

/**
 * Native setup step run once the native libraries are loaded.
 */
public class TasNativeLoader {

	/**
	 * Any nonzero result makes checkAndLoad return -1.
	 */
	static native int f(Object context, boolean dclMode);
}
