/*
 * Declares what the operations-details presenter and view offer each other: the presenter loads
 * the pending operations and handles going back, while the view shows operation rows and closes
 * itself.
 */
package fr.lantabex.pulsar.cards.ui.fraudalert.operationsdetails

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.cards.ui.fraudalert.operationsdetails.row.CardFraudAlertOperationsDetailsRow

internal class CardFraudAlertOperationsDetailsContract {
    interface Presenter : BasePresenter<View> {
        fun loadOperations()
        fun navigateBack()
    }

    interface View : BaseView<Presenter> {
        fun showOperations(operationsList: List<CardFraudAlertOperationsDetailsRow.Operation>)
        fun close()
    }
}
