/*
 * Holds the screen's two states: Loading with no data, or Result holding the ordered rows to
 * display.
 */
package fr.lantabex.pulsar.transfer.ui.epiaccountsettings.adapters

import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed interface EpiAccountSettingsState : State {
    object Loading : EpiAccountSettingsState
    data class Result(val epiAccountSettingsEntries: List<EpiAccountSettingsEntry>) : EpiAccountSettingsState
}
