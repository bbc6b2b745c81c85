/*
 * Pairs the View and Presenter for the account-amount notification settings screen. The View lists
 * what the presenter may ask the screen to show or open. The Presenter lists the user events the
 * screen forwards: type and amount changes, save, delete, the account-detail tap and a confirmed
 * account choice.
 */
package fr.lantabex.pulsar.coach.ui.notifications.accountamount

import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationAccountAmountTypeEnum
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal interface CoachNotificationsAccountAmountSettingsContract {
    interface View : BaseView<Presenter> {
        fun showTypes(
            currentType: CoachNotificationAccountAmountTypeEnum?,
            typeList: List<CoachNotificationAccountAmountTypeEnum>
        )

        fun showAmount(amount: Int?)

        /**
         * displayAlertInformation defaults to false, so the warning stays hidden unless a caller
         * passes true.
         */
        fun enableSaveButton(isEnabled: Boolean, displayAlertInformation: Boolean = false)

        fun setDeleteVisible(isVisible: Boolean)

        fun showLoader()

        fun hideLoader()

        fun hideLoaderWithError()

        fun hideLoaderUpdateSettingsSuccess()

        fun showChoiceAccountDetail(choiceAccountDetail: StringFactory)

        fun showUpdateMessage(message: Int)

        fun showUpdateError(message: Int)

        fun openAccountPicker()
    }

    interface Presenter : BasePresenter<View> {
        fun openAccountDetail()

        fun selectType(type: CoachNotificationAccountAmountTypeEnum)

        /**
         * Receives the text from getAmountValue after every edit, not a parsed number.
         */
        fun setAmount(amount: String)

        fun onSaveRequested()

        fun onDeleteRequested()

        fun onChoiceConfirmed()
    }
}
