/*
 * Reads the UPDATE_VERSION_STATE technical param from the general configuration and turns it into
 * either an update prompt or a no-update signal. Each checkForUpdate call invokes exactly one of
 * the two callbacks.
 */
package fr.lantabex.pulsar.sdk.utils.update

import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.general.GeneralParams
import fr.lantabex.pulsar.sdk.configuration.general.findGeneralConfiguration
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import timber.log.Timber

internal class UpdateManager(private val configuration: PulsarConfiguration) {

    /**
     * Checks if an update is needed, thanks to the technical param UPDATE_VERSION_STATE.
     */
    fun checkForUpdate(
        noUpdateCallback: () -> Unit,
        updateCallback: (
            headerText: StringFactory,
            contentText: StringFactory,
            buttonText: StringFactory?,
            emphasize: Boolean
        ) -> Unit
    ) {
        val updateState = configuration.findGeneralConfiguration()
            .formatTechnicalParam(GeneralParams.UPDATE_VERSION_STATE)
        Timber.d("Vérification de la mise à jour de l'app ($updateState)")
        // The param is matched as a string, so a value such as "01" or " 1" matches neither
        // branch.
        when (updateState) {
            // State "1" passes the L1 and K1 texts, a v0 button text and emphasize false.
            1.toString() -> {
                updateCallback(
                    fromResources(R.string.L1),
                    fromResources(R.string.K1),
                    fromResources(R.string.v0),
                    false
                )
            }
            // State "2" passes the N1 and M1 texts, no button text and emphasize true.
            2.toString() -> {
                updateCallback(
                    fromResources(R.string.N1),
                    fromResources(R.string.M1),
                    null,
                    true
                )
            }
            else -> {
                // Every value other than "1" or "2" ends here.
                noUpdateCallback()
            }
        }
    }
}
