/*
 * Models the Wero account-list settings screen's states: loading with an optional message, a list
 * of entries to draw, and the confirmation shown after deactivation.
 */
package fr.lantabex.pulsar.transfer.ui.wero.settings.accountlist

import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.transfer.ui.wero.settings.accountlist.adapters.WeroConfigurationEntry

sealed interface WeroConfigurationState : State {
    @JvmInline
    value class Loading(val loadingMessage: StringFactory? = null) : WeroConfigurationState
    data class Content(val entries: List<WeroConfigurationEntry>) : WeroConfigurationState
    data object DeactivationSuccess : WeroConfigurationState
}
