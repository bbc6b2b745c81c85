/*
 * Checks whether a provider is installed, and installs it when needed.
 */
package fr.lantabex.pulsar.sdk.platform

import android.content.Context

interface SslProviderInstaller {
    fun isProviderInstalled(context: Context): Boolean
    fun installIfNeeded(context: Context)
}
