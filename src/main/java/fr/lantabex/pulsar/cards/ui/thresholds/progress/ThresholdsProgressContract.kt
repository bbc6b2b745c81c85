/*
 * Declares the contract between the thresholds progress screen and its presenter. The presenter
 * receives the card id and header taps, and the view exposes calls to show each threshold's state,
 * progress, highlight and exceeded messages, both in dialogs and inline.
 */
package fr.lantabex.pulsar.cards.ui.thresholds.progress

import fr.lantabex.pulsar.cards.ui.model.thresholds.ThresholdsProgressState
import fr.lantabex.pulsar.sdk.domain.model.ProgressAndOngoingEntity
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface ThresholdsProgressContract {

    interface Presenter : BasePresenter<View> {

        fun onWithdrawalClicked()

        fun onPaymentClicked()

        fun loadThresholds(cardId: String)
    }

    interface View : BaseView<Presenter> {

        fun showWithdrawalState(thresholdsProgressState: ThresholdsProgressState)

        fun showPaymentState(thresholdsProgressState: ThresholdsProgressState)

        /**
         * message is a string resource id that is formatted with the threshold amount; the period
         * variant also inserts the period.
         */
        fun showExceededMessage(message: Int, thresholds: Int)

        fun showPeriodExceededMessage(message: Int, thresholds: Int, period: Int)

        fun highlightWithdrawalThreshold()

        fun highlightPaymentThreshold()

        fun showWithdrawalProgress(progressAndOngoingEntity: ProgressAndOngoingEntity)

        fun showPaymentProgress(progressAndOngoingEntity: ProgressAndOngoingEntity)

        fun showWithdrawalExceeded(message: StringFactory)
    }
}
