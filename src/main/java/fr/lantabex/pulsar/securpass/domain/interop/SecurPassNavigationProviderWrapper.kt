/*
 * Routes SecurPass navigation calls to either a legacy provider or the Pulsar provider, depending
 * on the configuration's isUseLegacy flag. Every call re-reads the flag through selectProvider, so
 * a configuration change takes effect on the next call. Arguments and return values pass through
 * unchanged.
 */
package fr.lantabex.pulsar.securpass.domain.interop

import android.app.Activity
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.securpass.EnrolmentOriginType
import fr.lantabex.pulsar.sdk.domain.model.securpass.ProcessContextType
import fr.lantabex.pulsar.sdk.ui.controller.navigation.SecurPassNavigationProvider
import fr.lantabex.pulsar.securpass.configuration.isUseLegacy

internal class SecurPassNavigationProviderWrapper(
    private val legacyDelegate: SecurPassNavigationProvider,
    private val pulsarDelegate: PulsarSecurPassNavigationProvider,
    private val pulsarConf: PulsarConfiguration
) : SecurPassNavigationProvider {

    /**
     * When isUseLegacy is true the legacy delegate is used; when it is false the Pulsar delegate
     * is used.
     */
    private fun selectProvider(): SecurPassNavigationProvider =
        if (pulsarConf.isUseLegacy) {
            legacyDelegate
        } else {
            pulsarDelegate
        }

    /**
     * Returns whatever the chosen provider returns, and forwards a null origin type as is.
     */
    override fun prepareEnrolmentView(
        activity: Activity,
        enrolmentOriginType: EnrolmentOriginType?,
        processContextType: ProcessContextType
    ) = selectProvider().prepareEnrolmentView(activity, enrolmentOriginType, processContextType)

    override fun openSecurPass(activity: Activity) {
        selectProvider().openSecurPass(activity)
    }

    override fun confirmTransaction(
        activity: Activity,
        transactionId: String,
        fallbackAvailable: Boolean
    ) = selectProvider().confirmTransaction(activity, transactionId, fallbackAvailable)

    override fun cancelTransaction(
        activity: Activity,
        transactionId: String,
        fallbackAvailable: Boolean
    ) = selectProvider().cancelTransaction(activity, transactionId, fallbackAvailable)
}
