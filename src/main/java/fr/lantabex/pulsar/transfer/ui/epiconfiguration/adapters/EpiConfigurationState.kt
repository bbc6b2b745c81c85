package fr.lantabex.pulsar.transfer.ui.epiconfiguration.adapters

import fr.lantabex.pulsar.sdk.ui.mvi.State

/**
 * State of the EPI configuration screen once the adhesion check is done: the rows to render, in
 * screen order.
 */
sealed interface EpiConfigurationState : State {
    data class Result(val entries: List<EpiConfigurationEntry>) : EpiConfigurationState
}
