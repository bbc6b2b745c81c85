/*
 * Sets the contract between the card blocking result screen and its presenter: the presenter runs
 * the block, next-step and fraud-alert calls, and the view shows the outcome.
 */
package fr.lantabex.pulsar.cards.ui.blocking.blocking.result

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface CardBlockingResultContract {

    interface View : BaseView<Presenter> {

        fun showSuccess()

        /**
         * tagError is sent as the typeErreur value of the error page-load tag.
         */
        fun showError(tagError: String)

        fun showSuccessFraudAlert()
    }

    interface Presenter : BasePresenter<View> {

        fun blockCard()

        fun unlockCard()

        fun confirmFraudAlert()

        val cardLabel: StringFactory
    }
}
