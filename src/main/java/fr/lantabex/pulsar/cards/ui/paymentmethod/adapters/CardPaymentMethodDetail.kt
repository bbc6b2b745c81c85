package fr.lantabex.pulsar.cards.ui.paymentmethod.adapters

import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.LabelDetailAdapterData

/**
 *
 * Payment method card with detail data
 *
 * @param title Card title factory.
 * @param subtitle Card subtitle factory
 * @param navigationKey Card navigation key
 * @param isEnabled Whether the button should be enabled or not
 * @param icon Card leading icon, none when null
 */
data class CardPaymentMethodDetail(
    override val title: StringFactory,
    override val subtitle: StringFactory,
    val navigationKey: NavigationKey,
    override val isEnabled: Boolean = true,
    override val icon: Int? = null
) : CardListEntry(), LabelDetailAdapterData
