/*
 * Defines the rows of the subscription screen. Section is an expandable block; its isExpanded is a
 * var so the adapter can flip it on tap. InfoECBPrice carries the price wording chosen by the view
 * model.
 */
package fr.lantabex.pulsar.cards.ui.manage.ecb.subscription.adapter

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

sealed interface CardSubscriptionInfoECBRow {
    data class Section(
        val id: Int,
        val title: StringFactory,
        val icon: Int,
        val text: StringFactory,
        val listInfos: List<Pair<StringFactory, Int>>?,
        var isExpanded: Boolean
    ) : CardSubscriptionInfoECBRow

    data class InfoECBPrice(
        val standardPrice: StringFactory
    ) : CardSubscriptionInfoECBRow
}
