/*
 * Declares the view and presenter pair for the SecurPass settings screen. The presenter takes user
 * actions and status loads. The view renders the entry list, the biometry dialogs, errors,
 * progress and navigation.
 */
package fr.lantabex.pulsar.securpass.ui.settings

import fr.lantabex.pulsar.sdk.domain.model.securpass.EnrolmentOriginType
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.securpass.ui.settings.adapters.SecurPassSettingsEntry

internal interface SecurPassSettingsContract {

    interface View : BaseView<Presenter> {

        /**
         * canUnlock is true only for a locally enrolled but locked user. Every other status passes
         * false.
         */
        fun showEntries(entries: List<SecurPassSettingsEntry>, canUnlock: Boolean)

        fun showError(exception: Exception)

        fun openFriendlyNameEditor()

        /**
         * Called only when the device has at least one biometric enrolled. keyGuardSecure carries
         * the lock-screen state for the view to use.
         */
        fun showBiometryActivation(isBiometryHardwareAvailable: Boolean, keyGuardSecure: Boolean)

        fun showBiometryToggle(isBiometryHardwareAvailable: Boolean)

        fun showBiometryUnavailable()

        fun openChangePin()

        fun showCloseProgress()

        fun closePopin()

        fun showSuppressionSuccess()

        fun showLoading()

        /**
         * The presenter calls this only with EnrolmentOriginType.LOCKED, from the locked-enrolment
         * entry.
         */
        fun navigateToEnrolment(enrolmentOriginType: EnrolmentOriginType)
    }

    interface Presenter : BasePresenter<View> {

        fun onFriendlyNameClicked()

        fun onBiometryToggled()

        fun onChangePinClicked()

        fun retrieveStatus()

        fun onLockedEnrolmentClicked()

        fun closeSecurPass()

        fun onBiometryResetRequested()

        fun onPopinSuppressed()
    }
}
