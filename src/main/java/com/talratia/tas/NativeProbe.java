package com.talratia.tas;

public class NativeProbe
{

    // true only when the native library is loaded and answers with the expected value
    public static boolean isNativeReady()
    {
        try {
            // The link error is caught so this check can run before any library is loaded.
            return (e() == 0xdf27);
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }

    private static native long e();
}
