/*
 * Flags a rooted device when any of three checks hits: a library root check, test-keys in the
 * build tags, or an su binary at a fixed location or in any PATH directory.
 */
package fr.lantabex.pulsar.sdk.domain.repository.trusteddevice

import android.os.Build
import com.google.firebase.crashlytics.internal.common.CommonUtils
import java.io.File

public object RootDetector {
    public fun isRooted(): Boolean =
        isRootedUsingBuild() || hasTestKeys() || hasSuBinary()

    private fun isRootedUsingBuild(): Boolean {
        return CommonUtils.isRooted()
    }

    private fun hasTestKeys(): Boolean =
        Build.TAGS != null && Build.TAGS.contains("test-keys")

    private fun hasSuBinary(): Boolean {
        val paths = arrayOf(
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su", "/system/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su",
            "/su/bin/su"
        ).run {
            // Example: PATH /sbin:/system/bin adds /sbin/su and /system/bin/su; entries that
            // repeat the fixed list only repeat a check.
            toList() + (System.getenv("PATH").split(":").map { "$it/su" })
        }

        return paths.any { File(it).exists() }
    }
}
