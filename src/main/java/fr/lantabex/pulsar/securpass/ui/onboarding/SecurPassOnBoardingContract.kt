/*
 * Defines the two sides of the SecurPass onboarding screen. The presenter receives the entry point
 * and checks SecurPass status, and it answers the view through loading, next-step,
 * already-enrolled or error callbacks.
 */
package fr.lantabex.pulsar.securpass.ui.onboarding

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.securpass.ui.onboarding.adapter.SecurPassOnBoardingEntry

internal interface SecurPassOnBoardingContract {
    interface View : BaseView<Presenter> {
        fun showNextStep()
        fun showLoading()
        fun hideLoading()
        fun showAlreadyEnrolled()
        fun showError(throwable: Throwable)
    }

    interface Presenter : BasePresenter<View> {
        fun setOnBoardingEntry(securPassOnBoardingType: SecurPassOnBoardingEntry, isFromOnBoarding: Boolean)
        fun checkSecurPassStatus()
    }
}
