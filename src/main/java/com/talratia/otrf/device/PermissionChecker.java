/*
 * Decides whether the running app holds a permission and picks the check from the target SDK level
 * that PackageUtil reports. From 23 up, a Context method looked up by reflection decides alone.
 * Below 23, Context.checkPermission for this process decides, and a granted result is confirmed by
 * an app-op check that is also reached through reflection. Method and field names come from
 * StringPool, and caught reflection failures count as granted.
 */
package com.talratia.otrf.device;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.talratia.otrf.strings.StringPool;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PermissionChecker extends ResultBase {

    static boolean checkPermissionReflective(final Context context, final String permission) {
        // Treated as granted when the reflective lookup fails
        boolean ret = true;
        try {
            final Method checkPerm = Context.class.getMethod(StringPool.contextPermissionMethodName.getValue(), String.class);
            // The reflected method takes the permission string, and its int result is compared
            // with PERMISSION_GRANTED.
            final int val = (int) checkPerm.invoke(context, permission);
            ret = val == PackageManager.PERMISSION_GRANTED;
        } catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
        }
        return ret;
    }

    public static boolean hasPermission(final Context context, final String permission) {
        boolean hasPermission;
        final boolean overM = PackageUtil.getTargetSdk(context) >= 23;
        if (overM) {
            hasPermission = checkPermissionReflective(context, permission);
        } else {
            hasPermission = context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) ==
                    PackageManager.PERMISSION_GRANTED;
            if (PackageUtil.getTargetSdk(context) < 23) {
                if (hasPermission) {
                    hasPermission = checkAppOpPermission(context, permission);
                }
            }
        }

        return hasPermission;
    }

    static boolean checkAppOpPermission(Context context, String permission) {
        // Starts at 0, the value of AppOpsManager.MODE_ALLOWED, so any caught reflection failure
        // reports the permission as allowed.
        Integer appOpsResult = 0;
        try {

            // Four reflective steps: a static AppOpsManager method maps the permission to an op
            // name, a static Context field supplies the service name, a Context method fetches the
            // AppOpsManager, and a check method taking two Strings is called with the op name and
            // this package.
            Method opsMethod = AppOpsManager.class.getMethod(StringPool.appOpsOpNameMethodName.getValue(), String.class);

            String appOpsStr = (String) opsMethod.invoke(null, permission);

            Field appOpsService = Context.class.getField(StringPool.appOpsServiceFieldName.getValue());
            String o = (String) appOpsService.get(null);

            Method appService = Context.class.getMethod(StringPool.contextServiceMethodName.getValue(), new Class[]{String.class});
            AppOpsManager appOps = (AppOpsManager) appService.invoke(context, o);

            Method method = AppOpsManager.class.getMethod(StringPool.appOpsCheckMethodName.getValue(), new Class[]{String.class, String.class});
            appOpsResult = (Integer) method.invoke(appOps, appOpsStr, context.getPackageName());

        } catch (NoSuchMethodException|IllegalAccessException|InvocationTargetException|NoSuchFieldException e) {
        }
        return appOpsResult == AppOpsManager.MODE_ALLOWED;
    }

}
