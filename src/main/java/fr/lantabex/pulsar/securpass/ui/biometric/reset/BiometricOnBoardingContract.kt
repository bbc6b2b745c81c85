/*
 * Pairs a biometric onboarding view with a presenter whose only action is skipping onboarding.
 */
package fr.lantabex.pulsar.securpass.ui.biometric.reset

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface BiometricOnBoardingContract {

    interface View : BaseView<Presenter>

    interface Presenter : BasePresenter<View> {
        fun skipOnBoarding()
    }
}
