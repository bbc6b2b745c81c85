package fr.lantabex.pulsar.subscriptionmanagement.ui.offers.detail

import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed interface OffersDetailState : State {

    data object Loading : OffersDetailState

    /**
     * Both lists are star-projected, so readers must cast elements before use.
     */
    data class ShowContent(
        val entries: List<*>,
        val cards: List<*>
    ) : OffersDetailState
}
