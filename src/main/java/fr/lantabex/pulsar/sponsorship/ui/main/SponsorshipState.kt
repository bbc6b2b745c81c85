/*
 * The screen state is either Loading, or ShowContent with the entry rows and a divider flag.
 */
package fr.lantabex.pulsar.sponsorship.ui.main

import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed interface SponsorshipState : State {
    data object Loading : SponsorshipState
    data class ShowContent(
        val entries: List<SponsorshipEntry>,
        val shouldDisplayDivider: Boolean
    ) : SponsorshipState
}
