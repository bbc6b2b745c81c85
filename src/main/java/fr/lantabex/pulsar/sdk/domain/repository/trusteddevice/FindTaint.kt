/*
 * Reports whether the runtime looks instrumented for taint tracking: a marker class, extra public
 * fields on two platform classes, or an installed analysis package. Checks stop at the first hit,
 * and each turns a failed lookup into false.
 */
package fr.lantabex.pulsar.sdk.domain.repository.trusteddevice

import android.content.Context
import android.os.Build
import java.io.FileDescriptor
import javax.crypto.Cipher

internal object FindTaint {
    fun isTainted(context: Context): Boolean =
        hasTaintClass() || hasTaintFields() || isAnalysisAppInstalled(context)

    private fun hasTaintClass() = isClassPresent("dalvik.system.Taint")

    private fun hasTaintFields() =
        (try {
            // getField sees only public fields, so only a public field with this name counts.
            FileDescriptor::class.java.getField("name")
            true
        } catch (e: NoSuchFieldException) {
            false
        })
                || (try {
            Cipher::class.java.getField("key")
            true
        } catch (e: NoSuchFieldException) {
            false
        })

    private fun isAnalysisAppInstalled(context: Context) =
        isPackageInstalled(context, "org.appanalysis")

    private fun isClassPresent(className: String) = try {
        Class.forName(className)
        true
    } catch (e: ClassNotFoundException) {
        false
    }

    private fun isPackageInstalled(context: Context, packageName: String) = try {
        val packageManager = context.packageManager

        // The result is discarded: the lookup throws for a package that is not installed, and that
        // caught exception is what yields false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            packageManager.getInstallSourceInfo(packageName)
        } else {
            @Suppress("DEPRECATION")
            packageManager.getInstallerPackageName(packageName)
        }
        true
    } catch (e: Exception) {
        false
    }
}
