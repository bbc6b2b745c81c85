package fr.lantabex.pulsar.transfer.ui.instantpayment

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.transfer.domain.model.TransferEligibility

/**
 * Contract used to update the user interface and events sent from it.
 *
 */
interface TransferInstantPaymentContract {

    /**
     * Interface defining callback functions handling click on views.
     *
     */
    interface Presenter : BasePresenter<View> {

        /**
         * Notifies that the user has selected the simple transfer mode, starting the summary screen
         * for the current transfer.
         */
        fun onSimpleTransferClick()

        /**
         * Notifies that the user has selected the instant transfer mode, updating the current
         * transfer and then starting the summary screen.
         */
        fun onInstantTransferClick()
    }

    /**
     * Interface defining UI manipulation for the [TransferInstantPaymentContract].
     *
     */
    interface View : BaseView<Presenter> {

        /**
         * Tells if the professional taxes indicator should be shown.
         *
         * @param isVisible visibility status of the professional taxes indicator.
         */
        fun setProTaxesVisible(isVisible: Boolean)

        /**
         * Navigates to the transfer summary screen.
         */
        fun navigateToSummary()

        /**
         * Shows the execution delay from [eligibility] and labels the instant transfer button,
         * including the fee amount when the eligibility carries one. The same text is used as the
         * button's content description.
         */
        fun showEligibility(eligibility: TransferEligibility)
    }
}
