package com.talratia.tas;

/**
 * A second set of JNI declarations bound to this class name, separate from TasNative. It lacks the
 * NativeObject overloads and the no-argument g() and g(long), and its request overload of f takes
 * a String data argument instead of an instance and context. Signature changes need matching
 * native changes.
 */
public class TasNativeAlt
{
    public static final native long e();
    public static final native long e(long nativehandle, TasObjectListNative list);
    public static final native String e(long nativehandle, TasClientInfoNative tci);
    public static final native void e(long nativehandle);
    public static final native void e(long nativehandle, TasClientInfoNative tci, String value);

    public static final native int f(long nativehandle, TasClientInfoNative tci, int request, TasObjectListNative[] list, int maxlistcount, String data, int version);
    public static final native int f(long nativehandle, TasObjectListNative list);
    public static final native long f();
    public static final native String f(long nativehandle, TasClientInfoNative tci);
    public static final native void f(long nativehandle);
    public static final native void f(long nativehandle, TasClientInfoNative tci, int value);
    public static final native void f(long nativehandle, TasClientInfoNative tci, String value);
    public static final native void f(long nativehandle, TasObjectListNative list, int data);
    public static final native void f(long nativehandle, TasObjectListNative list, long data);

    public static final native String g(long nativehandle, TasClientInfoNative tci);
    public static final native void g(long nativehandle, TasClientInfoNative tci, String value);

    public static final native int k(long nativehandle, TasClientInfoNative tci);
    public static final native void k(long nativehandle, TasClientInfoNative tci, String value);

    public static final native String w(long nativehandle, TasClientInfoNative tci);

}
