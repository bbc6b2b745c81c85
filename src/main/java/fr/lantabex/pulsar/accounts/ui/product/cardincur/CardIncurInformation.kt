package fr.lantabex.pulsar.accounts.ui.product.cardincur

import fr.lantabex.pulsar.accounts.ui.model.HeaderBalance
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * Information displayed on the header section
 *
 * @property cardLabel: Card label
 * @property bankAndCardNumber: Bank name and card number label
 * @property amount: Card amount
 * @property date: Date label of the outstanding amount
 * @property cardOwner: Card holder
 */
data class CardIncurInformation(
    val cardLabel: String,
    val bankAndCardNumber: StringFactory,
    val amount: HeaderBalance,
    val date: StringFactory?,
    val cardOwner: String?
)
