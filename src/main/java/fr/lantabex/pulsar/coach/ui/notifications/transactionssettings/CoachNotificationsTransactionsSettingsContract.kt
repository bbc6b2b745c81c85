/*
 * Declares the two halves of this settings screen. View is what the presenter can render: fields,
 * selection lists, buttons, loaders and messages. Presenter receives the user's edits, selections
 * and the save and delete clicks. The activity implements View and forwards each listener event to
 * the matching Presenter method.
 */
package fr.lantabex.pulsar.coach.ui.notifications.transactionssettings

import androidx.annotation.StringRes
import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationTransactionsIncomeEnum
import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationTransactionsTypeEnum
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal interface CoachNotificationsTransactionsSettingsContract {

    interface View : BaseView<Presenter> {
        fun showAmount(amount: Int?)
        fun showTitle(title: StringFactory)
        fun showUpdateMessage(@StringRes message: Int)
        /**
         * Because displayAlertInformation defaults to false, a caller passing only isEnabled hides
         * the footer text.
         */
        fun enableSaveButton(isEnabled: Boolean, displayAlertInformation: Boolean = false)
        fun showIncomes(currentIncome: CoachNotificationTransactionsIncomeEnum?, incomeList: List<CoachNotificationTransactionsIncomeEnum>)
        fun showTransactionsLoader()
        fun hideTransactionsLoader()
        fun showLoaderMessage(@StringRes message: Int)
        fun hideLoaderWithError()
        fun setDeleteButtonVisible(isVisible: Boolean)
        fun onUpdateSuccess()
        fun showTypes(currentTypeList: List<CoachNotificationTransactionsTypeEnum>, typeList: List<CoachNotificationTransactionsTypeEnum>)
        fun showName(title: String, shouldFocus: Boolean)
    }

    interface Presenter : BasePresenter<View> {
        /**
         * The amount arrives as the String read from the input field, not as a number.
         */
        fun onAmountChanged(amount: String)
        fun onDelete()
        /**
         * Called on every checkbox toggle, both checking and unchecking, with no checked state
         * passed.
         */
        fun onTypeSelected(type: CoachNotificationTransactionsTypeEnum)
        /**
         * Receives the income from the list given to showIncomes, picked by the checked button's
         * position.
         */
        fun onIncomeSelected(income: CoachNotificationTransactionsIncomeEnum)
        fun onSave()
        fun onNameChanged(title: String)
    }

}
