/*
 * Defines the closed set of screens in the bank aggregation flow, two of which carry data: a card
 * index, or whether product selection came from a card.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.aggregation

sealed interface AggregateBankScreen {
    data object CheckNonDsp2Accounts : AggregateBankScreen
    data object SelectAccountType : AggregateBankScreen
    data object CallService : AggregateBankScreen

    data class SelectProduct(val comingFromCard: Boolean) : AggregateBankScreen
    data class AssociateCard(val index: Int) : AggregateBankScreen
    data object Close : AggregateBankScreen
}
