package fr.lantabex.pulsar.greencoach.ui.mobilityhelpavailable

import fr.lantabex.pulsar.greencoach.ui.mobilityhelpavailable.adapters.MobilityHelpEntry
import fr.lantabex.pulsar.sdk.ui.mvi.State

/**
 * The help entries of the screen, in display order.
 */
internal data class MobilityHelpAvailableHubResult(val adapterMenuList: List<MobilityHelpEntry>) : State
