package com.talratia.tas;

/**
 * JNI entry points bound by class name, method name and parameter types; overloads differ only by
 * those types. Renaming, moving or changing a signature breaks linking unless the native side
 * matches. Any call throws UnsatisfiedLinkError until a library providing it is loaded.
 */
public class TasNative
{
    public static final native long e();
    public static final native long e(long nativehandle, TasObjectListNative list);
    public static final native String e(long nativehandle, TasClientInfoNative tci);
    public static final native void e(long nativehandle);
    public static final native void e(long nativehandle, TasClientInfoNative tci, String value);

    public static final native int f(long contexthandle, long instance);
    public static final native int f(long nativehandle, TasClientInfoNative tci, long instance, NativeObject context, int request, int version);
    public static final native int f(long nativehandle, TasClientInfoNative tci, long instance, NativeObject context, int request, long data, int version);
    public static final native int f(long nativehandle, TasClientInfoNative tci, long instance, NativeObject context, int request, TasObjectListNative[] list, int maxlistcount, int version);
    public static final native int f(long nativehandle, TasObjectListNative list);
    public static final native long f();
    public static final native String f(long nativehandle, TasClientInfoNative tci);
    /**
     * Used by NativeObject.describe; the next overload with a label backs setLabel.
     */
    public static final native String f(long nativehandle, NativeObject obj);
    public static final native void f(long nativehandle);
    public static final native void f(long nativehandle, TasClientInfoNative tci, int value);
    public static final native void f(long nativehandle, TasClientInfoNative tci, String value);
    public static final native void f(long nativehandle, TasObjectListNative list, int data);
    public static final native void f(long nativehandle, TasObjectListNative list, long data);
    public static final native void f(long nativehandle, NativeObject obj, String label);

    /**
     * NativeObject takes its owned handle from g() and passes it to g(long) in dispose.
     */
    public static final native long g();
    public static final native String g(long nativehandle, TasClientInfoNative tci);
    public static final native void g(long nativehandle);
    public static final native void g(long nativehandle, TasClientInfoNative tci, String value);

    public static final native int k(long nativehandle, TasClientInfoNative tci);
    public static final native void k(long nativehandle, TasClientInfoNative tci, String value);

    public static final native String w(long nativehandle, TasClientInfoNative tci);
}
