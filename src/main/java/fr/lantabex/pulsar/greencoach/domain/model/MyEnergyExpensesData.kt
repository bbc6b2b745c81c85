/*
 * Mutable pair of a transaction count and an untyped list. The count is not derived from the list.
 */
package fr.lantabex.pulsar.greencoach.domain.model

data class MyEnergyExpensesData(
        var numberOfTransactions: Int,
        var transactionList: List<Any?>
)
