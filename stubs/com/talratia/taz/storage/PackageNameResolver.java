package com.talratia.taz.storage;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Stand-in for the risk SDK's package name lookup (not available here): the package of the
 * foreground process this app can see, or "" when there is none.
 */
class PackageNameResolver
{
    static String resolve(Context context)
    {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return "";
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.pkgList != null && process.pkgList.length > 0) {
                return process.pkgList[0];
            }
        }
        return "";
    }
}
