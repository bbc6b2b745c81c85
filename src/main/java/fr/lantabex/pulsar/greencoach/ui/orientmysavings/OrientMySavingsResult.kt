package fr.lantabex.pulsar.greencoach.ui.orientmysavings

import fr.lantabex.pulsar.greencoach.ui.orientmysavings.adapters.OrientMySavingsEntry
import fr.lantabex.pulsar.sdk.ui.mvi.State

/**
 * The entries of the screen, in display order.
 */
data class OrientMySavingsResult(val entries: List<OrientMySavingsEntry>) : State
