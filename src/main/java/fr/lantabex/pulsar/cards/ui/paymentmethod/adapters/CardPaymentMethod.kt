package fr.lantabex.pulsar.cards.ui.paymentmethod.adapters

import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.LabelAdapterData
import fr.lantabex.pulsar.ui.adapters.MarginItem

/**
 *
 * Payment method card data
 *
 * @param title Card title factory.
 * @param navigationKey Card navigation key
 * @param isEnabled Whether the button should be enabled or not
 * @param margin Card container margin
 */
data class CardPaymentMethod(
    override val title: StringFactory,
    val navigationKey: NavigationKey,
    override val isEnabled: Boolean = true,
    override val margin: MarginItem = MarginItem()
) : CardListEntry(), LabelAdapterData
