/*
 * Builds the menu rows from feature flags and user habilitations, then publishes them as a
 * ShowContent state. loadMenu runs inside action and checks each entry's availability. It keeps
 * the enabled entries in a fixed order, DigitalBox then RibIban, and falls back to a single Error
 * row when none is enabled. The state stays Empty until the first loadMenu call.
 */
package fr.lantabex.pulsar.digitalbox.ui.menu

import fr.lantabex.pulsar.digitalbox.R
import fr.lantabex.pulsar.digitalbox.configuration.DigitalBoxFeatures
import fr.lantabex.pulsar.digitalbox.ui.menu.adapters.DigitalBoxMenuRow
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabledWithHabilitation
import fr.lantabex.pulsar.sdk.configuration.isHabilitationEnabled
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.habilitations.DigitalBoxHabilitationKey
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdkcenet.configuration.CeNetHabilitations

internal class DigitalBoxMenuViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration
) : BaseViewModel(
    dispatcherProvider = dispatcherProvider,
    initialState = Empty
) {

    /**
     * Requires both the DIGITAL_BOX feature and the DIGITAL_BOX habilitation, so either one being
     * off hides the row.
     */
    private fun isDigitalBoxEnabled(): Boolean =
        configuration.isFeatureEnabled(DigitalBoxFeatures.DIGITAL_BOX) &&
        configuration.userParameters.habilitations.isHabilitationEnabled(DigitalBoxHabilitationKey.DIGITAL_BOX, false)

    /**
     * A single helper checks the feature and the CeNet habilitation together.
     */
    private fun isRibIbanEnabled(): Boolean =
        configuration.isFeatureEnabledWithHabilitation(DigitalBoxFeatures.ACCOUNTS_RIB_IBAN, CeNetHabilitations.ACCOUNTS_RIB_IBAN, false)

    /**
     * Each call reads the configuration again, so the result reflects any changes since the
     * previous call.
     */
    fun loadMenu() {
        action {
            // listOfNotNull drops the nulls of disabled entries and keeps the order. With both
            // entries enabled the result is [DigitalBox, RibIban], with only RibIban enabled it is
            // [RibIban], and with neither it is empty, so ifEmpty turns it into [Error].
            listOfNotNull(
                if (isDigitalBoxEnabled()) DigitalBoxMenuRow.DigitalBox(fromResources(R.string.o)) else null,
                if (isRibIbanEnabled()) DigitalBoxMenuRow.RibIban(fromResources(R.string.p)) else null
            )
            // No available entry: show a single error row instead
            .ifEmpty { listOf(DigitalBoxMenuRow.Error()) }
            .run { setState(DigitalBoxMenuState.ShowContent(this)) }
        }
    }
}
