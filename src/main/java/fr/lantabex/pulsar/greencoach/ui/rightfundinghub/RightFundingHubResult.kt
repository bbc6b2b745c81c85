package fr.lantabex.pulsar.greencoach.ui.rightfundinghub

import fr.lantabex.pulsar.greencoach.ui.rightfundinghub.adapters.RightFundingHubEntry
import fr.lantabex.pulsar.sdk.ui.mvi.State

/**
 * The funding entries of the hub, in menu order.
 */
data class RightFundingHubResult(val fundingHubEntries: List<RightFundingHubEntry>) : State
