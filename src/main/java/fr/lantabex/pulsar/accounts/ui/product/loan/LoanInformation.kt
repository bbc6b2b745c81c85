/*
 * Holds the loan screen header: the contract label, the bank line and the due balance, plus an
 * optional borrowed amount and subscription date.
 */
package fr.lantabex.pulsar.accounts.ui.product.loan

import fr.lantabex.pulsar.accounts.ui.model.HeaderBalance
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import java.time.LocalDate

internal data class LoanInformation(
    val contractLabel: String,
    val bankAndAccount: StringFactory,
    val dueAmount: HeaderBalance,
    val borrowedAmount: String?,
    val subscriptionDate: LocalDate?
)
