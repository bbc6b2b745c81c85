package fr.lantabex.pulsar.subscriptionmanagement.ui.main.fragment.offers.categories

import fr.lantabex.pulsar.sdk.ui.mvi.State

internal sealed interface OffersState : State {
    data class ShowOffers(
        val entries: List<OfferCategoryUiStateEntry>,
        val categories: List<SubscriptionCategory>
    ) : OffersState

    /**
     * An error still carries entries, so the screen can keep its rows alongside the error.
     */
    data class DisplayError(val entries: List<OfferCategoryUiStateEntry>) : OffersState
    data object OffersLoading : OffersState {
        override fun toString(): String {
            return "OffersLoading"
        }
    }
}
