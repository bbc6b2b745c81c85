/*
 * Bridges the SDK SslProviderInstaller interface to Google Play services' ProviderInstaller, which
 * updates the security provider used for SSL.
 */
package fr.lantabex.pulsar.gms.providerinstaller

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.gms.R
import fr.lantabex.pulsar.sdk.platform.SslProviderInstaller
import timber.log.Timber

internal class GmsProviderInstaller : SslProviderInstaller {

    /**
     * Checks only that Google Play services reports SUCCESS for this context, not whether the
     * provider was installed.
     */
    override fun isProviderInstalled(context: Context): Boolean {
        return GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    override fun installIfNeeded(context: Context) {
        try {
            // Runs synchronously with the application context. Repairable failures are logged and
            // shown as a toast, while unavailable Play services are only logged.
            ProviderInstaller.installIfNeeded(context.applicationContext)
        } catch (e: GooglePlayServicesRepairableException) {
            Timber.e(e)
            context.makeToastFromRes(R.string.ssl_provider_installer_not_installable)
        } catch (e: GooglePlayServicesNotAvailableException) {
            Timber.e(e)
        }
    }
}
