// Stand-in for Huawei's HmsInstanceId (the HMS push token; not served by Maven Central). Without HMS Core no token
// can be had: getToken throws the service-missing ApiException.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public final class HmsInstanceId {

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw ApiException.serviceMissing();
    }
}
