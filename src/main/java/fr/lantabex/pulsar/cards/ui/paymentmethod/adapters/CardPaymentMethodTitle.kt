package fr.lantabex.pulsar.cards.ui.paymentmethod.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.SectionAdapterData

/**
 * Section title of the payment method list.
 *
 * @param title Section title factory.
 */
data class CardPaymentMethodTitle(
    override val title: StringFactory
) : CardListEntry(), SectionAdapterData
