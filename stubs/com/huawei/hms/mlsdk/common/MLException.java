// Stand-in for Huawei's ML Kit MLException (a failed analysis with its error code; not served by Maven Central).
package com.huawei.hms.mlsdk.common;

public class MLException extends Exception {

    /** The analyzer cannot run: HMS Core is not available on the device. */
    public static final int UNAVAILABLE = 1;

    private final int errCode;

    public MLException(String message, int errCode) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
