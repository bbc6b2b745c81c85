/*
 * Publishes which formula details the screen shows. start always shows the ESSENTIAL formulas, and
 * onOptionChanged maps a selected option index to a formula. Each call runs inside action and
 * replaces the state with a new DisplayFormulaDetail.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.multiriskhomepromotionaloffers

import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.ui.mvi.State

class MultiRiskHomePromotionalOffersViewModel(
    dispatcherProvider: DispatcherProvider
) : BaseViewModel(
    dispatcherProvider,
    initialState = Empty
) {
    fun start() {
        action {
            setState(MultiRiskHomePromotionalOffersState.DisplayFormulaDetail(MultiRiskHomeFormulaEnum.ESSENTIAL.formulas()))
        }
    }

    /**
     * The index is matched against enum ordinals, so option positions must follow the order in
     * which ESSENTIAL, COMFORT and PREMIUM are declared. For example, index 1 yields COMFORT's
     * formulas, and an index like 5 or -1 yields an empty list.
     */
    private fun listFormulas(optionIndex: Int) =
        when(optionIndex) {
            MultiRiskHomeFormulaEnum.ESSENTIAL.ordinal -> MultiRiskHomeFormulaEnum.ESSENTIAL.formulas()
            MultiRiskHomeFormulaEnum.COMFORT.ordinal -> MultiRiskHomeFormulaEnum.COMFORT.formulas()
            MultiRiskHomeFormulaEnum.PREMIUM.ordinal -> MultiRiskHomeFormulaEnum.PREMIUM.formulas()
            else -> listOf()
        }

    fun onOptionChanged(optionIndex: Int) {
        action {
            setState(MultiRiskHomePromotionalOffersState.DisplayFormulaDetail(listFormulas(optionIndex)))
        }
    }

}
