package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.multiriskhomepromotionaloffers

import fr.lantabex.pulsar.sdk.ui.mvi.State

/**
 * Screen state: the guarantees of the selected formula, each checked or not.
 */
sealed interface MultiRiskHomePromotionalOffersState : State {
    data class DisplayFormulaDetail(val formulaDetails: List<FormulaDetailUIModel>) : MultiRiskHomePromotionalOffersState
}
