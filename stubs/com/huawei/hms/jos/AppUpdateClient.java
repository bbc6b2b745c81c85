// Stand-in for Huawei's AppUpdateClient (not served by Maven Central). Without HMS Core there is no store to ask:
// the check answers at once with update info whose status says the service is missing.
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;

import com.huawei.hms.support.api.client.Status;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public final class AppUpdateClient {

    AppUpdateClient() {
    }

    public void checkAppUpdate(Context context, CheckUpdateCallBack callback) {
        Intent info = new Intent()
            .putExtra("status", Status.SERVICE_MISSING)
            .putExtra("failreason", "HMS Core is not available on this device");
        callback.onUpdateInfo(info);
    }
}
