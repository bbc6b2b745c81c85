/*
 * Display data for one account row in the checkbook account choice, with the account and bank
 * labels kept as StringFactory values.
 */
package fr.lantabex.pulsar.checkbook.ui.accountschoice

import fr.lantabex.pulsar.sdk.domain.model.BankEnum
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal data class CheckbookAccountUiModel(
    val id: String,
    val accountLabel: StringFactory,
    val ownerLabel: String,
    val amount: ColoredAmount,
    val bankName: StringFactory,
    val bank: BankEnum
)
