/*
 * Pairs an outband fraud view, which toggles a password button and opens password renewal, with a
 * presenter that takes a possibly null keyring id.
 */
package fr.lantabex.pulsar.securpass.ui.fraud

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface SecurPassOutbandFraudContract {

    interface View : BaseView<Presenter> {
        fun setPasswordButtonVisible(isVisible: Boolean)
        fun navigateToPasswordRenewal()
    }

    interface Presenter : BasePresenter<View> {
        fun refreshPasswordButton()
        fun updatePassword(keyringId: String?)
    }
}
