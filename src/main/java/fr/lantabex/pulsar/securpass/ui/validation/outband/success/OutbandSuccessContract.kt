/*
 * Pairs the outcome screen with its presenter: the view renders data and navigates, while the
 * presenter loads per-state data and decides where to go next.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband.success

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.securpass.ui.model.SecurPassOperationState
import fr.lantabex.pulsar.securpass.ui.validation.outband.SecurPassOperationUiData

interface OutbandSuccessContract {

    interface View : BaseView<Presenter> {
        fun showOperationData(uiData: SecurPassOperationUiData)
        fun navigateToResult(operationTitle: Int, isThreeDS: Boolean)
    }

    /**
     * The view reads title only for denied or expired outcomes, where it labels the secondary
     * button.
     */
    interface Presenter : BasePresenter<View> {
        val title: StringFactory
        fun loadResult(operationState: SecurPassOperationState)
        fun finishOperation(operationState: SecurPassOperationState)
    }
}
