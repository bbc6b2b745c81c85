/*
 * Declares the closed set of MVI states for the offers categories view: offers shown with their
 * entries and categories, an error, or loading in progress.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.main.fragment.offers.categories

import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.categories.OffersCategoryEntity
import fr.lantabex.pulsar.subscriptionmanagement.ui.offers.adapter.OffersCategoryEntry
import fr.lantabex.pulsar.sdk.ui.mvi.State

internal sealed interface OffersState : State {
    data class ShowOffers(
        val entries: List<OffersCategoryEntry>,
        val categories: List<OffersCategoryEntity>
    ) : OffersState

    /**
     * Keeps the entry list but not the categories that ShowOffers also holds.
     */
    data class DisplayError(val entries: List<OffersCategoryEntry>) : OffersState
    data object OffersLoading : OffersState {
        override fun toString(): String {
            return "OffersLoading"
        }
    }
}
