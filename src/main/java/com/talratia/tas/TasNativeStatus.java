/*
 * Declares static natives that take a TAS_STATUS_INFO handle and struct, a String, an int or
 * nothing, all bound to native code on first call.
 */
package com.talratia.tas;

/**
 * Native methods working on TAS_STATUS_INFO handles.
 */
public class TasNativeStatus {

    public static final native int e(long statusHandle, TAS_STATUS_INFO statusInfo);
	public static final native int f(long statusHandle, TAS_STATUS_INFO statusInfo);
	public static final native int g(long statusHandle, TAS_STATUS_INFO statusInfo);
	public static final native void f(long statusHandle, TAS_STATUS_INFO statusInfo, int property);

	public static final native int f();
    public static final native int e(String value);
	public static final native int f(String value);
	public static final native int g(String value);
    public static final native void e(long statusHandle, TAS_STATUS_INFO statusInfo, int property);
	public static final native long f(int property);
	/**
	 * f(long) and f(int) differ only by parameter type: f(5) selects f(int) and returns long, and
	 * f(5L) selects this void form.
	 */
	public static final native void f(long statusHandle);
}
