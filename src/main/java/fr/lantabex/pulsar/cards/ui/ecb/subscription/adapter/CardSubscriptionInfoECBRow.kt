/*
 * Row variants for the subscription info list. InfoECB is bound by the price adapter,
 * InfoIneligibility by the ineligibility adapter, and Section by the expandable adapter.
 */
package fr.lantabex.pulsar.cards.ui.ecb.subscription.adapter

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import kotlin.jvm.JvmInline

sealed interface CardSubscriptionInfoECBRow {
    @JvmInline
    value class InfoECB(
        val standardPrice: StringFactory
    ) : CardSubscriptionInfoECBRow

    @JvmInline
    value class InfoIneligibility(
        val message: StringFactory
    ) : CardSubscriptionInfoECBRow

    /**
     * isExpanded is a var because the expandable adapter flips it on tap. Each listInfos entry
     * pairs a text with a drawable resource id.
     */
    data class Section(
        val id: Int,
        val title: StringFactory,
        val icon: Int,
        val text: StringFactory,
        val listInfos: List<Pair<StringFactory, Int>>?,
        var isExpanded: Boolean,
    ) : CardSubscriptionInfoECBRow
}
