/*
 * Gives one card adapter access to a card offer entity from any model.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.offers.adapter

import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.detail.CardOffersEntity

internal interface OffersCardEvent {
    val cardOffers: CardOffersEntity
}
