/*
 * Header data for the card payment screen. The labels resolve against a context, and a null date
 * or owner changes what is shown.
 */
package fr.lantabex.pulsar.accounts.ui.product.globaloperation

import fr.lantabex.pulsar.accounts.ui.model.HeaderBalance
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal data class GlobalCardPaymentInformation(
    val cardLabel: StringFactory,
    val bankAndCardNumber: StringFactory,
    val amount: HeaderBalance,
    val date: String?,
    val cardOwner: String?,
)
