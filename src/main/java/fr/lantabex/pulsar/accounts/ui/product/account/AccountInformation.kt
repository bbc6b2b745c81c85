/*
 * Display values for an account's details: label, bank and account number and balance date as
 * StringFactory text, owner name as plain text, and nullable amounts and message wherever a value
 * may be absent.
 */
package fr.lantabex.pulsar.accounts.ui.product.account

import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal data class AccountInformation(
    val label: StringFactory,
    val bankAndAccountNumber: StringFactory,
    val balanceDate: StringFactory,
    val ownerName: String,
    val outstandingAmount: ColoredAmount?,
    val upcomingAmount: ColoredAmount?,
    val upcomingMessage: Int?,
    val authorizedOverdraft: ColoredAmount?,
)
