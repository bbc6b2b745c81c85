/*
 * Defines the closed set of rows in the first-creation list. These are an ad row exposing an
 * integer title, an optional description and a button text through the ad subscription contract,
 * one shared info row, and an unsubscription button row with its label.
 */
package fr.lantabex.pulsar.cards.ui.ecb.firstcreation.adapter

import fr.lantabex.pulsar.cards.ui.manage.list.adapter.AdServiceECBSubscriptionData
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.ButtonAdapterData

internal sealed interface CardFirstCreationECBRow {

    data class SubscriptionNativeAd(
        private val title: Int,
        private val description: Int?,
        private val buttonText: Int,
    ) : CardFirstCreationECBRow, AdServiceECBSubscriptionData {
        /**
         * These getters expose the private constructor values because the interface declares
         * functions, not properties.
         */
        override fun getTitle(): Int = title
        override fun getDescription(): Int? = description
        override fun getButtonText(): Int = buttonText
    }

    data object ECBCreationInfo : CardFirstCreationECBRow
    data class ECBUnsubscriptionButton(override val text: StringFactory) : CardFirstCreationECBRow, ButtonAdapterData
}
