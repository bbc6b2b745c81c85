/*
 * Models each row of the offers detail list as one case of a sealed interface, so a when over an
 * entry must handle every kind. Each case wraps the data its own adapter binds, and Card and Title
 * also implement the event interfaces that adapters accept as generic models.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.offers.adapter

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.detail.CardOffersEntity
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.detail.HelpOffersEntity
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.detail.NeedsOffersEntity

sealed interface OffersDetailEntry {
    data class AllProducts(val title: String, val url: String) : OffersDetailEntry
    /**
     * Exposes the wrapped card through the OffersCardEvent property, so code typed on that
     * interface reads the same entity.
     */
    data class Card(val card: CardOffersEntity) : OffersDetailEntry, OffersCardEvent {
        override val cardOffers: CardOffersEntity
            get() = card
    }
    data class Needs(val need: NeedsOffersEntity) : OffersDetailEntry
    data class Title(override val title: StringFactory) : OffersDetailEntry, OffersTitleEvent
    data class Help(val help: HelpOffersEntity) : OffersDetailEntry
    /**
     * When held as an OffersDetailEntry, this value class is boxed like any other object.
     */
    @JvmInline
    value class Footer(val footNote: String) : OffersDetailEntry
}
