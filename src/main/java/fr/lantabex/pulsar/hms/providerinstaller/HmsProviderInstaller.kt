package fr.lantabex.pulsar.hms.providerinstaller

import android.content.Context

import fr.lantabex.pulsar.sdk.platform.SslProviderInstaller

/**
 * install does nothing, so calling it more than once is harmless.
 */
class HmsProviderInstaller : SslProviderInstaller {
    // Google Play services' security provider is not on HMS devices.
    override fun isProviderInstalled(context: Context): Boolean = false

    // Nothing to install on HMS devices.
    override fun installIfNeeded(context: Context) {}
}
