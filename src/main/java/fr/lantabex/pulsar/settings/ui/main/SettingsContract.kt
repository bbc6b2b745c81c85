/*
 * Defines the two sides of the settings screen. The Presenter receives user actions such as switch
 * toggles, menu selections and refresh requests. The View is driven back through navigation,
 * loaders, toasts, messages, dialogs and updateMenu, which replaces the displayed SettingMenuEntry
 * list.
 */
package fr.lantabex.pulsar.settings.ui.main

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.settings.R
import fr.lantabex.pulsar.settings.ui.main.adapters.SettingMenuEntry
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.information.EnrollmentStatus

interface SettingsContract {
    interface View : BaseView<Presenter> {

        fun showLoader()

        /**
         * Callers may omit the message, in which case the default resource is shown.
         */
        fun showToaster(message: Int = R.string.m)

        fun startSecuritySettings()

        fun navigateToLogin(
            userId: String,
            onboardingFeature: String?
        )

        fun goToSecurPassHome()

        /**
         * Both dialogs take onSuccess and onCancel callbacks, so the presenter decides what
         * follows the user's choice.
         */
        fun showUserNoMemorizeForBiometryDialog(onSuccess: () -> Unit, onCancel: () -> Unit)

        fun updateMenu(entries: List<SettingMenuEntry>)

        fun goToOtherAppsAndServices()

        fun goToWeroConfiguration()

        fun showMessage(message: Int)

        fun hideToaster()

        /**
         * Takes the enrollment status so the opened screen can reflect it.
         */
        fun openWeroInformation(enrollmentStatus: EnrollmentStatus)

        fun showBiometryNonEnrolledDialog(onSuccess: () -> Unit, onCancel: () -> Unit)
    }

    interface Presenter : BasePresenter<View> {

        fun onSecurPassSelected()

        fun refresh()

        fun setHapticFeedbackEnabled(enabled: Boolean)

        fun setBiometryEnabled(enabled: Boolean)

        fun setIdentifierRemembered(enabled: Boolean)

        fun setDiscreetModeEnabled(activated: Boolean)

        fun setDeferPaymentEnabled(enabled: Boolean)

        fun onOtherAppsSelected()

        fun onWeroSelected()

        fun onPricingMenuClicked()

        fun onLegalInfoClicked()
    }
}
