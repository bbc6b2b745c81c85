package fr.lantabex.pulsar.subscriptionmanagement.ui.offers.search

import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.detail.CardOffersEntity
import fr.lantabex.pulsar.subscriptionmanagement.ui.offers.adapter.OffersCardEvent

/**
 * A row of the search results: a full offer card, or a title-only suggestion.
 */
internal sealed interface SearchOfferItemAdapterEntry {
    data class CardItem(override val cardOffers: CardOffersEntity) : SearchOfferItemAdapterEntry, OffersCardEvent
    data class SearchItem(val text: String) : SearchOfferItemAdapterEntry
}
