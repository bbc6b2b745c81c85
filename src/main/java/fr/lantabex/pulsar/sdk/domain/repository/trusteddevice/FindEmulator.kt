/*
 * Decides whether the app runs on an emulator by combining independent heuristics: build
 * constants, system properties read by reflection, known device files and sockets, goldfish
 * markers in kernel files, and the network operator name. isEmulator ORs three grouping helpers,
 * each of which ORs smaller checks, so the first positive check ends evaluation and later ones
 * never run. The fixed path lists and property table are built once and only read by the helpers.
 */
package fr.lantabex.pulsar.sdk.domain.repository.trusteddevice

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import java.io.File
import java.io.FileInputStream

internal object FindEmulator {
    fun isEmulator(context: Context): Boolean =
        hasEmulatorTraces(context) || hasEmulatorBuildTraces() || hasQemuSignature(context)

    private fun hasEmulatorTraces(context: Context) =
        hasEmulatorProperties(context) || hasQemuFiles() || hasQemuDriverTraces()

    private fun hasEmulatorBuildTraces() =
        isBuildSuspicious() || hasGenymotionSockets()

    private fun hasQemuSignature(context: Context) =
        hasQemuSockets() || hasEmulatorOperatorName(context)

    private fun isBuildSuspicious() =
        checkBoardAndBrand()
                || checkModelAndProduct()
                || checkBoardAndHardware()

    private fun checkBoardAndBrand() =
        Build.BOARD == "unknown"
                || Build.BRAND == "generic"
                || Build.DEVICE == "generic"

    private fun checkBoardAndHardware() =
        Build.BOARD == "unknown"
                || Build.HARDWARE == "goldfish"

    private fun checkModelAndProduct() =
        Build.MODEL == "sdk" || Build.PRODUCT == "sdk"

    private val qemuSocketPaths = arrayOf(
        "/dev/socket/qemud",
        "/dev/qemu_pipe"
    )

    private val qemuFilePaths = arrayOf(
        "/system/lib/libc_malloc_debug_qemu.so",
        "/sys/qemu_trace",
        "/system/bin/qemu-props"
    )

    private val genymotionSocketPaths = arrayOf(
        "/dev/socket/genyd",
        "/dev/socket/baseband_genyd"
    )

    private val goldfishMarkers = arrayOf("goldfish")

    data class Property(val name: String, val value: String?)

    /**
     * A null expected value means the property only has to exist with a non-empty value; otherwise
     * the actual value must contain the expected text.
     */
    private val properties = arrayOf(
        Property("init.svc.qemud", null),
        Property("init.svc.qemu-props", null),
        Property("qemu.hw.mainkeys", null),
        Property("qemu.sf.fake_camera", null),
        Property("qemu.sf.lcd_density", null),
        Property("ro.bootloader", "unknown"),
        Property("ro.bootmode", "unknown"),
        Property("ro.hardware", "goldfish"),
        Property("ro.kernel.android.qemud", null),
        Property("ro.kernel.qemu.gles", null),
        Property("ro.kernel.qemu", "1"),
        Property("ro.product.device", "generic"),
        Property("ro.product.model", "sdk"),
        Property("ro.product.name", "sdk"),
        Property("ro.serialno", null)
    )

    /**
     * Only existence is tested, so a path that exists but cannot be read still counts.
     */
    private fun anyPathExists(paths: Array<String>) = paths.any { File(it).exists() }

    private fun hasQemuSockets() = anyPathExists(qemuSocketPaths)

    private fun hasGenymotionSockets() = anyPathExists(genymotionSocketPaths)

    private fun hasQemuFiles() = anyPathExists(qemuFilePaths)

    private fun hasQemuDriverTraces(): Boolean {

        val driversFile = File("/proc/tty/drivers")
        if (driversFile.exists() && driversFile.canRead() &&
            fileContainsGoldfish(driversFile)
        ) return true

        val cpuInfoFile = File("/proc/cpuinfo")
        if (cpuInfoFile.exists() && cpuInfoFile.canRead() &&
            fileContainsGoldfish(cpuInfoFile)
        ) return true

        return false
    }

    // Reads the first 1024 bytes of the file and looks for a goldfish marker
    private fun fileContainsGoldfish(file: File): Boolean {
        // Only the start of the file is inspected: a marker beyond byte 1024, or split across that
        // boundary, is not seen.
        val buffer = ByteArray(1024)
        try {
            FileInputStream(file).use { stream -> stream.read(buffer) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If opening or reading failed, the buffer is still all zeros, so the decoded text holds
        // no marker and the result is false.
        val fileContents = String(buffer, Charsets.UTF_8)
        return goldfishMarkers.any { fileContents.contains(it) }
    }

    // Considered an emulator when at least five known properties match
    private fun hasEmulatorProperties(context: Context): Boolean {

        // Example: ro.kernel.qemu = 1, ro.hardware = goldfish, ro.product.model = sdk, plus any
        // set qemu.sf.lcd_density and ro.serialno gives five matches and true; four matches give
        // false.
        var matchCount = 0

        for (property in properties) {
            val match = try {
                val propertyValue = getSystemProperty(context, property.name)
                propertyValue != null &&
                        (property.value == null || propertyValue.contains(property.value))
            } catch (e: Exception) {
                // A reflection failure for one property counts as a non-match and does not stop
                // the loop.
                false
            }

            if (match) matchCount++
        }

        return matchCount >= 5
    }

    @SuppressLint("PrivateApi")
    private fun getSystemProperty(context: Context, property: String): String? {

        val systemProperties = context.classLoader
            .loadClass("android.os.SystemProperties")

        val getMethod = systemProperties
            .getMethod("get", String::class.java)
        // get is static, so invoke ignores the receiver; only the property argument matters.
        val propertyValue = getMethod.invoke(systemProperties, property) as? String

        // Empty strings become null, so an unset property never matches, even one whose expected
        // value is null.
        return propertyValue?.takeIf { it.isNotEmpty() }
    }

    private fun hasEmulatorOperatorName(context: Context): Boolean {
        val telephonyManager = context.getSystemService(
            Context.TELEPHONY_SERVICE
        ) as TelephonyManager

        // Only a case-insensitive match of the whole operator name counts.
        return telephonyManager.networkOperatorName
            .equals("android", ignoreCase = true)
    }
}
