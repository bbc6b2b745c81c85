/*
 * Pairs the onboarding view with its presenter. The presenter supplies the tutorial button models,
 * and the view carries out the next-page, cancel and discover actions that those buttons call.
 */
package fr.lantabex.pulsar.cards.ui.onboarding

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.ui.promotionalinterstitial.TutorialButtonModel

interface CardOnBoardingContract {

    interface View : BaseView<Presenter> {

        fun nextPage()

        fun cancelOnboarding()

        fun discover()

    }

    interface Presenter : BasePresenter<View> {

        fun getButtonActionList(): List<TutorialButtonModel>

    }
}
