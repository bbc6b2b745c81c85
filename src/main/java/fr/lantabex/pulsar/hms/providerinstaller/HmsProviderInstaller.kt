package fr.lantabex.pulsar.hms.providerinstaller

import android.content.Context

import fr.lantabex.pulsar.sdk.platform.SslProviderInstaller

/**
 * install does nothing, so calling it more than once is harmless.
 */
class HmsProviderInstaller : SslProviderInstaller {
    // Nothing to install on HMS devices.
    override fun install(context: Context) {}
}
