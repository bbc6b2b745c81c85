/*
 * Defines the closed set of rows an offers category list can hold: a search row, section titles,
 * category cards, promotional native ads, a legal footer and an error state. Because the interface
 * is sealed, a `when` over its entries can be exhaustive. Title, Promotional and Error also
 * implement the contract their shared adapter reads.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.offers.adapter

import fr.lantabex.pulsar.promo.ui.adapter.PromoItem
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.categories.OffersCategoryEntity
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.adapters.ErrorAdapterData

internal sealed interface OffersCategoryEntry {
    data object Search: OffersCategoryEntry

    data class Title(override val title: StringFactory) : OffersCategoryEntry, OffersTitleEvent

    data class Card(
        val card: OffersCategoryEntity,
    ) : OffersCategoryEntry

    data class Promotional(
        override val nativeAd: Promo.NativeAd,
        override val labelFactory: StringFactory,
    ) : OffersCategoryEntry, PromoItem

    data class FooterMessage(val legalMessage: StringFactory) : OffersCategoryEntry

    /**
     * By default this shows the generic error title, description and service-unavailable image.
     * Passing a null image gives a null icon.
     */
    data class Error(
        override val title: StringFactory = R.string.pulsar_ui_global_error_title.fromResources(),
        override val description: StringFactory = R.string.pulsar_ui_global_error_description.fromResources(),
        private val image: Int? = R.drawable.service_unavailable,
    ) : OffersCategoryEntry, ErrorAdapterData {
        /**
         * Makes the private image readable through the ErrorAdapterData contract.
         */
        override val icon: Int?
            get() = image
    }
}
