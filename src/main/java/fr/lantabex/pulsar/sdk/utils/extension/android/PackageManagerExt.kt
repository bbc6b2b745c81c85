/*
 * Wraps three PackageManager lookups so callers need no API-level check: on API 33 (TIRAMISU) and
 * above the flag-object overloads are used, and below it the deprecated int-flag ones, with the
 * same flag values.
 */
package fr.lantabex.pulsar.sdk.utils.extension.android

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build

/**
 * Asks for the package's activities too; an unknown package makes getPackageInfo throw
 * NameNotFoundException.
 */
fun PackageManager.getPackageInfoOrThrow(packageName: String): PackageInfo {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES.toLong()))
    } else {
        @Suppress("DEPRECATION")
        getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
    }
}

fun PackageManager.queryActivities(intent: Intent): List<ResolveInfo> {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // A flag of 0 requests no extra filtering; an empty list means no activity matches.
        queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(0))
    } else {
        @Suppress("DEPRECATION")
        queryIntentActivities(intent, 0)
    }
}

fun PackageManager.resolveServiceInfo(intent: Intent): ResolveInfo? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Returns null when no service matches the intent.
        resolveService(intent, PackageManager.ResolveInfoFlags.of(0))
    } else {
        @Suppress("DEPRECATION")
        resolveService(intent, 0)
    }
}
