/*
 * Pairs the screen's View and Presenter for MVP. The presenter pushes loaders, frequencies, the
 * amount and the save button state to the view. The view reports amount edits, frequency picks and
 * save clicks back to the presenter.
 */
package fr.lantabex.pulsar.coach.ui.notifications.outstandingsettings

import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationOutstandingFrequencyEnum
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface CoachNotificationsCardsOutstandingSettingsContract {
    interface View: BaseView<Presenter> {
        fun showUpdateLoader()
        fun hideCardsLoader()
        fun showAmount(amount: String)
        /**
         * `displayAlertInformation` defaults to false, so callers that omit it keep the
         * empty-amount notice hidden.
         */
        fun enableSaveButton(isEnabled: Boolean, displayAlertInformation: Boolean = false)
        fun showFrequencies(
            frequencyList: List<CoachNotificationOutstandingFrequencyEnum>,
            currentFrequency: CoachNotificationOutstandingFrequencyEnum,
        )
        fun showUpdateError()
        fun showCardsLoader()
        fun hideLoaderUpdateSuccess()
        fun hideLoaderWithError()
    }

    interface Presenter: BasePresenter<View> {
        /**
         * The activity passes the field text with the currency symbol removed.
         */
        fun onAmountChanged(amount: String)
        fun onFrequencySelected(frequency: CoachNotificationOutstandingFrequencyEnum)
        fun onSaveClicked()
    }
}
