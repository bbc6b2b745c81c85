/*
 * Sets the two-way contract for the withdrawal token creation screen: the View takes display
 * commands such as choice dialogs, the account card, the loader and navigation, and the Presenter
 * takes user events.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.creation

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.accounts.model.SmartWithdrawalAccountUIModel

interface SmartWithdrawalTokenCreationContract {

    interface View: BaseView<Presenter> {
        fun goToTokenConfirmation()
        fun setContinueEnabled(enable: Boolean)

        fun showAmountsAvailable(amounts: List<Int>)
        fun showAmountIncorrectDialog(maxAmount: Int)
        fun showAccount(account: SmartWithdrawalAccountUIModel?)
        fun showLoader()
        fun showDatesAvailable(dates: List<StringFactory>, indexSelectedDate: Int)
    }

    interface Presenter: BasePresenter<View> {
        fun onMaxAmountRequested()
        fun onAccountSelected()
        fun onAccountChanged()
        fun onAmountConfirmed(amount: String)
        /**
         * The view works out the three flags from its own widgets; the presenter answers through
         * setContinueEnabled.
         */
        fun updateSubmitState(amountSet: Boolean, accountSet: Boolean, dateSet: Boolean)
        fun onDateSelected(index: Int)
    }
}
