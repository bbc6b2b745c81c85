/*
 * Groups expense, income and balance amounts, any of which may be absent.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

data class ExpensesAndIncome(
    val expenses: Amount?,
    val income: Amount?,
    val balance: Amount?,
)
