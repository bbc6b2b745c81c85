/*
 * Gets the SDK's NetworkEngine and CcmidTerminalService instances for the application once, at
 * construction, and exposes the terminal service as a read-only property.
 */
package fr.lantabex.pulsar.securpass.data.sdk

import android.app.Application
import morpho.ccmid.android.sdk.network.NetworkEngine
import morpho.ccmid.android.sdk.service.CcmidTerminalService
import morpho.ccmid.android.sdk.service.ICcmidTerminalService
import timber.log.Timber

class SecurPassMorphoInitializer(
    application: Application
) {

    private val _terminalService: ICcmidTerminalService

    init {
        try {
            // A failure here is only logged, so construction still goes on to obtain the terminal
            // service.
            NetworkEngine.getInstance(application)
        } catch (exception: Exception) {
            Timber.e(exception)
        }

        _terminalService = CcmidTerminalService.getInstance(application)
    }

    val terminalService: ICcmidTerminalService
        get() = _terminalService
}
