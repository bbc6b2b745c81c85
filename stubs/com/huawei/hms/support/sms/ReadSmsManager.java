// Stand-in for Huawei's ReadSmsManager (SMS user consent; not served by Maven Central). Without HMS Core the consent
// cannot start: the task fails with the service-missing status.
package com.huawei.hms.support.sms;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.common.ApiException;

public final class ReadSmsManager {

    private ReadSmsManager() {
    }

    public static Task<Void> startConsent(Activity activity, String phoneNumber) {
        return Tasks.fromException(ApiException.serviceMissing());
    }
}
