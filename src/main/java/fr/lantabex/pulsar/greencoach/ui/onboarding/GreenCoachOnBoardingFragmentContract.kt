/*
 * Pairs the onboarding view with its presenter: the presenter supplies button actions and moves
 * the view to the next page or to the main screen.
 */
package fr.lantabex.pulsar.greencoach.ui.onboarding

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.ui.promotionalinterstitial.TutorialButtonModel

interface GreenCoachOnBoardingFragmentContract {
    interface View : BaseView<Presenter> {
        fun navigateToGreenCoach()
        fun showNextPage()
    }

    interface Presenter : BasePresenter<View> {
        fun getButtonActionList(): List<TutorialButtonModel>

    }
}
