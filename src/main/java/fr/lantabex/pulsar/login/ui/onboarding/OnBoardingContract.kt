/*
 * Pairs a view that renders each OnBoardingStep with a presenter that is started from an optional
 * feature id.
 */
package fr.lantabex.pulsar.login.ui.onboarding

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.ui.onboarding.OnBoardingStep

interface OnBoardingContract {
    interface View : BaseView<Presenter> {
        fun renderOnBoardingState(onBoardingState: OnBoardingStep)
    }

    interface Presenter : BasePresenter<View> {
        fun startFeature(featureId: String?)
    }
}
