/*
 * Declares the MVP pair for the enrolment confirmation screen. The presenter loads and confirms,
 * supplies the description text, and handles back and cancel. The view shows a loader, an error or
 * the confirmation message, opens notification enrolment, or closes.
 */
package fr.lantabex.pulsar.securpass.ui.success.enrolment

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.securpass.ui.model.ConfirmEnrolmentWithDelayEntity
import fr.lantabex.pulsar.securpass.ui.success.type.ConfirmProcessEntityType

internal interface ConfirmEnrolmentProcessContract {

    interface View : BaseView<Presenter> {

        fun showEnrolmentError()

        fun showLoader()
        fun hideLoader()
        fun openNotificationEnrolment()

        fun close()

        /**
         * The delay details default to null, so callers may show the message without them.
         */
        fun displayEnrolmentConfirmationMessage(confirmProcessType: ConfirmProcessEntityType, enrolmentWithDelay: ConfirmEnrolmentWithDelayEntity? = null)
    }

    interface Presenter : BasePresenter<View> {
        fun loadConfirmation()

        fun onConfirmClicked()

        fun getDescription(): String
        fun onBackPressed()
        fun onCancelClicked()
    }
}
