/*
 * Splits the fraud-alert confirmation screen into a presenter that loads the card and interprets
 * the operation count, and a view that renders the result and navigates. The presenter's
 * loadCardInfo triggers the view's showCardInfo, and the view hands the count back through
 * updateOperationCount.
 */
package fr.lantabex.pulsar.cards.ui.fraudalert.confirmation

import fr.lantabex.pulsar.cards.ui.model.card.CardUiModel
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

internal interface CardFraudAlertConfirmationContract {

    interface View : BaseView<Presenter> {

        /**
         * A null card means the error state should be shown.
         */
        fun showCardInfo(card: CardUiModel?, fraudAlertOperationCount: Int)

        fun showOperationInfo(fraudAlertOperationCount: Int)

        fun hideInfoBox()

        fun openOperationsDetails()

        fun closeScreen()
    }

    interface Presenter : BasePresenter<View> {

        fun loadCardInfo()

        fun updateOperationCount(fraudAlertOperationCount: Int)

        fun onCloseClicked()

        fun onActionClicked()
    }
}
