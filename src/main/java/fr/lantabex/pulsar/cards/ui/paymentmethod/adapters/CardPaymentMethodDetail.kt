package fr.lantabex.pulsar.cards.ui.paymentmethod.adapters

import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.LabelDetailAdapterData

/**
 *
 * Payment method card with detail data
 *
 * @param title Card title factory.
 * @param detail Card subtitle factory
 * @param navigationKey Card navigation key
 * @param enabled Whether the button should be enabled or not
 */
data class CardPaymentMethodDetail(
    override val title: StringFactory,
    override val detail: StringFactory,
    val navigationKey: NavigationKey,
    override val enabled: Boolean = true
) : CardListEntry(), LabelDetailAdapterData
