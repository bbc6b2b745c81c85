/*
 * Defines the MVP contract for the token confirmation screen. The presenter receives view
 * readiness and clicks on Next and Confirm, and the view renders one ViewState at a time, shows
 * the confirmation dialog and finishes on success.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.creation.confirmation

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.accounts.model.SmartWithdrawalAccountUIModel
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.accounts.model.SmartWithdrawalDateUIModel

internal interface SmartWithdrawalTokenConfirmationContract {

    interface View : BaseView<Presenter> {

        fun showConfirmation(titleAccount: String?, amount: Amount)

        fun render(state: ViewState)

        fun finishWithSuccess()

    }

    interface Presenter : BasePresenter<View> {

        fun onViewReady()

        fun onConfirmClicked()

        fun onNextClicked()

    }

    sealed interface ViewState {

        data object Loading : ViewState

        /**
         * Every field defaults to null, so partial content can be sent, and the view leaves a
         * section unchanged when its field is null.
         */
        data class Content(
            val account: SmartWithdrawalAccountUIModel? = null,
            val amount: Amount? = null,
            val withdrawalDate: SmartWithdrawalDateUIModel? = null,
        ) : ViewState

        /**
         * With no argument, the error defaults to SERVICE_ERROR, which leads to the generic error
         * message.
         */
        data class Error(val error: ErrorType = ErrorType.SERVICE_ERROR) : ViewState

    }

    enum class ErrorType {
        MAX_TOKEN_COUNT,
        SERVICE_ERROR,
    }

}
