package fr.lantabex.pulsar.greencoach.ui.decarbonizemymobility

import fr.lantabex.pulsar.greencoach.ui.decarbonizemymobility.adapters.DecarbonizeMobilityEntry
import fr.lantabex.pulsar.sdk.ui.mvi.Effect
import fr.lantabex.pulsar.sdk.ui.mvi.State

/**
 * The hub's menu, in display order.
 */
data class DecarbonizeMobilityHubResult(val entries: List<DecarbonizeMobilityEntry>) : State

/**
 * One-off actions of the hub.
 */
sealed interface DecarbonizeMobilityActionEffect : Effect

/**
 * Opens the car insurance page at url.
 */
data class InsuringMyCarEffect(val url: String) : DecarbonizeMobilityActionEffect
