/*
 * Lets title adapters accept any model that supplies a StringFactory title.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.offers.adapter

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface OffersTitleEvent {
    val title: StringFactory
}
