/*
 * Declares only static native methods, overloaded under the names e, f, g, i, k, n, w and z, whose
 * parameters mix a long handle with the TAS_ struct types, Strings, ints, longs and byte, int or
 * long arrays. None has a Java body, so the JVM binds each to a native symbol on its first call
 * and throws UnsatisfiedLinkError if no loaded library defines it. Being static final, they cannot
 * be hidden by a subclass.
 */
package com.talratia.tas;

/**
 * JNI entry points for the status, version, risk assessment and DRA item structures.
 */
public class TasNativeApi {

	/**
	 * e(), e(int) and e(long) are three separate natives; a literal 0 selects e(int) and 0L
	 * selects e(long), because Java prefers the exact primitive type over widening.
	 */
	public static final native int e();
	public static final native int e(int value);
	public static final native int e(long handle);
	/**
	 * These overloads differ only in the type of the second argument, so a call such as e(h, null)
	 * is ambiguous and does not compile; a cast such as (TAS_VERSION_INFO) null picks one.
	 */
	public static final native int e(long handle, TAS_DRA_ITEM_INFO itemInfo);
	public static final native int e(long handle, TAS_RA_RISK_ASSESSMENT risk);
	public static final native int e(long handle, TAS_STATUS_INFO statusInfo);
	public static final native int e(long handle, TAS_VERSION_INFO versionInfo);
	public static final native int e(long handle, String name);
	public static final native int e(long handle, String name, String value);
	/**
	 * e(long, byte[], long[]) and e(byte[], long[]) are told apart only by the leading handle, so
	 * dropping the handle argument silently switches to the other native.
	 */
	public static final native int e(long handle, byte[] data, long[] values);
	public static final native int e(String name);
	public static final native int e(byte[] data, long[] values);
	public static final native int e(long[] values);
	public static final native int e(long[] values, String name);
	/**
	 * The void overloads take one more argument than the int-returning ones above with the same
	 * struct type, and the type of that value (int or String) picks the overload.
	 */
	public static final native void e(long handle, TAS_DRA_ITEM_INFO itemInfo, int value);
	public static final native void e(long handle, TAS_DRA_ITEM_INFO itemInfo, String value);
	public static final native void e(long handle, TAS_RA_RISK_ASSESSMENT risk, int value);
	public static final native void e(long handle, TAS_RA_RISK_ASSESSMENT risk, String value);
	public static final native void e(long handle, TAS_STATUS_INFO statusInfo, int value);
	public static final native void e(long handle, TAS_VERSION_INFO versionInfo, int value);
	public static final native int f();
	public static final native int f(int value);
	public static final native int f(long handle);
	/**
	 * Argument types pick among the four-argument f overloads: f(h, 1, 2L, info) reaches this one,
	 * while f(h, "x", 2L, info) reaches the String form below.
	 */
	public static final native int f(long handle, int index, long value, TAS_DRA_ITEM_INFO itemInfo);
	public static final native int f(long handle, TAS_STATUS_INFO statusInfo);
	public static final native int f(long handle, TAS_VERSION_INFO versionInfo);
	public static final native int f(long handle, String name);
	public static final native int f(long handle, String name, int value, byte[] data, long[] values);
	public static final native int f(long handle, String name, int value, long[] values);
	/**
	 * A literal int in the last position matters here: f(h, "x", 2L, 3) matches this overload, but
	 * f(h, "x", 2L, 3L) has no match and does not compile.
	 */
	public static final native int f(long handle, String name, long value, int index);
	public static final native int f(long handle, String name, long value, long other, TAS_RA_RISK_ASSESSMENT risk, int index);
	public static final native int f(long handle, String name, long value, TAS_DRA_ITEM_INFO itemInfo);
	public static final native int f(long handle, String name, String value);
	public static final native int f(long handle, String name, byte[] data, long[] values);
	public static final native int f(long handle, String name, int[] values);
	public static final native int f(long handle, byte[] data, long[] values);
	public static final native int f(long handle, int[] values);
	public static final native int f(String name);
	public static final native int f(byte[] data, long[] values);
	public static final native int f(long[] values);
	public static final native int f(long[] values, String name);
	public static final native int f(long[] values, String name, int value);
	/**
	 * These two return String while their three-argument f forms further down return void; Java
	 * picks between them by argument count alone.
	 */
	public static final native String f(long handle, TAS_DRA_ITEM_INFO itemInfo);
	public static final native String f(long handle, TAS_RA_RISK_ASSESSMENT risk);
	public static final native void f(long handle, TAS_DRA_ITEM_INFO itemInfo, int value);
	public static final native void f(long handle, TAS_DRA_ITEM_INFO itemInfo, long value);
	public static final native void f(long handle, TAS_DRA_ITEM_INFO itemInfo, String value);
	public static final native void f(long handle, TAS_RA_RISK_ASSESSMENT risk, int value);
	public static final native void f(long handle, TAS_RA_RISK_ASSESSMENT risk, String value);
	public static final native void f(long handle, TAS_STATUS_INFO statusInfo, int value);
	public static final native void f(long handle, TAS_VERSION_INFO versionInfo, int value);
	public static final native int g();
	public static final native int g(long handle);
	public static final native int g(long handle, TAS_STATUS_INFO statusInfo);
	public static final native int g(long handle, TAS_VERSION_INFO versionInfo);
	/**
	 * g(int) returns long while g(long) returns int, so g(3) yields a long and g(3L) yields an
	 * int; a widened int variable is never routed to g(long) because g(int) matches exactly.
	 */
	public static final native long g(int value);
	public static final native String g(long handle, TAS_DRA_ITEM_INFO itemInfo);
	public static final native String g(long handle, TAS_RA_RISK_ASSESSMENT risk);
	public static final native void g(long handle, TAS_DRA_ITEM_INFO itemInfo, int value);
	public static final native void g(long handle, TAS_RA_RISK_ASSESSMENT risk, String value);
	public static final native void g(long handle, TAS_VERSION_INFO versionInfo, int value);
	public static final native void i(long handle);
	public static final native int k();
	public static final native int k(long handle);
	public static final native int k(long handle, TAS_VERSION_INFO versionInfo);
	/**
	 * k(int), n(int) and w(int) follow the same pattern: an int argument returns a long, while the
	 * long-handle form of each name returns int or nothing.
	 */
	public static final native long k(int value);
	public static final native long k(long handle, TAS_DRA_ITEM_INFO itemInfo);
	public static final native String k(long handle, TAS_RA_RISK_ASSESSMENT risk);
	public static final native void k(long handle, TAS_DRA_ITEM_INFO itemInfo, int value);
	public static final native void k(long handle, TAS_VERSION_INFO versionInfo, int value);
	public static final native int n(long handle, TAS_DRA_ITEM_INFO itemInfo);
	public static final native int n(long handle, TAS_VERSION_INFO versionInfo);
	public static final native long n(int value);
	public static final native void n(long handle);
	public static final native void n(long handle, TAS_VERSION_INFO versionInfo, int value);
	public static final native int w(long handle, TAS_DRA_ITEM_INFO itemInfo);
	public static final native int w(long handle, TAS_RA_RISK_ASSESSMENT risk);
	public static final native int w(long handle, TAS_VERSION_INFO versionInfo);
	public static final native long w(int value);
	public static final native void w(long handle);
	public static final native void w(long handle, TAS_VERSION_INFO versionInfo, int value);
	public static final native int z(long handle, TAS_DRA_ITEM_INFO itemInfo);
	public static final native int z(long handle, TAS_VERSION_INFO versionInfo);
	public static final native void z(long handle);
}
