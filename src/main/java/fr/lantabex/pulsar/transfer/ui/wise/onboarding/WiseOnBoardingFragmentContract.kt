/*
 * Defines the Wise onboarding view–presenter pair: the presenter supplies buttons and receives
 * page changes, and the view is told to advance or close.
 */
package fr.lantabex.pulsar.transfer.ui.wise.onboarding

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.ui.promotionalinterstitial.TutorialButtonModel

interface WiseOnBoardingFragmentContract {
    interface View : BaseView<Presenter> {
        fun close()
        fun onNextPage()
    }

    interface Presenter : BasePresenter<View> {
        fun getButtonActionList(): List<TutorialButtonModel>
        fun onPageSelected(position: Int)
    }
}
