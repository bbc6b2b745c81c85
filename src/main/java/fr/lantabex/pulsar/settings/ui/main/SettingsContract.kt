package fr.lantabex.pulsar.settings.ui.main

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.settings.R
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.information.EnrollmentStatus

/**
 * The contract between the settings screen and its presenter: the View renders and navigates, and
 * the Presenter reacts to user actions and lifecycle.
 */
interface SettingsContract {
    interface View : BaseView<Presenter> {

        fun showLoading()

        /**
         * Without an argument, the shown message is R.string.m.
         */
        fun showActionLoad(message: Int = R.string.m)

        fun hideLoading()

        fun navigateToOnboarding(
            userId: String,
            onboardingFeature: String
        )

        fun navigateToSecurPass()

        /**
         * The caller provides both outcomes as callbacks, so the View does not need to know what
         * follows the dialog.
         */
        fun showBiometryDialog(onSuccess: () -> Unit, onCancel: () -> Unit)

        fun showMenuEntries(entries: List<Any>)

        fun showUnavailable()

        fun closeScreen()

        fun showErrorMessage(message: Int)

        fun hideActionLoad()

        fun showWeroEnrollmentStatus(enrollmentStatus: EnrollmentStatus)

        fun showRenewalConfirmation(onSuccess: () -> Unit, onCancel: () -> Unit)
    }

    interface Presenter : BasePresenter<View> {

        fun onSecurPassClicked()

        fun onScreenResumed()

        fun onHapticFeedbackChanged(enabled: Boolean)

        fun onBiometryChanged(activated: Boolean)

        fun onNotificationsChanged(enabled: Boolean)

        fun onDiscreetModeChanged(enabled: Boolean)

        fun onAccountsSortChanged(enabled: Boolean)

        fun onPricingMenuClicked()

        fun onLegalInfoClicked()
    }
}
