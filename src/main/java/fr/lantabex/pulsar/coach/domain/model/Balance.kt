/*
 * Models a balance outcome as a failure, a period with no transactions, or expense, income and
 * balance amounts.
 */
package fr.lantabex.pulsar.coach.domain.model

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

sealed interface Balance {
    data object Error : Balance
    data object NoTransaction : Balance
    data class Data(
        val expenses: Amount,
        val incomes: Amount,
        val balance: Amount
    ) : Balance {
        /**
         * Sets all three amounts to zero.
         */
        constructor() : this(Amount(0f), Amount(0f), Amount(0f))
    }
}
