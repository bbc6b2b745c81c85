// Stand-in for Huawei's HMS ApiException (a failed HMS call; not served by Maven Central).
package com.huawei.hms.common;

import com.huawei.hms.support.api.client.Status;

public class ApiException extends Exception {

    private final Status status;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + status.getStatusMessage());
        this.status = status;
    }

    /** The exception of every HMS call on a device without HMS Core. */
    public static ApiException serviceMissing() {
        return new ApiException(new Status(Status.SERVICE_MISSING, "HMS Core is not available on this device"));
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }
}
