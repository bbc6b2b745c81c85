/*
 * Checks whether a terminal ID equals, ignoring case, any hex-encoded device static ID reported by
 * the terminal service, trying each DeviceStaticIdType in order.
 */
package fr.lantabex.pulsar.securpass.data.sdk

import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import morpho.ccmid.android.sdk.service.CcmidTerminalService
import morpho.ccmid.android.sdk.service.ICcmidTerminalService
import timber.log.Timber

class CalculateSecurPassIdController(private val terminalService: ICcmidTerminalService) {

    fun matchesTerminalId(terminalID: String): Boolean {
        var match = false
        // Every ID is read up front, so all service calls run even when the first one matches.
        val tableaDevices = DeviceStaticIdType.entries.map {
            readDeviceStaticId(it)
        }
        for (item in tableaDevices) {
            match = terminalID.equals(item, ignoreCase = true)
            if (match) {
                Timber.i("Terminal id match".addLogPrefix())
                break
            }
        }
        return match
    }

    private fun readDeviceStaticId(deviceStaticIdType: DeviceStaticIdType): String {
        return try {
            // A service that is not a CcmidTerminalService, or any SDK error, falls into the catch
            // and yields a placeholder instead of a hex ID.
            toHexString((terminalService as CcmidTerminalService).getDeviceStaticId(deviceStaticIdType.method))
        } catch (e: Exception) {
            Timber.w("Get terminal device static id error ${e.message}".addLogPrefix())
            "No device id because exception"
        }
    }
}
