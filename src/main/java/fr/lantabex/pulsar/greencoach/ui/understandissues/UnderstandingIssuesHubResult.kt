package fr.lantabex.pulsar.greencoach.ui.understandissues

import fr.lantabex.pulsar.greencoach.ui.understandissues.adapters.UnderstandingIssuesEntry
import fr.lantabex.pulsar.sdk.ui.mvi.State

/**
 * The menu of the enabled entries, in display order.
 */
data class UnderstandingIssuesHubResult(val menu: List<UnderstandingIssuesEntry>) : State
